/*
 * Publishes fixed hardware tables to generic callers through IBraveRaSysApi: module sizes, one
 * capability set per engine, engine weights per process type, and constant counts.
 * engineCapabilitiesMap is the core table: getCapableEngines filters it with complyWith, and
 * getEngineCapabilities and getNumberOfEngines read it directly. isModulExist repeats the same
 * per-engine split as hard-coded checks (decompression on C0–C3, interleaver on C4–C7, zero
 * padding on C4–C7, A0 and A1). The tables are filled in field initializers, and no method here
 * writes to them afterwards.
 */
package braveRa.caracal;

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

public class BraveRaSysApiCarcal implements IBraveRaSysApi {


    /**
     * Double-brace initialization: an anonymous LinkedHashMap subclass fills the entries in its
     * instance initializer, so iteration follows this order. A module that is not listed gives
     * null from getModuleSize.
     */
    private Map<Modules, Integer> moduleSizeMap = new LinkedHashMap<Modules, Integer>() {
        {
            put(Modules.SDSP_A_INSTRUCTION_MEMORY_SIZE,         2560);
            put(Modules.SDSP_C_INSTRUCTION_MEMORY_SIZE,         1536);
            put(Modules.SDSP_A_AUXILIARY_MEMORY_SIZE,           2048);
            put(Modules.SDSP_C_AUXILIARY_MEMORY_SIZE,           2048);
            put(Modules.SDSP_A_INSTRUCTION_MEMORY_WIDTH,        411);
            put(Modules.SDSP_C_INSTRUCTION_MEMORY_WIDTH,        346);
        }
    };

    /**
     * One capability set per engine, 14 entries. getCapableEngines scans them in this insertion
     * order, but it returns an unordered HashSet. The local sets are filled first and stored by
     * the puts at the end.
     */
    private Map<IEngines, EngCapabilities> engineCapabilitiesMap = new LinkedHashMap<IEngines, EngCapabilities>() {
        {

            EngCapabilities engDspC = new EngCapabilities(EngCapabilities.EngineType.DSPC);
            engDspC.add(EngCapabilities.AsipConnectivity.SDSPC);

            EngCapabilities engDspA = new EngCapabilities(EngCapabilities.EngineType.DSPA);
            engDspA.add(EngCapabilities.AsipConnectivity.SDSPA);

            EngCapabilities engC0 = new EngCapabilities(EngCapabilities.EngineType.COPY);
            engC0.add(EngCapabilities.AsipConnectivity.SDSPC, EngCapabilities.AsipConnectivity.SDSPA);
            engC0.add(EngCapabilities.CopyType.SDMA, EngCapabilities.CopyType.DFM_SRC);
            engC0.add(EngCapabilities.MemoryConnectivity.SRC_L2);
            engC0.add(EngCapabilities.Functionality.Decompression, EngCapabilities.Functionality.DataManipulation);
            // engC1–engC3 are created from engC0 after its shared features are added and before
            // the SNK_L2 add. That add is applied to engC0 and engC1 only, so engC2 and engC3 get
            // no sink connectivity here.
            EngCapabilities engC1 = new EngCapabilities(engC0);
            EngCapabilities engC2 = new EngCapabilities(engC0);
            EngCapabilities engC3 = new EngCapabilities(engC0);
            engC0.add(EngCapabilities.MemoryConnectivity.SNK_L2);
            engC1.add(EngCapabilities.MemoryConnectivity.SNK_L2);

            EngCapabilities engC4 = new EngCapabilities(EngCapabilities.EngineType.COPY);
            engC4.add(EngCapabilities.AsipConnectivity.SDSPC);
            engC4.add(EngCapabilities.CopyType.SDMA, EngCapabilities.CopyType.DFM_SRC, EngCapabilities.CopyType.DFM_SNK, EngCapabilities.CopyType.DFM_SRC_SNK);
            engC4.add(EngCapabilities.MemoryConnectivity.SRC_L2, EngCapabilities.MemoryConnectivity.SRC_L1C_FMAP, EngCapabilities.MemoryConnectivity.SNK_L2, EngCapabilities.MemoryConnectivity.SNK_L1C_FMAP);
            engC4.add(EngCapabilities.Functionality.DataManipulation, EngCapabilities.Functionality.Interleaver, EngCapabilities.Functionality.ZeroPadding);
            // SNK_L1C_PSUM is added before engC5–engC7 are created from engC4, so all four C-side
            // copy engines are built after every add, matching the identical C4–C7 checks in
            // isModulExist.
            engC4.add(EngCapabilities.MemoryConnectivity.SNK_L1C_PSUM);
            EngCapabilities engC5 = new EngCapabilities(engC4);
            EngCapabilities engC6 = new EngCapabilities(engC4);
            EngCapabilities engC7 = new EngCapabilities(engC4);


            EngCapabilities engA0 = new EngCapabilities(EngCapabilities.EngineType.COPY);
            engA0.add(EngCapabilities.AsipConnectivity.SDSPA);
            engA0.add(EngCapabilities.CopyType.SDMA, EngCapabilities.CopyType.DFM_SRC, EngCapabilities.CopyType.DFM_SNK, EngCapabilities.CopyType.DFM_SRC_SNK);
            engA0.add(EngCapabilities.MemoryConnectivity.SRC_L2, EngCapabilities.MemoryConnectivity.SRC_L1C_FMAP, EngCapabilities.MemoryConnectivity.SNK_L1C_FMAP, EngCapabilities.MemoryConnectivity.SNK_L2);
            engA0.add(EngCapabilities.Functionality.DataManipulation);
            // engA1–engA3 are created from the common A-side set. The later adds give L1A
            // source/sink and ZeroPadding only to engA0 and engA1, and L1C_PSUM only to engA1.
            // This is why the ZPAD case in isModulExist lists A0 and A1 but not A2 or A3.
            EngCapabilities engA1 = new EngCapabilities(engA0);
            EngCapabilities engA2 = new EngCapabilities(engA0);
            EngCapabilities engA3 = new EngCapabilities(engA0);
            engA0.add(EngCapabilities.MemoryConnectivity.SRC_L1A, EngCapabilities.MemoryConnectivity.SNK_L1A);
            engA0.add(EngCapabilities.Functionality.ZeroPadding);
            engA1.add(EngCapabilities.MemoryConnectivity.SRC_L1A, EngCapabilities.MemoryConnectivity.SNK_L1A);
            engA1.add(EngCapabilities.MemoryConnectivity.SRC_L1C_PSUM, EngCapabilities.MemoryConnectivity.SNK_L1C_PSUM);
            engA1.add(EngCapabilities.Functionality.ZeroPadding);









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
        }
    };

    @Override
    public EngCapabilities getEngineCapabilities(IEngines engine) {
        // Returns null for an engine not in the table. The stored object itself is returned, so a
        // caller that changes it also changes later lookups and getCapableEngines results.
        return engineCapabilitiesMap.get(engine);
    }

    @Override
    public Boolean isModulExist(SdmaModuls modul, IEngines engine) {

        // A virtual engine reports every module as present, before any per-engine check.
        if(engine.isVirtualEngine()) return true;

        boolean res = false;

        switch (modul)
        {
            case AGU_SRC:
                res = true;
                break;
            case AGU_SNK:
                // The engines are enum constants, so identity comparison is enough. AGU_SNK is
                // reported for C4–C7 and A0–A3, the engines whose capability sets include the
                // DFM_SNK copy types; C0–C3 and both SDSP engines get false.
                if ((engine == EnginesTigerCaracal.SDMA_C4)
                        || (engine ==  EnginesTigerCaracal.SDMA_C5)
                        || (engine ==  EnginesTigerCaracal.SDMA_C6)
                        || (engine ==  EnginesTigerCaracal.SDMA_C7)
                        || (engine ==  EnginesTigerCaracal.SDMA_A0)
                        || (engine ==  EnginesTigerCaracal.SDMA_A1)
                        || (engine ==  EnginesTigerCaracal.SDMA_A2)
                        || (engine ==  EnginesTigerCaracal.SDMA_A3)
                        )
                    res = true;
                break;
            case CYCLIC_SHFT:
            case DATA_MANIPULATION:
                res = true;
                break;
            case ZPAD:
                // Matches the ZeroPadding functionality given to engC4–engC7, engA0 and engA1 in
                // the capability table.
                if ((engine == EnginesTigerCaracal.SDMA_C4)
                        || (engine ==  EnginesTigerCaracal.SDMA_C5)
                        || (engine ==  EnginesTigerCaracal.SDMA_C6)
                        || (engine ==  EnginesTigerCaracal.SDMA_C7)
                        || (engine ==  EnginesTigerCaracal.SDMA_A0)
                        || (engine ==  EnginesTigerCaracal.SDMA_A1)
                    )
                    res = true;
                break;
            case WEM:
                res = true;
                break;
            case INTERLEAVER:
                if ((engine == EnginesTigerCaracal.SDMA_C4)
                        || (engine ==  EnginesTigerCaracal.SDMA_C5)
                        || (engine ==  EnginesTigerCaracal.SDMA_C6)
                        || (engine ==  EnginesTigerCaracal.SDMA_C7))
                    res = true;
                break;
            case DECOMPRESS:
                // Matches the Decompression functionality, which only the C0–C3 sets carry.
                if ((engine == EnginesTigerCaracal.SDMA_C0)
                        || (engine ==  EnginesTigerCaracal.SDMA_C1)
                        || (engine ==  EnginesTigerCaracal.SDMA_C2)
                        || (engine ==  EnginesTigerCaracal.SDMA_C3))
                    res = true;
                break;
            case CHNKR_BLBR:
                res = true;
                break;
            // Module values without a case report absent.
            default:
                res = false;
                break;
        }

        return res;
    }

    @Override
    public Set<IEngines> getCapableEngines(EngCapabilities requiredCapabilities) {

        Set<IEngines> res = new HashSet<>();
        // Checks every engine, the two SDSP engines included, and keeps those whose set passes
        // complyWith against the requested set. The result is empty when no engine complies.
        for (Map.Entry<IEngines, EngCapabilities> engineCapabilities : engineCapabilitiesMap.entrySet()) {
            if (engineCapabilities.getValue().complyWith(requiredCapabilities))
                res.add(engineCapabilities.getKey());
        }
        return res;
    }

    @Override
    public Integer getModuleSize(Modules module) {
        return moduleSizeMap.get(module);
    }

    @Override
    public int getNumberOfEngines() {
        // Counts table entries, 14 here, which is also the length of each weight array below.
        return engineCapabilitiesMap.size();
    }


    /**
     * Each array has 14 entries: the first two are 0 and the other twelve hold the weights 1–12 in
     * different positions. The top weights 12–9 sit at positions 2–5 in C0C1C2C3EnginesFirst, at
     * positions 6–9 in C4C5C6C7EnginesFirst and at positions 10–13 in A0A1A2A3EnginesFirst.
     */
    static final int[] C0C1C2C3EnginesFirst = new int[]{0,0,12,11,10,9,8,7,6,5,4,3,2,1};
    static final int[] C4C5C6C7EnginesFirst = new int[]{0,0,8,7,6,5,12,11,10,9,4,3,2,1};
    static final int[] A0A1A2A3EnginesFirst = new int[]{0,0,8,7,6,5,4,3,2,1,12,11,10,9};


    /**
     * Several process types share one array instance, and getProcType2WeightsMap returns that
     * instance itself. Writing into a returned array therefore changes it for every process type
     * mapped to it. An unmapped process type gives null.
     */
    private static Map<ProcTypes, int[]> procType2WeightsMap = new HashMap<ProcTypes, int[]>()
    {
        {
            put(ProcTypes.PROCESS0_SDSPC,C0C1C2C3EnginesFirst);
            put(ProcTypes.PROCESS0_SDSPA,A0A1A2A3EnginesFirst);
            put(ProcTypes.PROCESS0_CPL1ATOL2,A0A1A2A3EnginesFirst);
            put(ProcTypes.PROCESS0_CPL1ATOL1A,A0A1A2A3EnginesFirst);
            put(ProcTypes.PROCESS0_CPL2TOL1A,A0A1A2A3EnginesFirst);
            put(ProcTypes.PROCESS0_CPL2TOL1C,C4C5C6C7EnginesFirst);
            put(ProcTypes.PROCESS0_CPL2ToL2,C4C5C6C7EnginesFirst);
        }
    };

    @Override
    public int[] getProcType2WeightsMap(ProcTypes procType) {
        return procType2WeightsMap.get(procType);
    }

    @Override
    public boolean isEngIdMatching(int engId, int resAllocId)
    {
        // Subtracts 2 and takes the remainder by 4, so ids from 2 upward cycle through 0–3: id 7
        // gives 5 % 4 = 1 and matches resAllocId 1. Java's % keeps the sign, so ids 0 and 1 give
        // -2 and -1 and match no non-negative resAllocId.
        return ((engId - 2) % 4 == resAllocId);
    }

    @Override
    public int numOfHwProcesses() {
        return 1;
    }

    @Override
    public int getNumberOfRmas() {
        // Eight, the same count as the RMA ids 0–7 that braveRa.caracal.ResourceAddr maps to base
        // addresses.
        return 8;
    }

    @Override
    public int getNumberOfSemaphores() {
        return 64;
    }

    @Override
    public Integer getRma2Rgn(List<IEngines> engines) {
        return ResourceAddrCaracalTiger.getRma2Rgn(engines);
    }

    @Override
    public int getEngineOrdinal(IEngines engine) {
        // The cast throws ClassCastException for an engine from any other IEngines implementation.
        return ((EnginesTigerCaracal)engine).ordinal();
    }

    @Override
    public IEngines[] getEngineValues() {
        return EnginesTigerCaracal.values();
    }

    @Override
    public IEngines getSdspAEngine() {
        return EnginesTigerCaracal.SDSP_A;
    }

    @Override
    public IEngines getSdspCEngine() {
        return EnginesTigerCaracal.SDSP_C;
    }

    @Override
    public IEngines getScpuEngine() {
        // Always returns null, so callers need a null check before using the result.
        return null;
    }

    @Override
    public Integer getRmaId(ProcTypes procType) {
        return RmaId.getRmaId(procType);
    }

    @Override
    public void restoreAllEngineCapabilities() {

    }

    @Override
    public void removeDfmFromEngineCapabilities(ProcTypes.PROCESS process, DfmPipeChannel ch) {

    }
}
