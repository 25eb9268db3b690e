/*
 * Serves fixed address tables for the SDMA and SDSP engines of EnginesTigerCaracal and for the
 * four virtual copy engines, plus memory-bank start addresses and load addresses. Static
 * initializers fill the engine lookup maps once, when the class loads, and the getters only read
 * them afterwards. Map-based getters report an unknown key through the TestOptions assertion,
 * while switch-based getters handle only SDSP_A and SDSP_C and fall to a Java assert otherwise.
 * Each DFM address lookup picks the sink or source table by CopyType, and getDfmType turns a
 * config value back into a CopyType by its parity.
 */
package eltaTix.carcal;

import eltaTix.common.IEltaTixSysApi;
import eltaTix.common.Memviews;

import braveRa.common.EngCapabilities;
import braveRa.common.EngCapabilities.CopyType;
import braveRa.common.EnginesCommon;
import braveRa.common.EnginesTigerCaracal;
import braveRa.common.IEngines;

import dsp.common.TestOptions;
import dsp.common.Tuple2;
import dsp.common.enums.MemBankNames;
import dsp.common.enums.ProcTypes;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class EltaTixSysApiCarcal implements IEltaTixSysApi {


    /**
     * Register base per engine, read by getEngineBaseAddr and getTotalOffset; the virtual copy
     * engines are present with base 0, so a lookup for them returns 0 instead of reaching the
     * "Engine is not defined" assertion.
     */
    private static Map<IEngines, Integer> eng2regAddressMap;

    static {

        eng2regAddressMap = new java.util.HashMap<IEngines, Integer>();
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_A0,    0x2fa800);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_A1,    0x2fac00);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_A2,    0x2fb000);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_A3,    0x2fb400);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C0,    0x2f8800);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C1,    0x2f8c00);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C2,    0x2f9000);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C3,    0x2f9400);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C4,    0x2f9800);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C5,    0x2f9c00);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C6,    0x2fa000);
        eng2regAddressMap.put(EnginesTigerCaracal.SDMA_C7,    0x2fa400);
        eng2regAddressMap.put(EnginesTigerCaracal.SDSP_A,     0x2e0000);
        eng2regAddressMap.put(EnginesTigerCaracal.SDSP_C,     0x2e4000);
        eng2regAddressMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_0,     0);
        eng2regAddressMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_1,     0);
        eng2regAddressMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_2,     0);
        eng2regAddressMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_3,     0);
    }

    /**
     * Region address per engine, read by getEnRgn; only the twelve SDMA engines and the two SDSP
     * engines are keyed, so virtual copy engines hit the assertion there.
     */
    private static Map<IEngines, Integer> eng2rgnMap;
    static {

        eng2rgnMap = new java.util.HashMap<IEngines, Integer>();
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_A0, 0x2ffc90);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_A1, 0x2ffc94);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_A2, 0x2ffc9c);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_A3, 0x2ffca0);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C0, 0x2ffc7c);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C1, 0x2ffc80);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C2, 0x2ffc88);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C3, 0x2ffc8c);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C4, 0x2ffca4);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C5, 0x2ffca8);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C6, 0x2ffcac);
        eng2rgnMap.put(EnginesTigerCaracal.SDMA_C7, 0x2ffcb0);
        eng2rgnMap.put(EnginesTigerCaracal.SDSP_A,  0x2ffc98);
        eng2rgnMap.put(EnginesTigerCaracal.SDSP_C,  0x2ffc84);
    }

    // Reverse lookup of eng2rgnMap: region address to engine
    private static Map<Integer, IEngines> address2engMap;
    static {
        // Must run after the eng2rgnMap block, since static initializers execute in source order
        // and the map would still be null; all fourteen region addresses are distinct, so the
        // inversion keeps every engine.
        address2engMap = new java.util.HashMap<Integer, IEngines>();
        Set<Entry<IEngines, Integer>> entries = eng2rgnMap.entrySet();
        for (Entry<IEngines, Integer> entry : entries){
            address2engMap.put(entry.getValue(), entry.getKey());
        }

    }

    /**
     * Sink-side DFM addresses; values repeat across engines (SDMA_A0, SDMA_C0 and SDMA_C4 all map
     * to 0xfff0), so this table cannot be inverted.
     */
    private static Map<IEngines, Integer> engine2dfmAddrSnkMap;
    /**
     * Source-side counterpart of the sink table, also with repeats such as SDMA_A0 and SDMA_C4
     * both at 0xffe4.
     */
    private static Map<IEngines, Integer> engine2dfmAddrNotSnkMap;
    static {
        engine2dfmAddrSnkMap = new java.util.HashMap<IEngines, Integer>();
        engine2dfmAddrNotSnkMap = new java.util.HashMap<IEngines, Integer>();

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

        // Relative to virtualEngineAddressLowStart, each virtual engine owns a pair: the sink
        // entry takes even offset 2k and the source entry takes 2k+1, so VIRTUAL_COPY_ENGINE_1
        // gets offsets 2 and 3.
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

        engine2dfmAddrNotSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_0, EnginesCommon.virtualEngineAddressLowStart + 1);
        engine2dfmAddrNotSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_1, EnginesCommon.virtualEngineAddressLowStart + 3);
        engine2dfmAddrNotSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_2, EnginesCommon.virtualEngineAddressLowStart + 5);
        engine2dfmAddrNotSnkMap.put(EnginesCommon.VIRTUAL_COPY_ENGINE_3, EnginesCommon.virtualEngineAddressLowStart + 7);

    }


    @Override
    public int getEngineBaseAddr(IEngines engine) {
        // An engine absent from eng2regAddressMap triggers the TestOptions assertion with "Engine
        // is not defined".
        Integer base = eng2regAddressMap.get(engine);
        TestOptions.getInstance().assertion((base != null), "Engine is not defined");
        return base.intValue();
    }

    @Override
    public int getTotalOffset(IEngines engineName, Integer copyOffset) {
        // copyOffset plays no part; the result is the engine's register base alone.
        return getEngineBaseAddr(engineName);
    }

    @Override
    public int getMemBankAddr(MemBankNames memBankName, Memviews memview) {
        // Returns 0 for every bank and view.
        return 0;
    }

    @Override
    public int getAuxBase(IEngines engine) {

        int base = 0;
        // The cast throws ClassCastException for an engine that is not an EnginesTigerCaracal; the
        // two cases return the same bases as eng2regAddressMap, and with Java assertions disabled
        // any other engine yields 0.
        switch ((EnginesTigerCaracal) engine) {
        case SDSP_A:
            base = 0x2e0000;
            break;

        case SDSP_C:
            base = 0x2e4000;
            break;
        default:
            assert (false);

        }
        return base;
    }

    @Override
    public Integer getExtPc(IEngines engine) {
        // Stays -1 for engines other than SDSP_A and SDSP_C when Java assertions are disabled.
        Integer extPc = -1;
        switch ((EnginesTigerCaracal) engine) {
            case SDSP_A:
                extPc = 0x2f8720;
                break;

            case SDSP_C:
                extPc = 0x2f8420;
                break;

            default:
                assert (false);

        }

        return extPc;
    }

    @Override
    public IEngines getInvEnRgn(Integer addr) {
        // Keys compare with Integer.equals, so only one of the fourteen exact region addresses
        // finds an engine.
        IEngines engine = address2engMap.get(addr);
        TestOptions.getInstance().assertion((engine != null), "Address is not defined");
        return engine;
    }

    @Override
    public Integer getEnRgn(IEngines engine) {
        Integer rma2rgn = eng2rgnMap.get(engine);
        TestOptions.getInstance().assertion((rma2rgn != null), "Engine is not defined");
        return rma2rgn;
    }



    @Override
    public int getLsuAuxOffset(EngCapabilities.EngineType engineType) {
        // Returns 0 for every engine type.
        return 0;
    }

    @Override
    public Integer getDfmAddr(IEngines engine, CopyType cpEngType) {
        boolean isDFM_SNK = false;
        // Any CopyType other than DFM_SNK or DFM_SRC reaches assert(false); with assertions off,
        // isDFM_SNK stays false and the source table is used.
        if (cpEngType ==  CopyType.DFM_SNK) {
            isDFM_SNK = true;
        } else if (cpEngType == CopyType.DFM_SRC) {
            isDFM_SNK = false;
        } else {
            assert (false);
        }
        // An engine keyed in neither table, such as SDSP_A, yields null and fails the assertion
        // below.
        Integer dfmAddr = (isDFM_SNK ? engine2dfmAddrSnkMap.get(engine) : engine2dfmAddrNotSnkMap.get(engine) );
        TestOptions.getInstance().assertion((dfmAddr != null), "Engine is not defined");
        return dfmAddr;
    }

    @Override
    public Integer getDfmAddrWrapper(ProcTypes procType, EngCapabilities engRequirements, IEngines engine,
            CopyType cpEngType) {
        // procType and engRequirements do not affect the result.
        return this.getDfmAddr(engine, cpEngType);
    }

    @Override
    public CopyType getDfmType(Integer configValue) {
        // Parity decides the type: 0xfff0 % 2 is 0, giving DFM_SNK, and 0xffe5 % 2 is 1, giving
        // DFM_SRC; a negative odd value gives -1, which also yields DFM_SRC, and a null argument
        // throws on unboxing.
        return ((configValue % 2) == 0)?CopyType.DFM_SNK:CopyType.DFM_SRC;
    }

    @Override
    public Tuple2<Integer, Integer> getLSU01BaseAdrr(IEngines engine) {
        Integer valLsu0 = 0;
        Integer valLsu1 = 0;

        switch ((EnginesTigerCaracal) engine) {
            case SDSP_A: {
                valLsu0 = 0x2f87b4;
                valLsu1 = 0x2f87b8;
                break;
            }
            case SDSP_C: {
                valLsu0 = 0x2f84a8;
                valLsu1 = 0x2f84ac;
                break;
            }
            default:
                assert (false);
        }
        // With assertions disabled, an engine other than SDSP_A or SDSP_C returns the pair (0, 0).
        return new Tuple2<Integer, Integer>(valLsu0, valLsu1);
    }

    @Override
    public Integer getBreakPoint() {
        // Same address for every caller; no engine is taken into account.
        return 0x2fffc8;

    }

    @Override
    public int getAsipMemBankStartAddr(MemBankNames memBankName) {
        // The three L1 banks sit 8192 apart in this local space: SDSPC at 0, SDSPA at 8192, PSUM
        // at 16384; any other bank also returns 0, matching SDSPC.
        if (memBankName ==  MemBankNames.L1_SDSPC) {
            return 0;
        } else if (memBankName ==  MemBankNames.L1_SDSPA){
            return (8192);
        }
        else if (memBankName ==  MemBankNames.L1_SDSPC_PSUM){
            return (16384);
        }
        else {
            return 0;
        }

    }

    @Override
    public int getScpuMemBankStartAddr(MemBankNames memBankName) {
        // Returns -1 for every bank.
        return -1;
    }

    @Override
    public int getGlobalMemBankStartAddr(MemBankNames memBankName) {
        // Unlisted banks return 0, which is not a start address of any listed bank here.
        if (memBankName ==  MemBankNames.L1_SDSPC) {
            return (0x6000000);
        } else if (memBankName ==  MemBankNames.L1_SDSPA){
            return (0x5000000);
        }
        else if (memBankName ==  MemBankNames.L1_SDSPC_PSUM){
            return (0x6040000);
        } else if (memBankName ==  MemBankNames.L0){
            return (0x6050000);
        }
        else if (memBankName ==  MemBankNames.L2){
            return (0x4000000);
        }
        else {
            return 0;
        }
    }



    @Override
    public int getCopyMemBankStartAddr(MemBankNames memBankName) {
        // Shifting right by 5 divides by 32, so L1_SDSPC 0x6000000 becomes 0x300000, L2 0x4000000
        // becomes 0x200000, and an unlisted bank stays 0.
        return getGlobalMemBankStartAddr(memBankName) >> 5;
    }



    @Override
    public int getL2AddressOffset() {
        // Returns 0.
        return 0;
    }

    @Override
    public int getSdspALoadAddress() {
        // Lies 0x40000 above the L1_SDSPA global start of 0x5000000.
        return 0x5040000;
    }

    @Override
    public int getSdspCLoadAddress() {
        // Lies 0x80000 above the L1_SDSPC global start of 0x6000000, past the PSUM (0x6040000) and
        // L0 (0x6050000) starts.
        return 0x6080000;
    }
}
