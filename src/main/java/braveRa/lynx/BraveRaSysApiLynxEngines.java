/*
 * Builds and serves a table of what each engine can do, for four hardware processes, and filters
 * engines against required capabilities. The table is filled lazily on first use. Process 0
 * templates are built first, then copied for processes 1 to 3, with only the process tag changed.
 * Each process contributes eleven entries: two SCPU keys, one SDSP C, one SDSP A and seven TDMA
 * copy engines. removeDfmFromEngineCapabilities trims one TDMA entry in place, and
 * restoreAllEngineCapabilities rebuilds the whole table to undo such trims. The remaining methods
 * return fixed sizes, counts and weight arrays, or hand off to ResourceAddr and RmaId.
 */
package braveRa.lynx;

import eltaTix.lynx.DfmPipeChannel;

import braveRa.common.EngCapabilities;
import braveRa.common.EngCapabilities.AsipConnectivity;
import braveRa.common.EngCapabilities.CopyType;
import braveRa.common.EngCapabilities.Functionality;
import braveRa.common.EngCapabilities.MemoryConnectivity;
import braveRa.common.EnginesCommon;
import braveRa.common.IBraveRaSysApi;
import braveRa.common.IEngines;
import braveRa.common.Modules;
import braveRa.common.SdmaModuls;

import dsp.common.enums.ProcTypes;
import dsp.common.enums.ProcTypes.PROCESS;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class BraveRaSysApiLynxEngines implements IBraveRaSysApi{
	/**
	 * Fixed per-module sizes, set up once by a double-brace initializer. getModuleSize returns
	 * null for any Modules constant not put here.
	 */
	private static final Map<Modules, Integer> moduleSizeMap = new LinkedHashMap<Modules, Integer>() {{
	  put(Modules.SDSP_A_INSTRUCTION_MEMORY_SIZE		, 2560);
	  put(Modules.SDSP_C_INSTRUCTION_MEMORY_SIZE		, 1536);
	  put(Modules.SDSP_A_AUXILIARY_MEMORY_SIZE			, 2048);
	  put(Modules.SDSP_C_AUXILIARY_MEMORY_SIZE			, 2048);
	  put(Modules.SDSP_A_INSTRUCTION_MEMORY_WIDTH		, 512);
	  put(Modules.SDSP_C_INSTRUCTION_MEMORY_WIDTH		, 512);
	}};
	
	/**
	 * Fills the table only while it is empty, so the first caller of any lookup method triggers
	 * construction. Every later call returns the same live map, not a copy, so a caller's changes
	 * show up for everyone.
	 */
	public Map<IEngines, EngCapabilities> getEngineCapabilitiesMap(){
		if(engineCapabilitiesMap.isEmpty()) setEngineCapabilitiesMap();
		return engineCapabilitiesMap;
	}

	/**
	 * Holds the TDMA_A engine of each process, indexed by process ordinal.
	 * removeDfmFromEngineCapabilities offsets from these by a channel ordinal to reach the TDMA_A,
	 * TDMA_B or TDMA_C constant that follows in EnginesLynx declaration order.
	 */
	private EnginesLynx[] tdmaAArr = {EnginesLynx.PROCESS0_TDMA_A, EnginesLynx.PROCESS1_TDMA_A, EnginesLynx.PROCESS2_TDMA_A, EnginesLynx.PROCESS3_TDMA_A};
	/**
	 * Keyed by engine, in insertion order. Once filled it holds 44 keys (4 processes × 11), and
	 * that is what getNumberOfEngines reports.
	 */
	private Map<IEngines, EngCapabilities> engineCapabilitiesMap = new LinkedHashMap<IEngines, EngCapabilities>();
	/**
	 * Calling this again puts fresh objects under the same keys, replacing the old values. That is
	 * how restoreAllEngineCapabilities discards earlier removals without clearing the map first.
	 */
	private void setEngineCapabilitiesMap(){
		//:: PROCESS0 
		EngCapabilities engScpuP0 = new EngCapabilities(); 
		engScpuP0.setEngineType(EngCapabilities.EngineType.SCPU);
		engScpuP0.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS0);
		engScpuP0.add(EngCapabilities.AsipConnectivity.SCPU);
		
		EngCapabilities dspC_P0 = new EngCapabilities();
		dspC_P0.setEngineType(EngCapabilities.EngineType.DSPC);
		dspC_P0.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS0);
		dspC_P0.add(EngCapabilities.AsipConnectivity.SDSPC);
		
		EngCapabilities dspA_P0 = new EngCapabilities(); 
		dspA_P0.setEngineType(EngCapabilities.EngineType.DSPA);
		dspA_P0.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS0);
		dspA_P0.add(EngCapabilities.AsipConnectivity.SDSPA);
		
		// Shared base for TDMA A, B and C. All three copies below start from it, before any
		// per-engine additions or removals.
		EngCapabilities tdmaA_tdmaB_tdmaC = new EngCapabilities();
		tdmaA_tdmaB_tdmaC.setEngineType(EngCapabilities.EngineType.COPY);
		tdmaA_tdmaB_tdmaC.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS0);
		tdmaA_tdmaB_tdmaC.add(EngCapabilities.AsipConnectivity.SDSPC, EngCapabilities.AsipConnectivity.SDSPA);
		tdmaA_tdmaB_tdmaC.add(CopyType.SDMA, CopyType.MEM_TDMAsnk_DFM_SDSPA, CopyType.MEM_TDMAsnk_DFM_SDSPC);
		tdmaA_tdmaB_tdmaC.add(MemoryConnectivity.SRC_L2);
		tdmaA_tdmaB_tdmaC.add(MemoryConnectivity.SNK_L2);
		tdmaA_tdmaB_tdmaC.add(MemoryConnectivity.SNK_L1C_FMAP);
		tdmaA_tdmaB_tdmaC.add(MemoryConnectivity.SNK_L1A);
		tdmaA_tdmaB_tdmaC.add(Functionality.Decompression);
		tdmaA_tdmaB_tdmaC.add(Functionality.ZeroPadding);
		tdmaA_tdmaB_tdmaC.add(Functionality.DataManipulation);

		EngCapabilities tdmaA_P0 = new EngCapabilities(tdmaA_tdmaB_tdmaC);
		EngCapabilities tdmaB_P0 = new EngCapabilities(tdmaA_tdmaB_tdmaC);
		EngCapabilities tdmaC_P0 = new EngCapabilities(tdmaA_tdmaB_tdmaC);
		
		// Of the three, only TDMA_C loses the L2 sink. As a result it can write to L1C_FMAP and
		// L1A but not back to L2.
		tdmaC_P0.getMemoryConnectivity().remove(MemoryConnectivity.SNK_L2);
		
		// Only A and B get the Interleaver, so isModulExist(INTERLEAVER) is true for them and
		// false for C. Their DFM channel copy types are mirror images: A goes TDMA-to-DFM on CH0
		// and DFM-to-TDMA on CH1, while B does the reverse.
		tdmaA_P0.add(Functionality.Interleaver);
		tdmaA_P0.add(CopyType.TDMAsnk_to_DFML2src_CH0, CopyType.DFML2snk_to_TDMAsrc_CH1);
		
		tdmaB_P0.add(Functionality.Interleaver);
		tdmaB_P0.add(CopyType.DFML2snk_to_TDMAsrc_CH0, CopyType.TDMAsnk_to_DFML2src_CH1);

	
		// Narrower base for TDMA D and E. It has only SDSPA connectivity, plain SDMA copies, an L2
		// source and an L1A sink.
		EngCapabilities tdmaD_tdmaE = new EngCapabilities();
		tdmaD_tdmaE.setEngineType(EngCapabilities.EngineType.COPY);
		tdmaD_tdmaE.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS0);
		tdmaD_tdmaE.add(EngCapabilities.AsipConnectivity.SDSPA);
		tdmaD_tdmaE.add(CopyType.SDMA);
		tdmaD_tdmaE.add(MemoryConnectivity.SRC_L2);
		tdmaD_tdmaE.add(MemoryConnectivity.SNK_L1A);
		tdmaD_tdmaE.add(Functionality.DataManipulation);
		tdmaD_tdmaE.add(Functionality.ZeroPadding);
		tdmaD_tdmaE.add(Functionality.Decompression);
		
		// D widens the base with SDSPC connectivity, the L1C_FMAP sink, both MEM_TDMAsnk_DFM copy
		// types and the CH1 TDMA-to-DFM path.
		EngCapabilities tdmaD_P0 = new EngCapabilities(tdmaD_tdmaE);
		tdmaD_P0.add(EngCapabilities.AsipConnectivity.SDSPC);
		tdmaD_P0.add(MemoryConnectivity.SNK_L1C_FMAP);
		tdmaD_P0.add(CopyType.MEM_TDMAsnk_DFM_SDSPA, CopyType.MEM_TDMAsnk_DFM_SDSPC, CopyType.TDMAsnk_to_DFML2src_CH1);
		
		// E gets the L1C_FMAP sink but, unlike D, only the SDSPA DFM copy type, and it uses
		// channel CH0 instead of CH1.
		EngCapabilities tdmaE_P0 = new EngCapabilities(tdmaD_tdmaE);
		tdmaE_P0.add(CopyType.MEM_TDMAsnk_DFM_SDSPA);
		tdmaE_P0.add(MemoryConnectivity.SNK_L1C_FMAP);
		tdmaE_P0.add(CopyType.TDMAsnk_to_DFML2src_CH0);

		// F and G run in the opposite direction to A through E: they source from L1A and sink into
		// L2, using the SDSPA_DFM_TDMAsrc_MEM copy type.
		EngCapabilities tdmaF_tdmaG = new EngCapabilities();
		tdmaF_tdmaG.setEngineType(EngCapabilities.EngineType.COPY);
		tdmaF_tdmaG.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS0);
		tdmaF_tdmaG.add(AsipConnectivity.SDSPC, EngCapabilities.AsipConnectivity.SDSPA);
		tdmaF_tdmaG.add(CopyType.SDMA, CopyType.SDSPA_DFM_TDMAsrc_MEM, CopyType.TDMAsnk_to_DFML2src_CH1);
		tdmaF_tdmaG.add(MemoryConnectivity.SNK_L2, MemoryConnectivity.SRC_L1A);
		tdmaF_tdmaG.add(Functionality.DataManipulation);
		tdmaF_tdmaG.add(Functionality.ZeroPadding);
		tdmaF_tdmaG.add(Functionality.Decompression);
		
		EngCapabilities tdmaF_P0 = new EngCapabilities(tdmaF_tdmaG);
		EngCapabilities tdmaG_P0 = new EngCapabilities(tdmaF_tdmaG);

		// F adds only the CH0 DFM-to-TDMA path, while G adds the CH0 TDMA-to-DFM and CH1
		// DFM-to-TDMA paths.
		tdmaF_P0.add(CopyType.DFML2snk_to_TDMAsrc_CH0);
		tdmaG_P0.add(CopyType.TDMAsnk_to_DFML2src_CH0,CopyType.DFML2snk_to_TDMAsrc_CH1);

		// SCPU0 and SCPU1 map to one shared object, so a change made through either key affects
		// both. The same holds for the SCPU pair of every process below. F is inserted before E,
		// which sets their iteration order in the map.
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_SCPU0, engScpuP0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_SCPU1, engScpuP0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_SDSP_C, dspC_P0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_SDSP_A, dspA_P0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_TDMA_A, tdmaA_P0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_TDMA_B, tdmaB_P0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_TDMA_C, tdmaC_P0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_TDMA_D, tdmaD_P0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_TDMA_F, tdmaF_P0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_TDMA_E, tdmaE_P0);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS0_TDMA_G, tdmaG_P0);
		//================================================================

		//:: PROCESS1
		EngCapabilities engScpuP1 = new EngCapabilities(engScpuP0); 
		EngCapabilities dspC_P1 = new EngCapabilities(dspC_P0);
		EngCapabilities dspA_P1 = new EngCapabilities(dspA_P0); 
		// Processes 1 to 3 reuse the process 0 templates and change only the process tag. Any
		// capability edit made to a process 0 template above therefore carries over to all four
		// processes.
		engScpuP1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		dspC_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		dspA_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		
		// Each TDMA engine is copied from its process 0 counterpart after the per-engine changes,
		// so the differences between A through G carry over unchanged.
		EngCapabilities tdmaA_P1 = new EngCapabilities(tdmaA_P0);
		EngCapabilities tdmaB_P1 = new EngCapabilities(tdmaB_P0);
		EngCapabilities tdmaC_P1 = new EngCapabilities(tdmaC_P0);
		EngCapabilities tdmaD_P1 = new EngCapabilities(tdmaD_P0);
		EngCapabilities tdmaF_P1 = new EngCapabilities(tdmaF_P0);
		EngCapabilities tdmaE_P1 = new EngCapabilities(tdmaE_P0);
		EngCapabilities tdmaG_P1 = new EngCapabilities(tdmaG_P0);
		tdmaA_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		tdmaB_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		tdmaC_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		tdmaD_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		tdmaF_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		tdmaE_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		tdmaG_P1.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS1);
		

		// Keys follow the same order as the process 0 block, giving every process the same
		// eleven-entry layout.
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_SCPU0, engScpuP1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_SCPU1, engScpuP1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_SDSP_C, dspC_P1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_SDSP_A, dspA_P1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_TDMA_A, tdmaA_P1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_TDMA_B, tdmaB_P1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_TDMA_C, tdmaC_P1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_TDMA_D, tdmaD_P1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_TDMA_F, tdmaF_P1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_TDMA_E, tdmaE_P1);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS1_TDMA_G, tdmaG_P1);
		//================================================================

		//:: PROCESS2
		EngCapabilities engScpuP2 = new EngCapabilities(engScpuP0); 
		// Same pattern as process 1: copy the process 0 template, then retag it as process 2.
		EngCapabilities dspC_P2 = new EngCapabilities(dspC_P0);
		EngCapabilities dspA_P2 = new EngCapabilities(dspA_P0); 
		engScpuP2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		dspC_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		dspA_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		
		EngCapabilities tdmaA_P2 = new EngCapabilities(tdmaA_P0);
		EngCapabilities tdmaB_P2 = new EngCapabilities(tdmaB_P0);
		EngCapabilities tdmaC_P2 = new EngCapabilities(tdmaC_P0);
		EngCapabilities tdmaD_P2 = new EngCapabilities(tdmaD_P0);
		EngCapabilities tdmaF_P2 = new EngCapabilities(tdmaF_P0);
		EngCapabilities tdmaE_P2 = new EngCapabilities(tdmaE_P0);
		EngCapabilities tdmaG_P2 = new EngCapabilities(tdmaG_P0);
		tdmaA_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		tdmaB_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		tdmaC_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		tdmaD_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		tdmaF_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		tdmaE_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		tdmaG_P2.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS2);
		

		// Eleven more entries under the PROCESS2 keys, with the SCPU pair again sharing a single
		// object.
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_SCPU0, engScpuP2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_SCPU1, engScpuP2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_SDSP_C, dspC_P2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_SDSP_A, dspA_P2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_TDMA_A, tdmaA_P2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_TDMA_B, tdmaB_P2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_TDMA_C, tdmaC_P2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_TDMA_D, tdmaD_P2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_TDMA_F, tdmaF_P2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_TDMA_E, tdmaE_P2);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS2_TDMA_G, tdmaG_P2);
		//================================================================
		
		//:: PROCESS3
		EngCapabilities engScpuP3 = new EngCapabilities(engScpuP0); 
		// Same pattern again, retagged for process 3.
		EngCapabilities dspC_P3 = new EngCapabilities(dspC_P0);
		EngCapabilities dspA_P3 = new EngCapabilities(dspA_P0); 
		engScpuP3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		dspC_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		dspA_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		
		EngCapabilities tdmaA_P3 = new EngCapabilities(tdmaA_P0);
		EngCapabilities tdmaB_P3 = new EngCapabilities(tdmaB_P0);
		EngCapabilities tdmaC_P3 = new EngCapabilities(tdmaC_P0);
		EngCapabilities tdmaD_P3 = new EngCapabilities(tdmaD_P0);
		EngCapabilities tdmaF_P3 = new EngCapabilities(tdmaF_P0);
		EngCapabilities tdmaE_P3 = new EngCapabilities(tdmaE_P0);
		EngCapabilities tdmaG_P3 = new EngCapabilities(tdmaG_P0);
		tdmaA_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		tdmaB_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		tdmaC_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		tdmaD_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		tdmaF_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		tdmaE_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		tdmaG_P3.setEngineUnderProcess(EngCapabilities.EngineUnderProcess.PROCESS3);
		

		// Final eleven entries, bringing the table to 44.
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_SCPU0, engScpuP3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_SCPU1, engScpuP3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_SDSP_C, dspC_P3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_SDSP_A, dspA_P3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_TDMA_A, tdmaA_P3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_TDMA_B, tdmaB_P3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_TDMA_C, tdmaC_P3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_TDMA_D, tdmaD_P3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_TDMA_F, tdmaF_P3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_TDMA_E, tdmaE_P3);
		engineCapabilitiesMap.put(EnginesLynx.PROCESS3_TDMA_G, tdmaG_P3);
		//================================================================

	}
	@Override
	public void removeDfmFromEngineCapabilities(PROCESS process, DfmPipeChannel ch) {
		// Channel 3 leaves every entry untouched.
		if(ch == DfmPipeChannel.DFM_PIPE_CHANNEL_3)
			return;
		// Worked example: for a process with ordinal 2 and a channel with ordinal 1, the index is
		// the PROCESS2_TDMA_A ordinal plus 1, which picks the constant declared right after it.
		// The process ordinal must be 0 to 3 to index tdmaAArr.
		EnginesLynx engine = EnginesLynx.values()[tdmaAArr[process.ordinal()].ordinal() + ch.ordinal()];
		// Goes through the lazy getter, so this works even if the table has not been built yet.
		EngCapabilities engCapabilities = getEngineCapabilitiesMap().get(engine);
		// The copy type is removed from the live entry and stays removed until
		// restoreAllEngineCapabilities rebuilds the table.
		engCapabilities.getCopyType().remove(CopyType.MEM_TDMAsnk_DFM_SDSPA);
	}

	@Override
	public void restoreAllEngineCapabilities() {
		// Re-running the builder replaces all 44 values, undoing every removal made by
		// removeDfmFromEngineCapabilities.
		setEngineCapabilitiesMap();
	}

	@Override
	public EngCapabilities getEngineCapabilities(IEngines engine) {
		return getEngineCapabilitiesMap().get(engine);
	}

	@Override
	public Boolean isModulExist(SdmaModuls modul, IEngines engine) {
		// Virtual engines report every module as present, without looking at the table.
		if(engine.isVirtualEngine())
			return true;
		boolean res = false;
		switch (modul) {

			// These five modules are treated as present on every real engine.
			case AGU_SRC:
			case AGU_SNK:
			case CYCLIC_SHFT:
			case WEM:
			case CHNKR_BLBR:
				res = true;
				break;
			// These four modules are present only if the engine's entry carries the matching
			// Functionality. For example, INTERLEAVER on any TDMA_C key gives false, because only
			// A and B add it.
			case DATA_MANIPULATION:
				res = getEngineCapabilitiesMap().get(engine).contains(Functionality.DataManipulation);
				break;
			case INTERLEAVER:
				res = getEngineCapabilitiesMap().get(engine).contains(Functionality.Interleaver);
				break;
			case DECOMPRESS	:
				res = getEngineCapabilitiesMap().get(engine).contains(Functionality.Decompression);
				break;
			case ZPAD:
				res = getEngineCapabilitiesMap().get(engine).contains(Functionality.ZeroPadding);
				break;
			// Any module not listed above is reported as absent.
			default:
				res = false;
		}
		
		return res;
	}
	@Override
	public Set<IEngines> getCapableEngines(EngCapabilities requiredCapabilities) {
		// Scans every table entry and keeps the keys whose capabilities satisfy complyWith. The
		// result is an unordered HashSet, empty when no engine qualifies.
		Set<IEngines> res = new HashSet<IEngines>();
		for(Entry<IEngines, EngCapabilities> engineCapabilities : getEngineCapabilitiesMap().entrySet())
			if(engineCapabilities.getValue().complyWith(requiredCapabilities)){
				res.add(engineCapabilities.getKey());
			}			
		return res;
	}

	@Override
	public Integer getModuleSize(Modules module) {
		// Static lookup, unaffected by the engine table. It returns null for modules outside the
		// six stored sizes.
		return moduleSizeMap.get(module);
	}

	@Override
	public int getNumberOfEngines() {
		// Also triggers the lazy fill, so the count is 44 even if this is the first call.
		return getEngineCapabilitiesMap().size();
	}

	/**
	 * Four identical rows of eleven values, one row per process, matching the eleven entries each
	 * process adds to the table.
	 */
	static final int[] LynxEnginesDspAWeights = {
			0, 0, 3, 2, 1, 5, 4, 6, 7, 0, 0,	
			0, 0, 3, 2, 1, 5, 4, 6, 7, 0, 0, 	
			0, 0, 3, 2, 1, 5, 4, 6, 7, 0, 0, 	
			0, 0, 3, 2, 1, 5, 4, 6, 7, 0, 0	
	};
	/**
	 * Holds exactly the same values as the SDSP A table, so both branches of
	 * getProcType2WeightsMap currently yield equal weights.
	 */
	static final int[] LynxEnginesCopyWeights = {
			0, 0, 3, 2, 1, 5, 4, 6, 7, 0, 0, 	
			0, 0, 3, 2, 1, 5, 4, 6, 7, 0, 0, 	
			0, 0, 3, 2, 1, 5, 4, 6, 7, 0, 0, 	
			0, 0, 3, 2, 1, 5, 4, 6, 7, 0, 0	
	};

	@Override
	public int[] getProcType2WeightsMap(ProcTypes procType) {
		// Returns the static array itself, not a copy. Any write by a caller changes the weights
		// seen by all later calls.
		return procType.isTypeSdspA() ? LynxEnginesDspAWeights : LynxEnginesCopyWeights;
	}
	@Override
	public boolean isEngIdMatching(int engId, int resAllocId) {
		// Every pair of ids matches here, whatever their values.
		return true;
	}
	@Override
	public int numOfHwProcesses() {
		// Equals the four process blocks built in the table and the length of tdmaAArr.
		return 4;
	}
	@Override
	public int getNumberOfRmas() {
		// Fixed count; it does not depend on the engine table.
		return 16;
	}
	@Override
	public int getNumberOfSemaphores() {
		// Fixed count; it does not depend on the engine table.
		return 64;
	}
	@Override
	public Integer getRma2Rgn(List<IEngines> engines) {
		// The region is computed entirely by ResourceAddr from the given engine list.
		return ResourceAddr.getRma2Rgn(engines);
	}

	@Override
	public int getEngineOrdinal(IEngines engine) {
		// Casts to EnginesLynx, so any IEngines that is not an EnginesLynx constant throws
		// ClassCastException.
		return ((EnginesLynx)engine).ordinal();
	}

	@Override
	public IEngines[] getEngineValues() {
		// Enum values() returns a fresh array on each call, so callers can modify it without
		// affecting others.
		return EnginesLynx.values();
	}

	@Override
	public IEngines getSdspAEngine() {
		// Returns the shared virtual engine, not one of the per-process SDSP A keys in the table.
		return EnginesCommon.VIRTUAL_SDSPA_ENGINE;
	}

	@Override
	public IEngines getSdspCEngine() {
		// Returns the shared virtual engine, not one of the per-process SDSP C keys.
		return EnginesCommon.VIRTUAL_SDSPC_ENGINE;
	}

	@Override
	public IEngines getScpuEngine() {
		// Returns the shared virtual engine, not one of the SCPU0 or SCPU1 keys.
		return EnginesCommon.VIRTUAL_SCPU_ENGINE;
	}

	@Override
	public Integer getRmaId(ProcTypes procType) {
		// The id comes entirely from RmaId for the given process type.
		return RmaId.getRmaId(procType);
	}
}
