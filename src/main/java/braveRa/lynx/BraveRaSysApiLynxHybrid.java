/*
 * Describes one engine configuration to the rest of the program through IBraveRaSysApi: two SDSP
 * engines and twelve SDMA copy engines (C0–C7 and A0–A3), each with a capability set, along with
 * fixed module sizes, resource counts and per-proc-type weight arrays. Callers can look up the
 * capabilities of one engine, search for every engine whose capabilities comply with a required
 * set, or ask whether a given modul is present on an engine. Region masks are delegated to
 * ResourceAddr, which table is used depending on the WorkInProcess.lynxHybridEngines flag. RMA ids
 * come from caracalTiger's RmaId. The tables are filled at construction or class load, and this
 * class only reads them after that.
 */
package braveRa.lynx;

import eltaTix.lynx.DfmPipeChannel;

import braveRa.common.EngCapabilities;
import braveRa.common.EnginesTigerCaracal;
import braveRa.common.IBraveRaSysApi;
import braveRa.common.IEngines;
import braveRa.common.Modules;
import braveRa.common.SdmaModuls;

import dsp.common.enums.ProcTypes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import solbeNor.WorkInProcess;

public class BraveRaSysApiLynxHybrid implements IBraveRaSysApi {

    /**
     * Fixed memory sizes and widths for each SDSP variant; getModuleSize returns null for any
     * Modules value not listed here.
     */
    private static final Map<Modules, Integer> moduleSizeMap = new LinkedHashMap<Modules, Integer>() {{
        put(Modules.SDSP_A_INSTRUCTION_MEMORY_SIZE, 2560);
        put(Modules.SDSP_C_INSTRUCTION_MEMORY_SIZE, 1536);

        put(Modules.SDSP_A_AUXILIARY_MEMORY_SIZE, 2048);
        put(Modules.SDSP_C_AUXILIARY_MEMORY_SIZE, 2048);

        put(Modules.SDSP_A_INSTRUCTION_MEMORY_WIDTH, 445);
        put(Modules.SDSP_C_INSTRUCTION_MEMORY_WIDTH, 346);
    }};

    /**
     * Per-instance table kept in insertion order: SDSP_C, SDSP_A, C0–C7, then A0–A3.
     * getNumberOfEngines reports its size, 14, and getCapableEngines scans it.
     */
    private Map<IEngines, EngCapabilities> engineCapabilitiesMap = new LinkedHashMap<IEngines, EngCapabilities>() {{
        EngCapabilities engDspC = new EngCapabilities(EngCapabilities.EngineType.DSPC);
        engDspC.add(EngCapabilities.AsipConnectivity.SDSPC);
        EngCapabilities engDspA = new EngCapabilities(EngCapabilities.EngineType.DSPA);
        engDspA.add(EngCapabilities.AsipConnectivity.SDSPA);
        EngCapabilities engC0 = new EngCapabilities(EngCapabilities.EngineType.COPY);
        // engC0 is the template for C0–C3: it can serve either SDSP and reads from L2, and it is
        // the only group that gets decompression.
        engC0.add(EngCapabilities.AsipConnectivity.SDSPC, EngCapabilities.AsipConnectivity.SDSPA);

        engC0.add(EngCapabilities.CopyType.SDMA, EngCapabilities.CopyType.DFM_SRC);

        // memory connectivity to/from
        engC0.add(EngCapabilities.MemoryConnectivity.SRC_L2);

        // functionality
        engC0.add(EngCapabilities.Functionality.Decompression, EngCapabilities.Functionality.DataManipulation,
                  EngCapabilities.Functionality.ZeroPadding);

        // engC1–engC3 are constructed from engC0 at this point, before SNK_L2 is added to it, and
        // the next two lines then add SNK_L2 to engC0 and engC1 only.
        EngCapabilities engC1 = new EngCapabilities(engC0);
        EngCapabilities engC2 = new EngCapabilities(engC0);
        EngCapabilities engC3 = new EngCapabilities(engC0);

        engC0.add(EngCapabilities.MemoryConnectivity.SNK_L2);
        engC1.add(EngCapabilities.MemoryConnectivity.SNK_L2);

        // engC4 is the template for C4–C7: SDSP_C only, all four copy types, L2 and L1C_FMAP as
        // both source and sink, and the interleaver in place of decompression.
        EngCapabilities engC4 = new EngCapabilities(EngCapabilities.EngineType.COPY);
        engC4.add(EngCapabilities.AsipConnectivity.SDSPC);

        engC4.add(EngCapabilities.CopyType.SDMA, EngCapabilities.CopyType.DFM_SRC, EngCapabilities.CopyType.DFM_SNK, EngCapabilities.CopyType.DFM_SRC_SNK);
        engC4.add(EngCapabilities.MemoryConnectivity.SRC_L2, EngCapabilities.MemoryConnectivity.SRC_L1C_FMAP, EngCapabilities.MemoryConnectivity.SNK_L2, EngCapabilities.MemoryConnectivity.SNK_L1C_FMAP);
        engC4.add(EngCapabilities.Functionality.DataManipulation, EngCapabilities.Functionality.Interleaver,
                  EngCapabilities.Functionality.ZeroPadding);
        // Added before engC5–engC7 are constructed from engC4, so the whole C4–C7 group is set up
        // with the SNK_L1C_PSUM sink.
        engC4.add(EngCapabilities.MemoryConnectivity.SNK_L1C_PSUM);

        EngCapabilities engC5 = new EngCapabilities(engC4);
        EngCapabilities engC6 = new EngCapabilities(engC4);
        EngCapabilities engC7 = new EngCapabilities(engC4);

        // engA0 is the template for A0–A3. It is tied to SDSP_A and has neither interleaver nor
        // decompression.
        EngCapabilities engA0 = new EngCapabilities(EngCapabilities.EngineType.COPY);
        engA0.add(EngCapabilities.AsipConnectivity.SDSPA);
        engA0.add(EngCapabilities.CopyType.SDMA,
                EngCapabilities.CopyType.DFM_SRC, EngCapabilities.CopyType.DFM_SNK,
                EngCapabilities.CopyType.DFM_SRC_SNK
        );
        engA0.add(EngCapabilities.MemoryConnectivity.SRC_L2,
                EngCapabilities.MemoryConnectivity.SRC_L1C_FMAP, EngCapabilities.MemoryConnectivity.SNK_L1C_FMAP,
                EngCapabilities.MemoryConnectivity.SNK_L2
        );
        engA0.add(EngCapabilities.Functionality.DataManipulation, EngCapabilities.Functionality.ZeroPadding);

        EngCapabilities engA1 = new EngCapabilities(engA0);
        EngCapabilities engA2 = new EngCapabilities(engA0);
        EngCapabilities engA3 = new EngCapabilities(engA0);

        // The L1A and L1C_PSUM sources and sinks are added after engA1–engA3 are constructed, and
        // only to engA0 and engA1.
        engA0.add(EngCapabilities.MemoryConnectivity.SRC_L1A, EngCapabilities.MemoryConnectivity.SNK_L1A);
        engA1.add(EngCapabilities.MemoryConnectivity.SRC_L1A, EngCapabilities.MemoryConnectivity.SNK_L1A);
        engA0.add(EngCapabilities.MemoryConnectivity.SRC_L1C_PSUM, EngCapabilities.MemoryConnectivity.SNK_L1C_PSUM);
        engA1.add(EngCapabilities.MemoryConnectivity.SRC_L1C_PSUM, EngCapabilities.MemoryConnectivity.SNK_L1C_PSUM);

        put(EnginesTigerCaracal.SDSP_C, engDspC);
        put(EnginesTigerCaracal.SDSP_A, engDspA);
        put(EnginesTigerCaracal.SDMA_C0, engC0);
        put(EnginesTigerCaracal.SDMA_C1, engC1);
        put(EnginesTigerCaracal.SDMA_C2, engC2);
        put(EnginesTigerCaracal.SDMA_C3, engC3);
        put(EnginesTigerCaracal.SDMA_C4, engC4);
        put(EnginesTigerCaracal.SDMA_C5, engC5);
        put(EnginesTigerCaracal.SDMA_C6, engC6);
        put(EnginesTigerCaracal.SDMA_C7, engC7);
        put(EnginesTigerCaracal.SDMA_A0, engA0);
        put(EnginesTigerCaracal.SDMA_A1, engA1);
        put(EnginesTigerCaracal.SDMA_A2, engA2);
        put(EnginesTigerCaracal.SDMA_A3, engA3);
    }};

    /**
     * Returns null for any engine outside the 14 keys, such as an EnginesLynx value.
     */
    public EngCapabilities getEngineCapabilities(IEngines engine) {
        return engineCapabilitiesMap.get(engine);
    }

    /**
     * A virtual engine is reported as having every modul. Otherwise, seven moduls count as present
     * on any engine, SDSP engines included. INTERLEAVER exists only on C4–C7 and DECOMPRESS only
     * on C0–C3, which matches the capability sets above. The engine must be non-null because
     * isVirtualEngine is called on it first.
     */
    public Boolean isModulExist(SdmaModuls modul, IEngines engine) {

        if (engine.isVirtualEngine()) {
            // assuming good faith for virtual engine - all moduls exsit in it
            return true;
        }

        boolean res = false;
        switch (modul) {
        case AGU_SRC:
        case AGU_SNK:
        case CYCLIC_SHFT:
        case DATA_MANIPULATION:
        case WEM:
        case CHNKR_BLBR:
        case ZPAD:
            res = true;
            break;
        case INTERLEAVER:
            if (engine == EnginesTigerCaracal.SDMA_C4 ||
                    engine == EnginesTigerCaracal.SDMA_C5 ||
                    engine == EnginesTigerCaracal.SDMA_C6 ||
                    engine == EnginesTigerCaracal.SDMA_C7) {
                res = true;
            }
            break;
        case DECOMPRESS:
            if (engine == EnginesTigerCaracal.SDMA_C0 ||
                    engine == EnginesTigerCaracal.SDMA_C1 ||
                    engine == EnginesTigerCaracal.SDMA_C2 ||
                    engine == EnginesTigerCaracal.SDMA_C3) {
                res = true;
            }
            break;
       // Any other modul is reported as absent.
       default:
            res = false;
        }
        return res;
    }

    /**
     * Collects every engine whose capability set passes complyWith for the requirement. The result
     * is an unordered HashSet and is empty when no engine qualifies.
     */
    public Set<IEngines> getCapableEngines(EngCapabilities requiredCapabilities) {
        Set<IEngines> res = new HashSet<>();

        for (Map.Entry<IEngines, EngCapabilities> engineCapabilities: engineCapabilitiesMap.entrySet()) {
            if (engineCapabilities.getValue().complyWith(requiredCapabilities)) {
                res.add(engineCapabilities.getKey());
            }
        }

        return res;
    }

    @Override
    public Integer getModuleSize(Modules module) {
        return moduleSizeMap.get(module);
    }

    @Override
    public int getNumberOfEngines() {
        // The count includes the two SDSP engines, so it is 14 rather than the 12 SDMA engines.
        return engineCapabilitiesMap.size();
    }
	
    /**
     * Has 14 slots, the same count as getNumberOfEngines. Slots 0 and 1 hold 0, and slots 2–13
     * hold each value from 1 to 12 once; here they fall from 12 at slot 2 to 1 at slot 13.
     */
    final static int[] C0C1C2C3EnginesFirst = new int[]{
        0,   // 00
        0,   // 01
        12,  // 02
        11,  // 03
        10,  // 04
        9,   // 05
        8,   // 06
        7,   // 07
        6,   // 08
        5,   // 09
        4,   // 10
        3,   // 11
        2,   // 12
        1    // 13
    };
	
    /**
     * Same shape in a different order: slots 6–9 hold the four highest values, 12 to 9, slots 2–5
     * hold 8 to 5, and slots 10–13 hold 4 to 1.
     */
    final static int[] C4C5C6C7EnginesFirst = new int[]{
        0,   // 00
        0,   // 01
        8,   // 02
        7,   // 03
        6,   // 04
        5,   // 05
        12,  // 06
        11,  // 07
        10,  // 08
        9,   // 09
        4,   // 10
        3,   // 11
        2,   // 12
        1    // 13
    };
	
    /**
     * Same shape again: 8 down to 1 in slots 2–9, and the highest values, 12 to 9, in slots 10–13.
     */
    final static int[] A0A1A2A3EnginesFirst = new int[]{
        0,   // 00
        0,   // 01
        8,   // 02
        7,   // 03
        6,   // 04
        5,   // 05
        4,   // 06
        3,   // 07
        2,   // 08
        1,   // 09
        12,  // 10
        11,  // 11
        10,  // 12
        9    // 13

    };
    /**
     * Several proc types share one array instance, and getProcType2WeightsMap returns that
     * instance itself, so a change made through it is seen by every proc type mapped to it. Proc
     * types not listed here map to null.
     */
    private static Map<ProcTypes, int[]> procType2WeightsMap = new HashMap<ProcTypes, int[]>() {{
        put(ProcTypes.PROCESS0_SDSPC, C0C1C2C3EnginesFirst);
        put(ProcTypes.PROCESS0_SDSPA, A0A1A2A3EnginesFirst);
        put(ProcTypes.PROCESS0_CPL1ATOL2, A0A1A2A3EnginesFirst);
        put(ProcTypes.PROCESS0_CPL1ATOL1A, A0A1A2A3EnginesFirst);
        put(ProcTypes.PROCESS0_CPL2TOL1A, A0A1A2A3EnginesFirst);
        put(ProcTypes.PROCESS0_CPL2TOL1C, C4C5C6C7EnginesFirst);
        put(ProcTypes.PROCESS0_CPL2ToL2, C4C5C6C7EnginesFirst);
    }};

    public int[] getProcType2WeightsMap(ProcTypes procType) {
        return procType2WeightsMap.get(procType);
    }

    public boolean isEngIdMatching(int engId, int resAllocId) {
        return true;
    }

    public int numOfHwProcesses() {
        return 4;
    }
	
    public int getNumberOfRmas() {
        return 16;
    }

    public int getNumberOfSemaphores() {
        return 64;
    }

    /**
     * With WorkInProcess.lynxHybridEngines set, the mask is built from EnginesTigerCaracal bits,
     * which are the engines this class exposes. Otherwise the EnginesLynx table is used, and any
     * EnginesTigerCaracal engine trips ResourceAddr's "Engine is not defined" assertion.
     */
    public Integer getRma2Rgn(List<IEngines> engines) {
        return WorkInProcess.lynxHybridEngines ?
                ResourceAddr.getRma2RgnHybrid(engines) :
                ResourceAddr.getRma2Rgn(engines);
    }

    public int getEngineOrdinal(IEngines engine) {
        // The cast throws ClassCastException for any engine that is not an EnginesTigerCaracal
        // value.
        return ((EnginesTigerCaracal)engine).ordinal();
    }

    public IEngines[] getEngineValues() {
        return EnginesTigerCaracal.values();
    }

    public IEngines getSdspAEngine() {
        return EnginesTigerCaracal.SDSP_A;
    }

    public IEngines getSdspCEngine() {
        return EnginesTigerCaracal.SDSP_C;
    }

    public IEngines getScpuEngine() {
        // engineCapabilitiesMap has no SCPU engine, so callers receive null.
        return null;
    }

	@Override
	public void restoreAllEngineCapabilities() {
	}

	@Override
	public void removeDfmFromEngineCapabilities(ProcTypes.PROCESS process, DfmPipeChannel ch) {
	}

    @Override
    public Integer getRmaId(ProcTypes procType) {
        // Delegates to the RmaId table in the caracalTiger package rather than one in this
        // package.
        return braveRa.caracalTiger.RmaId.getRmaId(procType);
    }
}
