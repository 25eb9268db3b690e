/*
 * Issues procedure ids from one static counter shared by every caller; after
 * clearResourceAllocCfg() the next id is 1.
 */
package braveRa.common;

import lorbeNo.common.HwDescApi;

public class ArgumentResources {

	private static int networkProcedureId = 0;

	public static void clearResourceAllocCfg() {
		networkProcedureId = 0;
	}

	public static Integer getProcId() {

		int maxProcId = HwDescApi.getInstance().getArgumentResourcesApi().getMaxNumOfProcedures();

		// Example: with 64 procedures and 2 RMAs the ceiling is 48, so the 49th call returns -1
		// and leaves the counter at 48.
		if ((networkProcedureId + 1) > (maxProcId - (8 * HwDescApi.getInstance().getBraveRaApi().getNumberOfRmas()))) {
			return -1;
		}

		networkProcedureId++;

		return networkProcedureId;
	}

	public static Integer getNwProcId() {
		networkProcedureId++;
		return networkProcedureId;
	}

}
