/*
 * Fixed address tables for the Tiger engines: a static initializer fills five shared lookup maps
 * once, when the class is loaded, and the instance methods only read them or return constants
 * chosen by engine or memory bank. The map lookups report an unknown key through
 * TestOptions.assertion. The switch-based methods cast the engine to EnginesTigerCaracal and
 * handle only SDSP_A and SDSP_C. No method writes to the maps after initialization, so all
 * instances share the same tables.
 */
package eltaTix.tiger;

import eltaTix.common.IEltaTixSysApi;
import eltaTix.common.Memviews;

import braveRa.common.EngCapabilities;
import braveRa.common.EnginesCommon;
import braveRa.common.EnginesTigerCaracal;
import braveRa.common.IEngines;

import dsp.common.TestOptions;
import dsp.common.Tuple2;
import dsp.common.enums.MemBankNames;
import dsp.common.enums.ProcTypes;

import java.util.HashMap;
import java.util.Map;

/**
 * Address space configuration for Tiger.
 */
public class EltaTixSysApiTiger implements IEltaTixSysApi {

    /**
     * Register base address per engine, read by getEngineBaseAddr and so by getTotalOffset; the
     * four virtual copy engines are present but map to 0.
     */
    private static Map<IEngines, Integer> eng2regAddressMap = new HashMap<>();
    /**
     * Region address per hardware engine only; the virtual copy engines have no entry here, so
     * getEnRgn reports them as undefined.
     */
    private static Map<IEngines, Integer> eng2rgnMap;
    /**
     * Inverse of eng2rgnMap, used by getInvEnRgn to find an engine from a region address.
     */
    private static Map<Integer, IEngines> address2engMap;
    /**
     * Address used when an engine's copy type is DFM_SNK; values repeat across engines, for
     * example SDMA_A0, SDMA_C0 and SDMA_C4 all map to 0xfff0, so this map cannot be inverted.
     */
    private static Map<IEngines, Integer> engine2dfmAddrSnkMap;
    private static Map<IEngines, Integer> engine2dfmAddrNotSnkMap;

    static {
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_A0, 0x402fa800);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_A1, 0x402fac00);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_A2, 0x402fb000);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_A3, 0x402fb400);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C0, 0x402f8800);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C1, 0x402f8c00);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C2, 0x402f9000);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C3, 0x402f9400);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C4, 0x402f9800);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C5, 0x402f9c00);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C6, 0x402fa000);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C7, 0x402fa400);
        eng2regAddressMap.put(EnginesTigerCaracal.SDSP_A, 0x402e0000);
        eng2regAddressMap.put(EnginesTigerCaracal.SDSP_C, 0x402e4000);
        // A zero base for the virtual copy engines still counts as defined, because
        // getEngineBaseAddr only checks for null.
        eng2regAddressMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_0, 0);
        eng2regAddressMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_1, 0);
        eng2regAddressMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_2, 0);
        eng2regAddressMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_3, 0);

        eng2rgnMap = new HashMap<>();
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_A0, 0x402ffc90);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_A1, 0x402ffc94);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_A2, 0x402ffc9c);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_A3, 0x402ffca0);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C0, 0x402ffc7c);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C1, 0x402ffc80);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C2, 0x402ffc88);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C3, 0x402ffc8c);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C4, 0x402ffca4);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C5, 0x402ffca8);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C6, 0x402ffcac);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C7, 0x402ffcb0);
        eng2rgnMap.put(EnginesTigerCaracal.SDSP_A, 0x402ffc98);
        eng2rgnMap.put(EnginesTigerCaracal.SDSP_C, 0x402ffc84);

        // Must run after eng2rgnMap is filled; the fourteen region values are all distinct, so
        // each engine keeps its own key in the inverted map.
        address2engMap = new HashMap<>();
        for (Map.Entry<IEngines, Integer> entry : eng2rgnMap.entrySet()) {
            address2engMap.put(entry.getValue(), entry.getKey());
        }

        engine2dfmAddrSnkMap = new HashMap<>();
        engine2dfmAddrNotSnkMap = new HashMap<>();
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_A0, 0xfff0);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_A1, 0xfff1);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_A2, 0xfff2);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_A3, 0xfff3);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_C0, 0xfff0);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_C1, 0xfff1);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_C2, 0xfff2);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_C3, 0xfff3);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_C4, 0xfff0);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_C5, 0xfff1);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_C6, 0xfff2);
        engine2dfmAddrSnkMap.put(EnginesTigerCaracal.SDMA_C7, 0xfff3);
        // Virtual engine k gets virtualEngineAddressLowStart + 2k for the sink role, and + 2k + 1
        // for the source role below, so the two roles of one engine are adjacent addresses.
        engine2dfmAddrSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_0, EnginesCommon.virtualEngineAddressLowStart);
        engine2dfmAddrSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_1, EnginesCommon.virtualEngineAddressLowStart + 2);
        engine2dfmAddrSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_2, EnginesCommon.virtualEngineAddressLowStart + 4);
        engine2dfmAddrSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_3, EnginesCommon.virtualEngineAddressLowStart + 6);

        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_A0, 0xffe4);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_A1, 0xffe5);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_A2, 0xffe6);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_A3, 0xffe7);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_C0, 0xffe0);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_C1, 0xffe1);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_C2, 0xffe2);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_C3, 0xffe3);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_C4, 0xffe4);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_C5, 0xffe5);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_C6, 0xffe6);
        engine2dfmAddrNotSnkMap.put(EnginesTigerCaracal.SDMA_C7, 0xffe7);
        // Source-role (non-sink) addresses; again shared among engines, e.g. SDMA_A0 and SDMA_C4
        // both get 0xffe4.
        engine2dfmAddrNotSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_0, EnginesCommon.virtualEngineAddressLowStart + 1);
        engine2dfmAddrNotSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_1, EnginesCommon.virtualEngineAddressLowStart + 3);
        engine2dfmAddrNotSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_2, EnginesCommon.virtualEngineAddressLowStart + 5);
        engine2dfmAddrNotSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_3, EnginesCommon.virtualEngineAddressLowStart + 7);
    }

    /**
     * Provide register base address for given engine
     */
    public int getEngineBaseAddr(IEngines engine) {
        Integer base = eng2regAddressMap.get(engine);
        TestOptions.getInstance().assertion(base != null, "Engine is not defined");
        return base;
    }

    /**
     * Provide register address for given engine; the copy offset is not used
     */
    public int getTotalOffset(IEngines engineName, Integer copyOffset) {
        // copyOffset is ignored, so the result is exactly the engine's register base address.
        return getEngineBaseAddr(engineName);
    }

    /**
     * Memory bank addresses are not mapped here; always 0
     */
    public int getMemBankAddr(MemBankNames memBankName, Memviews memview) {
        return 0;
    }


    public int getAuxBase(IEngines engine) {
        int base = 0;
        // The cast throws ClassCastException for an engine of another type, such as
        // EnginesCommon.VIRTUAL_COPY_ENGINE_0, and a null engine throws NullPointerException when
        // switched on. The two bases equal the eng2regAddressMap entries for SDSP_A and SDSP_C.
        switch ((EnginesTigerCaracal) engine) {
            case SDSP_A:
                base = 0x402e0000;

                break;
            case SDSP_C:
                base = 0x402e4000;

                break;
            default:
                // With Java assertions disabled this does nothing and the method returns 0.
                assert false;
                break;
        }
        return base;
    }

    public Integer getExtPc(IEngines engine) {
        // -1 is returned for other engines when assertions are disabled; the cast has the same
        // limits as in getAuxBase.
        Integer extPc = -1;
        switch ((EnginesTigerCaracal) engine) {
            case SDSP_A:
                extPc =  0x402f8720;
                break;
            case SDSP_C:
                extPc = 0x402f8420;
                break;
            default:
                assert false;
                break;
        }
        return extPc;
    }

    /**
     * Looks up an engine from a region address produced by getEnRgn; any address not in eng2rgnMap
     * is reported through TestOptions.assertion.
     */
    public IEngines getInvEnRgn(Integer addr) {
        IEngines engine = address2engMap.get(addr);
        TestOptions.getInstance().assertion(engine != null, "Address is not defined");
        return engine;
    }

    public Integer getEnRgn(IEngines engine) {
        Integer rma2rgn = eng2rgnMap.get(engine);
        TestOptions.getInstance().assertion(rma2rgn != null, "Engine is not defined");
        return rma2rgn;
    }

    // No LSU aux offset on this platform
    public int getLsuAuxOffset(EngCapabilities.EngineType engineType) {
        return 0;
    }

    /**
     * Chooses between the sink and source tables by copy type. For example, SDMA_C1 with DFM_SNK
     * gives 0xfff1 and with DFM_SRC gives 0xffe1.
     */
    public Integer getDfmAddr(IEngines engine, EngCapabilities.CopyType cpEngType) {
        boolean isDFM_SNK = false;

        if (cpEngType == EngCapabilities.CopyType.DFM_SNK) {
            isDFM_SNK = true;
        } else if (cpEngType == EngCapabilities.CopyType.DFM_SRC) {
            isDFM_SNK = false;
        } else {
            // A null or other copy type leaves isDFM_SNK false when assertions are off, so the
            // source table is used.
            assert false;
        }

        Integer dfmAddr = isDFM_SNK ? engine2dfmAddrSnkMap.get(engine) : engine2dfmAddrNotSnkMap.get(engine);
        TestOptions.getInstance().assertion(dfmAddr != null, "Engine is not defined");
        return dfmAddr;
    }

    /**
     * procType and engRequirements are not used; the result depends only on engine and cpEngType.
     */
    public Integer getDfmAddrWrapper(ProcTypes procType, EngCapabilities engRequirements, IEngines engine, EngCapabilities.CopyType cpEngType) {
        return getDfmAddr(engine, cpEngType);
    }

    /**
     * Classifies a configuration value by parity: 6 gives DFM_SNK and 7 gives DFM_SRC. For
     * negative odd values the remainder is -1, which is not 0, so they also give DFM_SRC.
     */
    public EngCapabilities.CopyType getDfmType(Integer configValue) {
        if (configValue  % 2 == 0) {
            return EngCapabilities.CopyType.DFM_SNK;
        }
        return EngCapabilities.CopyType.DFM_SRC;
    }

    /**
     * Returns the LSU0 and LSU1 addresses as a pair; for both engines LSU1 is LSU0 + 4, e.g.
     * 0x402f8790 and 0x402f8794. Other engines yield (0, 0) when assertions are off.
     */
    public Tuple2<Integer, Integer> getLSU01BaseAdrr(IEngines engine) {
        Integer valLsu0 = 0;
        Integer valLsu1 = 0;
        switch ((EnginesTigerCaracal) engine) {
            case SDSP_A:
                valLsu0 = 0x402f8790;
                valLsu1 = 0x402f8794;
                break;
            case SDSP_C:
                valLsu0 = 0x402f84a8;
                valLsu1 = 0x402f84ac;
                break;
            default:
                assert false;
                break;
        }
        return new Tuple2<>(valLsu0, valLsu1);
    }

    /**
     * One constant for the whole platform, independent of engine.
     */
    public Integer getBreakPoint() {
        return 0x402fffc8;
    }

    /**
     * Start offsets of the listed banks in the local view; L1_SDSPC and any unlisted bank both
     * return 0, so a 0 result does not identify the bank.
     */
    public int getAsipMemBankStartAddr(MemBankNames memBankName) {
        if (memBankName == MemBankNames.L1_SDSPC) {
            return 0x00000000;
        } else if (memBankName == MemBankNames.L1_SDSPA) {
            return 0x00004000;
        } else if (memBankName == MemBankNames.L1_SDSPC_PSUM) {
            return 0x00008000;
        } else {
            return 0x00000000;
        }
    }

    /**
     * Returns -1 for every bank, including null.
     */
    public int getScpuMemBankStartAddr(MemBankNames memBankName) {
        return -1;
    }

    /**
     * Start addresses of the banks in the global view; any other bank, or null, gives 0.
     */
    public int getGlobalMemBankStartAddr(MemBankNames memBankName) {
        if (memBankName == MemBankNames.L1_SDSPC) {
            return 0x46000000;
        } else if (memBankName == MemBankNames.L1_SDSPA) {
            return 0x45000000;
        } else if (memBankName == MemBankNames.L1_SDSPC_PSUM) {
            return 0x46080000;
        } else if (memBankName == MemBankNames.L0) {
            return 0x46090000;
        } else if (memBankName == MemBankNames.L2) {
            return 0x44000000;
        } else {
            return 0x00000000;
        }
    }

    /**
     * Start addresses of the same banks as seen by the copy engines; as in
     * getGlobalMemBankStartAddr, unlisted banks give 0.
     */
    public int getCopyMemBankStartAddr(MemBankNames memBankName) {
        if (memBankName == MemBankNames.L1_SDSPC) {
            return 0x00300000;
        } else if (memBankName == MemBankNames.L1_SDSPA) {
            return 0x00280000;
        } else if (memBankName == MemBankNames.L1_SDSPC_PSUM) {
            return 0x00304000;
        } else if (memBankName == MemBankNames.L0) {
            return 0x00304800;
        } else if (memBankName == MemBankNames.L2) {
            return 0x00200000;
        } else {
            return 0x00000000;
        }
    }

    /**
     * A single constant offset for L2, independent of the bank tables above.
     */
    public int getL2AddressOffset() {
        return 0x40000000;
    }

    /**
     * The SDSP_A and SDSP_C load addresses lie within the L1_SDSPA and L1_SDSPC ranges that start
     * at 0x45000000 and 0x46000000 in getGlobalMemBankStartAddr.
     */
    public int getSdspALoadAddress() {
        return 0x45080000;
    }

    public int getSdspCLoadAddress() {
        return 0x460c0000;
    }
}
