/*
 * Optimization flags as bits, tested against one static level shared by all constants. isOptimized
 * checks this constant's bit, so level 3 enables both flags and None is never optimized.
 */
package braveRa.common;

public enum CfgOptimizationLevel {

	None(0x00),
	ForceSingleCopyOpt(0x01),
	CancelGlobalLocalBasesOpt(0x02),
	;

	private int value;
	private static int cfgOptLevel;

	static {
		cfgOptLevel = CfgOptimizationLevel.None.getValue();
	}

	public static void setCfgOptLevel(int cfgOptLevel) {
		CfgOptimizationLevel.cfgOptLevel = cfgOptLevel;
	}

	public static int getCfgOptLevel() {
		return cfgOptLevel;
	}

	CfgOptimizationLevel(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public boolean isOptimized() {
		if ((cfgOptLevel & this.value) > 0) {
			return true;
		}

		return false;
	}

}
