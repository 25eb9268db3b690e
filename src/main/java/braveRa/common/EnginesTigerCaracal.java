/*
 * Engines of one chip: two SDSP cores, eight C and eight A SDMA engines, and an SCPU; none is
 * virtual.
 */
package braveRa.common;

public enum EnginesTigerCaracal implements IEngines {

	SDSP_C,
	SDSP_A,

	SDMA_C0,
	SDMA_C1,
	SDMA_C2,
	SDMA_C3,
	SDMA_C4,
	SDMA_C5,
	SDMA_C6,
	SDMA_C7,

	SDMA_A0,
	SDMA_A1,
	SDMA_A2,
	SDMA_A3,
	SDMA_A4,
	SDMA_A5,
	SDMA_A6,
	SDMA_A7,

	SCPU,

	;


	@Override
	public String getEngineName() {
		return name();
	}

	@Override
	public boolean isVirtualEngine() {
		return false;
	}

	@Override
	public boolean isSdspCEngine() {
		// Name substring test: only SDSP_C matches, since SDMA names never contain "SDSP_".
		if (name().contains("SDSP_C")) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isSdspAEngine() {
		if (name().contains("SDSP_A")) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isScpuEngine() {
		return false;
	}

	/**
	 * C0–C3 are low and C4–C7 are high; A-side, SDSP and SCPU engines are neither.
	 */
	public boolean isLowEngineC() {
		if (this == SDMA_C0 || this == SDMA_C1 || this == SDMA_C2 || this == SDMA_C3) {
			return true;
		}
		return false;
	}

	public boolean isHighEngineC() {
		if (this == SDMA_C4 || this == SDMA_C5 || this == SDMA_C6 || this == SDMA_C7) {
			return true;
		}
		return false;
	}

}
