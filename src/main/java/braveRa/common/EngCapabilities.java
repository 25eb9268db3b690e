/*
 * Describes either an engine's capabilities or a requirement checked against them. It holds an
 * engine type, the process it belongs to, and sets of copy types, ASIP connectivity, memory
 * connectivity and functionality. complyWith matches type and process and requires each of this
 * object's sets to contain the requirement's set. getRank measures size by counting set elements.
 * The type can leave CONTROL only once, which governs how constructors, setEngineType and addAll
 * combine values.
 */
package braveRa.common;

import com.google.gson.annotations.SerializedName;

import dsp.common.TestOptions;
import dsp.common.enums.ProcTypes;

import java.util.HashSet;
import java.util.Set;

public class EngCapabilities {
	@SerializedName("a") private EngineType engineType;
	@SerializedName("g") private EngineUnderProcess engineUnderProcess;
	@SerializedName("b") private Set<CopyType> copyType;
	@SerializedName("c") private Set<PsumType> psumType;
	@SerializedName("d") private Set<AsipConnectivity> asipConnectivity;
	@SerializedName("e") private Set<MemoryConnectivity> memoryConnectivity;
	@SerializedName("f") private Set<Functionality> functionality;

	public static enum EngineType {
		COPY, PSUM, DSPC, DSPA, SCPU, CONTROL
	}

	public static enum CopyType {
		SDMA,
		DFM_SRC,
		DFM_SNK,
		TDMAsnk_to_DFML2src_CH0,
		DFML2snk_to_TDMAsrc_CH0,
		TDMAsnk_to_DFML2src_CH1,
		DFML2snk_to_TDMAsrc_CH1,
		MEM_TDMAsnk_DFM_SDSPA,
		MEM_TDMAsnk_DFM_SDSPC,
		SDSPA_DFM_TDMAsrc_MEM,
		SDSPC_DFM_TDMAsrc_MEM,
		DFM_SRC_SNK,
		NSDMA;

		public boolean isDfmL2() {
			return (this == TDMAsnk_to_DFML2src_CH0 || this == DFML2snk_to_TDMAsrc_CH0 ||
					this == TDMAsnk_to_DFML2src_CH1 || this == DFML2snk_to_TDMAsrc_CH1);
		}

		/*
		 * 0 - for all CH0
		 * 4 - for all CH1
		 */
		public Integer getDfmL2ChannelOffset() {
			// isDfmL2() is true for exactly the four types handled here. Any other type reports an
			// "Invalid Copy Type" assertion and falls through to -1, so check isDfmL2() first.
			switch (this) {
			case TDMAsnk_to_DFML2src_CH0:
				return 0x00;
			case DFML2snk_to_TDMAsrc_CH0:
				return 0x00;
			case TDMAsnk_to_DFML2src_CH1:
				return 0x04;
			case DFML2snk_to_TDMAsrc_CH1:
				return 0x04;

			default:
				TestOptions.getInstance().assertion(false, "Invalid Copy Type !!!");
			}
			return -1;
		}
	}

	public static enum PsumType {
		DFM_IN
	}

	public static enum AsipConnectivity {
		SDSPA, SDSPC, SCPU
	}

	public static enum MemoryConnectivity {
		SRC_L2,
		SRC_L1C_FMAP,
		SRC_L1C_PSUM,
		SRC_L1A,
		SNK_L2,
		SNK_L1C_FMAP,
		SNK_L1C_PSUM,
		SNK_L1A
	}

	public static enum Functionality {
		DataManipulation,
		ZeroPadding,
		Decompression,
		Interleaver
	}

	public static enum EngineUnderProcess {
		PROCESS0, PROCESS1, PROCESS2, PROCESS3
	}

	/**
	 * Maps procType.getProcessIndex() to PROCESS0–PROCESS3 by ordinal; an index outside 0–3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static EngineUnderProcess getProcess(ProcTypes procType) {
		return EngineUnderProcess.values()[procType.getProcessIndex()];
	}

	/**
	 * Defaults are CONTROL type, PROCESS0 and empty sets. Because the process defaults to
	 * PROCESS0, a requirement must set it to null explicitly to match engines of any process.
	 */
	public EngCapabilities() {
		copyType = new HashSet<CopyType>();
		psumType = new HashSet<PsumType>();
		asipConnectivity = new HashSet<AsipConnectivity>();
		memoryConnectivity = new HashSet<MemoryConnectivity>();
		functionality = new HashSet<Functionality>();
		engineUnderProcess = null;
		engineType = EngineType.CONTROL;

		setEngineUnderProcess(EngineUnderProcess.PROCESS0);

	}

	/**
	 * Assigns the type directly, bypassing the CONTROL-only rule of setEngineType.
	 */
	public EngCapabilities(EngineType engType) {
		this();
		engineType = engType;
	}

	/**
	 * Copies set contents into this object's own HashSets, so later changes to eng's sets do not
	 * show here. this() leaves the type at CONTROL, which lets setEngineType take eng's type.
	 */
	public EngCapabilities(EngCapabilities eng) {
		this();

		this.setEngineType(eng.getEngineType());
		this.setEngineUnderProcess(eng.getEngineUnderProcess());

		copyType.addAll(eng.getCopyType());
		asipConnectivity.addAll(eng.getAsipConnectivity());
		memoryConnectivity.addAll(eng.getMemoryConnectivity());
		functionality.addAll(eng.getFunctionality());
	}

	public EngineType getEngineType() {
		return engineType;
	}

	/**
	 * Setters store the caller's set itself and getters return the live set, so changes through
	 * either reference affect this object.
	 */
	public void setCopyType(Set<CopyType> copyType) {
		this.copyType = copyType;
	}

	public Set<CopyType> getCopyType() {
		return copyType;
	}

	public Set<AsipConnectivity> getAsipConnectivity() {
		return asipConnectivity;
	}

	public Set<MemoryConnectivity> getMemoryConnectivity() {
		return memoryConnectivity;
	}

	public Set<Functionality> getFunctionality() {
		return functionality;
	}

	/**
	 * Only a CONTROL type can be replaced: the first non-CONTROL type sticks and later calls are
	 * ignored, e.g. COPY then DSPA leaves COPY.
	 */
	public void setEngineType(EngineType engineType) {
		if (this.engineType == EngineType.CONTROL) {
			this.engineType = engineType;
		}

	}

	public void setEngineUnderProcess(EngineUnderProcess engineUnderProcess) {
		this.engineUnderProcess = engineUnderProcess;
	}

	public EngineUnderProcess getEngineUnderProcess() {
		return engineUnderProcess;
	}

	public void setAsipConnectivity(Set<AsipConnectivity> asipConnectivity) {
		this.asipConnectivity = asipConnectivity;
	}

	public void setMemoryConnectivity(Set<MemoryConnectivity> memoryConnectivity) {
		this.memoryConnectivity = memoryConnectivity;
	}

	public void setFunctionality(Set<Functionality> functionality) {
		this.functionality = functionality;
	}

	/**
	 * NSDMA is dropped: add(SDMA, NSDMA) stores only SDMA.
	 */
	public void add(CopyType... copyType) {
		for (CopyType cp : copyType) {
			if (cp != CopyType.NSDMA) {
				this.copyType.add(cp);
			}
		}
	}

	public void add(AsipConnectivity... asipConnectivity) {
		for (AsipConnectivity asip : asipConnectivity) {
			this.asipConnectivity.add(asip);
		}
	}

	public void add(MemoryConnectivity... memoryConnectivity) {
		for (MemoryConnectivity mem : memoryConnectivity) {
			this.memoryConnectivity.add(mem);
		}
	}

	public void add(Functionality... functionality) {
		for (Functionality func : functionality) {
			this.functionality.add(func);
		}
	}

	/**
	 * Unions the four sets. The type is adopted only while this is still CONTROL, but the process
	 * is always overwritten, even with null.
	 */
	public void addAll(EngCapabilities engReq) {
		copyType.addAll(engReq.getCopyType());
		asipConnectivity.addAll(engReq.getAsipConnectivity());
		memoryConnectivity.addAll(engReq.getMemoryConnectivity());
		functionality.addAll(engReq.getFunctionality());

		this.setEngineType(engReq.getEngineType());
		this.setEngineUnderProcess(engReq.getEngineUnderProcess());
	}

	/**
	 * Example: an engine with {SDMA, DFM_SRC} complies with a requirement of {SDMA} but not with
	 * {SDMA, DFM_SNK}. Empty requirement sets always pass, and a null required process matches any
	 * process.
	 */
	public boolean complyWith(EngCapabilities engReq) {
		boolean res = false;

		if (
			(this.engineType == engReq.engineType) &&
			(this.copyType.containsAll(engReq.copyType)) &&
			(this.asipConnectivity.containsAll(engReq.asipConnectivity)) &&
			(this.memoryConnectivity.containsAll(engReq.memoryConnectivity)) &&
			(this.functionality.containsAll(engReq.functionality)) &&
			(this.getEngineType() == engReq.getEngineType()) &&
			((this.getEngineUnderProcess() == engReq.getEngineUnderProcess()) ||
			 (engReq.getEngineUnderProcess() == null))
			) {
			res = true;
		}

		return res;
	}

	public boolean contains(CopyType copyType) {
		if (this.copyType.contains(copyType)) {
			return true;
		}
		return false;
	}

	public boolean contains(AsipConnectivity asipConnectivity) {
		if (this.asipConnectivity.contains(asipConnectivity)) {
			return true;
		}
		return false;
	}

	public boolean contains(MemoryConnectivity memoryConnectivity) {
		if (this.memoryConnectivity.contains(memoryConnectivity)) {
			return true;
		}
		return false;
	}

	public boolean contains(Functionality functionality) {
		if (this.functionality.contains(functionality)) {
			return true;
		}
		return false;
	}

	/**
	 * Total elements across the four sets, e.g. 2 copy types, 1 ASIP link and 3 memory links give
	 * 6.
	 */
	public int getRank() {
		return this.copyType.size() +
			this.asipConnectivity.size() +
			this.memoryConnectivity.size() +
			this.functionality.size();
	}

}
