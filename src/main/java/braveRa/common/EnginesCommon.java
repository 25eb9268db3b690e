/*
 * Engines common to all chips, plus virtual-address constants computed once in a static block.
 * Only constants whose name contains VIRTUAL count as virtual, so CONTROLER and UNDEFINED do not.
 * The SDSP and SCPU checks return false for every constant.
 */
package braveRa.common;

public enum EnginesCommon implements IEngines {
	VIRTUAL_COPY_ENGINE_0,
	VIRTUAL_COPY_ENGINE_1,
	VIRTUAL_COPY_ENGINE_2,
	VIRTUAL_COPY_ENGINE_3,
	VIRTUAL_COPY_ENGINE_4,
	VIRTUAL_COPY_ENGINE_5,
	VIRTUAL_COPY_ENGINE_6,
	VIRTUAL_COPY_ENGINE_7,
	VIRTUAL_SDSPA_ENGINE,
	VIRTUAL_SDSPC_ENGINE,
	VIRTUAL_PSUM_ENGINE,
	VIRTUAL_SCPU_ENGINE,
	CONTROLER,
	UNDEFINED;

	public static final int numberOfCommonEngines;
	public static final Integer virtualEngineAddressHighStart;
	public static final Integer virtualEngineAddressHighEnd;
	public static final Integer virtualEngineAddressLowStart;
	public static final Integer virtualEngineAddressLowMask;
	public static final Integer virtualEngineAddressTDMAsnkToDFML2srcMask;
	public static final Integer virtualEngineAddressDFML2snkToTDMAsrcMask;
	public static final Integer virtualEngineAddressDFML2ChannelMaskMask;
	public static final Integer virtualEngineHighLowOffset;

	/**
	 * With the current 14 constants this is the inclusive range 0x7FFFFF00 to 0x7FFFFFFE, spanning
	 * both the low and the high virtual address blocks.
	 */
	public static boolean isDfmRange(int value) {
		return (value >= virtualEngineAddressLowStart && value <= virtualEngineAddressHighEnd);
	}

	static {
		// values() is usable here because enum constants are created before the static block runs.
		// With more than 15 constants, virtualEngineAddressHighEnd would overflow past
		// Integer.MAX_VALUE.
		numberOfCommonEngines               = values().length;

		// High start is 0xF0 (240) above low start; virtualEngineHighLowOffset holds that
		// difference.
		virtualEngineAddressHighStart       = 0x7FFFFFF0;
		virtualEngineAddressHighEnd         = virtualEngineAddressHighStart + numberOfCommonEngines;
		virtualEngineAddressLowStart        = 0x7FFFFF00;

		/*
		 * "AND" with these masks to get is it a dfm address
		 */
		virtualEngineAddressLowMask         = 0x10;
		virtualEngineAddressTDMAsnkToDFML2srcMask = 0x20;
		virtualEngineAddressDFML2snkToTDMAsrcMask = 0x40;
		virtualEngineAddressDFML2ChannelMaskMask  = 0x80;

		/*
		 * add to the low part of the address in order to reach the high
		 */
		virtualEngineHighLowOffset          = virtualEngineAddressHighStart - virtualEngineAddressLowStart;
	}

	@Override
	public String getEngineName() {
		return name();
	}

	@Override
	public boolean isVirtualEngine() {
		if (name().contains("VIRTUAL")) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isSdspCEngine() {
		return false;
	}

	@Override
	public boolean isSdspAEngine() {
		return false;
	}

	@Override
	public boolean isScpuEngine() {
		return false;
	}

}
