/*
 * Argument-resources API used when no chip is defined. getMaxNumOfProcedures reports a "Chip is
 * not defined" assertion through TestOptions and returns -1, and every classification predicate
 * returns false, so ArgumentDescriptor.isArgument() is false for all types.
 */
package braveRa.common;

import braveRa.common.ArgumentDescriptor.ArgumentType;
import dsp.common.TestOptions;

public class ArgumentResourcesApiUndefined implements IArgumentResourcesApi {

	@Override
	public int getMaxNumOfProcedures() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return -1;
	}

	@Override
	public boolean isNormalHwArg(ArgumentType argType) {
		return false;
	}

	@Override
	public boolean isAguHwArg(ArgumentType argType) {
		return false;
	}

	@Override
	public boolean isFifoHwArg(ArgumentType argType) {
		return false;
	}

	@Override
	public boolean isAgu1dHwArg(ArgumentType argType) {
		return false;
	}

	@Override
	public boolean isAgu2dHwArg(ArgumentType argType) {
		return false;
	}

}
