/*
 * Describes the Tiger hardware to the shared resource-allocation code through the IBraveRaSysApi
 * interface. Two instance maps hold fixed data: module sizes and per-engine capability sets.
 * Capability queries are answered by scanning the capability map, and its size gives the engine
 * count. Static weight tables rank engines per process type, while RMA numbers and RMA-to-region
 * values are delegated to the caracalTiger helpers. Counts such as one hardware process, 8 RMAs
 * and 64 semaphores are constants, and the DFM and restore hooks do nothing.
 */
package braveRa.tiger;

import eltaTix.lynx.DfmPipeChannel;

import braveRa.caracalTiger.ResourceAddrCaracalTiger;
import braveRa.caracalTiger.RmaId;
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

public class BraveRaSysApiTiger implements IBraveRaSysApi {

    /**
     * Sizes returned by getModuleSize; any module not listed here yields null.
     */
    private Map<Modules, Integer> moduleSizeMap = new LinkedHashMap<Modules, Integer>() {{
        put(Modules.SDSP_A_INSTRUCTION_MEMORY_SIZE      , 2560);
        put(Modules.SDSP_C_INSTRUCTION_MEMORY_SIZE      , 1536);
        put(Modules.SDSP_A_AUXILIARY_MEMORY_SIZE        , 2048);
        put(Modules.SDSP_C_AUXILIARY_MEMORY_SIZE        , 2048);
        put(Modules.SDSP_A_INSTRUCTION_MEMORY_WIDTH     , 445);
        put(Modules.SDSP_C_INSTRUCTION_MEMORY_WIDTH     , 346);
    }};

    private Map<IEngines, EngCapabilities> engineCapabilitiesMap = new LinkedHashMap<IEngines, EngCapabilities>() {{
        EngCapabilities engDspC, engDspA, engC0, engC1, engC2, engC3, engC4, engC5, engC6, engC7, engA0, engA1, engA2, engA3;

        engDspC = new EngCapabilities(EngCapabilities.EngineType.DSPC);
        engDspC.add(EngCapabilities.AsipConnectivity.SDSPC);
        engDspA = new EngCapabilities(EngCapabilities.EngineType.DSPA);
        engDspA.add(EngCapabilities.AsipConnectivity.SDSPA);


        engC0   = new EngCapabilities(EngCapabilities.EngineType.COPY);
        engC0.add(EngCapabilities.AsipConnectivity.SDSPC,EngCapabilities.AsipConnectivity.SDSPA);
        engC0.add(EngCapabilities.CopyType.SDMA, EngCapabilities.CopyType.DFM_SRC);
        engC0.add(EngCapabilities.MemoryConnectivity.SRC_L2);
        engC0.add(EngCapabilities.Functionality.Decompression, EngCapabilities.Functionality.DataManipulation, EngCapabilities.Functionality.ZeroPadding);
        // C1–C3 are created from C0 before SNK_L2 is added; SNK_L2 is then added by name only to
        // C0 and C1, leaving C2 and C3 without that explicit add.
        engC1   = new EngCapabilities(engC0);
        engC2   = new EngCapabilities(engC0);
        engC3   = new EngCapabilities(engC0);
        engC0.add(EngCapabilities.MemoryConnectivity.SNK_L2);
        engC1.add(EngCapabilities.MemoryConnectivity.SNK_L2);

        engC4   = new EngCapabilities(EngCapabilities.EngineType.COPY);
        engC4.add(EngCapabilities.AsipConnectivity.SDSPC);
        engC4.add(EngCapabilities.CopyType.SDMA, EngCapabilities.CopyType.DFM_SRC, EngCapabilities.CopyType.DFM_SNK, EngCapabilities.CopyType.DFM_SRC_SNK);
        engC4.add(EngCapabilities.MemoryConnectivity.SRC_L2, EngCapabilities.MemoryConnectivity.SRC_L1C_FMAP, EngCapabilities.MemoryConnectivity.SNK_L2, EngCapabilities.MemoryConnectivity.SNK_L1C_FMAP);
        engC4.add(EngCapabilities.Functionality.DataManipulation, EngCapabilities.Functionality.Interleaver, EngCapabilities.Functionality.ZeroPadding);
        // SNK_L1C_PSUM is added before C5–C7 are created from C4, unlike the C0 and A0 groups
        // where the extra connectivity is added after the copies.
        engC4.add(EngCapabilities.MemoryConnectivity.SNK_L1C_PSUM);
        engC5   = new EngCapabilities(engC4);
        engC6   = new EngCapabilities(engC4);
        engC7   = new EngCapabilities(engC4);

        engA0   = new EngCapabilities(EngCapabilities.EngineType.COPY);
        engA0.add(EngCapabilities.AsipConnectivity.SDSPA);
        engA0.add(EngCapabilities.CopyType.SDMA, EngCapabilities.CopyType.DFM_SRC, EngCapabilities.CopyType.DFM_SNK, EngCapabilities.CopyType.DFM_SRC_SNK);
        engA0.add(EngCapabilities.MemoryConnectivity.SRC_L2, EngCapabilities.MemoryConnectivity.SRC_L1C_FMAP, EngCapabilities.MemoryConnectivity.SNK_L1C_FMAP, EngCapabilities.MemoryConnectivity.SNK_L2);
        engA0.add(EngCapabilities.Functionality.DataManipulation, EngCapabilities.Functionality.ZeroPadding);
        // As with C0, A1–A3 are created before the L1A and L1C_PSUM connectivity is added, and
        // those adds are then applied only to A0 and A1.
        engA1   = new EngCapabilities(engA0);
        engA2   = new EngCapabilities(engA0);
        engA3   = new EngCapabilities(engA0);
        engA0.add(EngCapabilities.MemoryConnectivity.SRC_L1A, EngCapabilities.MemoryConnectivity.SNK_L1A);
        engA1.add(EngCapabilities.MemoryConnectivity.SRC_L1A, EngCapabilities.MemoryConnectivity.SNK_L1A);
        engA0.add(EngCapabilities.MemoryConnectivity.SRC_L1C_PSUM, EngCapabilities.MemoryConnectivity.SNK_L1C_PSUM);
        engA1.add(EngCapabilities.MemoryConnectivity.SRC_L1C_PSUM, EngCapabilities.MemoryConnectivity.SNK_L1C_PSUM);
        
        // Fourteen entries are put, which is the count getNumberOfEngines reports and matches the
        // 14 slots of each weight table below.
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


    @Override
    public EngCapabilities getEngineCapabilities(IEngines engine){
        return engineCapabilitiesMap.get(engine);
    }

    @Override
    public Boolean isModulExist(SdmaModuls modul, IEngines engine){
        // Virtual engines report every module as present without looking at the module.
        if(engine.isVirtualEngine()){
            return true;
        }
        
        boolean res = false;
        switch (modul){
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
                // Only the interleaver and decompress checks depend on the engine: the cast
                // requires an EnginesTigerCaracal, INTERLEAVER needs a high C engine and
                // DECOMPRESS needs a low C engine.
                if (((EnginesTigerCaracal)engine).isHighEngineC()){
                    res = true;
                }
                break;
            case DECOMPRESS:
                if (((EnginesTigerCaracal)engine).isLowEngineC()){
                    res = true;
                }
                break;
            // Modules not named above report absent.
            default:
                res = false;
                break;
        }
        return res;
    }

    @Override
    public Set<IEngines> getCapableEngines(EngCapabilities requiredCapabilities){
        // Tests every engine's capabilities against the request with complyWith; the result is an
        // unordered HashSet and is empty when no engine complies.
        Set<IEngines> res = new HashSet<>();
        for (Map.Entry<IEngines, EngCapabilities> engineCapabilities: engineCapabilitiesMap.entrySet()) {
            if (engineCapabilities.getValue().complyWith(requiredCapabilities)){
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
    public int getNumberOfEngines(){
        // Counts entries in the capability map, 14 with the entries above.
        return engineCapabilitiesMap.size();
    }


    // Fill C0 C1 C2 C3 values first
    static final int[] C0C1C2C3EnginesFirst = { 0,  // engine value 0
            0,  // engine value 1
            12, // engine value 2
            11, // engine value 3
            10, // engine value 4
            9,  // engine value 5
            8,  // engine value 6
            7,  // engine value 7
            6,  // engine value 8
            5,  // engine value 9
            4,  // engine value 10
            3,  // engine value 11
            2,  // engine value 12
            1}; // engine value 13

    // Fill C4 C5 C6 C7 values first
    static final int[] C4C5C6C7EnginesFirst = { 0,  // engine value 0
            0,  // engine value 1
            8,  // engine value 2
            7,  // engine value 3
            6,  // engine value 4
            5,  // engine value 5
            12, // engine value 6
            11, // engine value 7
            10, // engine value 8
            9,  // engine value 9
            4,  // engine value 10
            3,  // engine value 11
            2,  // engine value 12
            1}; // engine value 13

    // Fill A0 A1 A2 A3 values first
    static final int[] A0A1A2A3EnginesFirst = { 0,  // engine value 0
            0,  // engine value 1
            8,  // engine value 2
            7,  // engine value 3
            6,  // engine value 4
            5,  // engine value 5
            4,  // engine value 6
            3,  // engine value 7
            2,  // engine value 8
            1,  // engine value 9
            12, // engine value 10
            11, // engine value 11
            10, // engine value 12
            9};  // engine value 13


    /**
     * Weight tables are indexed by engine value 0–13. Values 0 and 1 always weigh 0, and the three
     * tables differ in which block of four gets the top weights 12–9: values 2–5, 6–9 or 10–13
     * respectively. Only PROCESS0 types are mapped, so getProcType2WeightsMap returns null for
     * CONTROL and for processes 1–3.
     */
    private static Map<ProcTypes, int[]> procType2WeightsMap = new HashMap<ProcTypes, int []>() {{
        put(ProcTypes.PROCESS0_SDSPC  , C0C1C2C3EnginesFirst);
        put(ProcTypes.PROCESS0_SDSPA  , A0A1A2A3EnginesFirst);
        put(ProcTypes.PROCESS0_CPL1ATOL2   , A0A1A2A3EnginesFirst);
        put(ProcTypes.PROCESS0_CPL1ATOL1A  , A0A1A2A3EnginesFirst);
        put(ProcTypes.PROCESS0_CPL2TOL1A   , A0A1A2A3EnginesFirst);
        // CPL2TOL1C and CPL2ToL2 use the C4C5C6C7EnginesFirst table; the other three copy types,
        // which all involve L1A, use the A0A1A2A3EnginesFirst table.
        put(ProcTypes.PROCESS0_CPL2TOL1C   , C4C5C6C7EnginesFirst);
        put(ProcTypes.PROCESS0_CPL2ToL2    , C4C5C6C7EnginesFirst);

    }};


    @Override
    public int[] getProcType2WeightsMap(ProcTypes procType){
        return procType2WeightsMap.get(procType);
    }

    // engine ID to resource allocation index helper function
    @Override
    public boolean isEngIdMatching (int engId, int resAllocId){
        // Engine IDs are grouped from 2 in steps of four, e.g. engId 7 gives (7 − 2) % 4 = 1. For
        // engId 0 or 1 Java's remainder is negative (−2, −1), so those IDs never match a
        // non-negative resAllocId.
        return (engId - 2) % 4 == resAllocId;
    }

    @Override
    public int numOfHwProcesses(){
        // The constants below describe Tiger: one hardware process, 8 RMAs and 64 semaphores.
        return 1;
    }

    @Override
    public int getNumberOfRmas(){
        return 8;
    }

    @Override
    public int getNumberOfSemaphores() {
        return 64;
    }

    // calculate the rma2rgn
    @Override
    public Integer getRma2Rgn(List<IEngines> engines) {
        // Computed by ResourceAddrCaracalTiger from the given engine list.
        return ResourceAddrCaracalTiger.getRma2Rgn(engines);
    }

    @Override
    public int getEngineOrdinal(IEngines engine){
        // The cast requires an EnginesTigerCaracal; the result is the enum's declaration position.
        return ((EnginesTigerCaracal)engine).ordinal();
    }

    @Override
    public IEngines[] getEngineValues(){
        return EnginesTigerCaracal.values();
    }

    @Override
    public IEngines getSdspAEngine(){
        return EnginesTigerCaracal.SDSP_A;
    }

    @Override
    public IEngines getSdspCEngine(){
        return EnginesTigerCaracal.SDSP_C;
    }

    @Override
    public IEngines getScpuEngine(){
        // Returns null, so callers must not dereference the result on this system.
        return null;
    }


    /**
     * Both DFM hooks are no-ops: this class never narrows capabilities, so there is nothing to
     * restore.
     */
    @Override
    public void restoreAllEngineCapabilities(){}

    @Override
    public void removeDfmFromEngineCapabilities(ProcTypes.PROCESS process, DfmPipeChannel ch){}

    @Override
    public Integer getRmaId(ProcTypes procType) {
        // Uses the caracalTiger RmaId, not the lynx class of the same name.
        return RmaId.getRmaId(procType);
    }
}
