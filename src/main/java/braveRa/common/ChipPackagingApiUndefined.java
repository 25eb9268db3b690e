/*
 * Packaging API for an undefined chip: both JSON export methods only report a "Chip is not
 * defined" assertion and write nothing to path.
 */
package braveRa.common;

import dsp.common.TestOptions;

public class ChipPackagingApiUndefined implements IChipPackagingApi {

	@Override
	public void cfgConvArgumentsToJson(String path) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
	}

	@Override
	public void optConvArgumentsToJson(String path) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
	}

}
