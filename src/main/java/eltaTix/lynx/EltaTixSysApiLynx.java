/*
 * Resolves hardware addresses for the Lynx system for other code that programs its engines. It
 * covers engine register-file bases, auxiliary and external-PC locations, instruction-memory
 * compression registers, memory bank start addresses and DFM pipe addresses. Almost every value
 * comes from a named entry in one static AddressMapper, looked up by entry name or by view plus
 * entry name. Engine-specific methods switch on the engine and often map all four process copies
 * of an engine to the same CORE0 entry, while SCPU engines get a separate aux block per process.
 * Static tables filled in the static initializer give DFM indices and virtual copy engine
 * addresses. The asipAlreadyExecuted set changes with each getMemCompCfgValue call, so that
 * method's result depends on call history.
 */
package eltaTix.lynx;

import eltaTix.common.AddressMapper;
import eltaTix.common.AddressMapperBuilder;
import eltaTix.common.IEltaTixSysApi;
import eltaTix.common.Memviews;

import braveRa.common.EngCapabilities;
import braveRa.common.EngCapabilities.AsipConnectivity;
import braveRa.common.EngCapabilities.CopyType;
import braveRa.common.EngCapabilities.EngineType;
import braveRa.common.EnginesCommon;
import braveRa.common.IEngines;
import braveRa.lynx.EnginesLynx;

import dsp.common.TestOptions;
import dsp.common.Tuple2;
import dsp.common.chip.Consts;
import dsp.common.enums.MemBankNames;
import dsp.common.enums.ProcTypes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import solbeNor.WorkInProcess;

import static braveRa.common.EnginesCommon.VIRTUAL_COPY_ENGINE_0;
import static braveRa.common.EnginesCommon.VIRTUAL_COPY_ENGINE_1;
import static braveRa.common.EnginesCommon.VIRTUAL_COPY_ENGINE_2;
import static braveRa.common.EnginesCommon.VIRTUAL_COPY_ENGINE_3;
import static braveRa.common.EnginesCommon.VIRTUAL_COPY_ENGINE_4;
import static braveRa.common.EnginesCommon.VIRTUAL_COPY_ENGINE_5;
import static braveRa.common.EnginesCommon.VIRTUAL_COPY_ENGINE_6;
import static braveRa.common.EnginesCommon.VIRTUAL_COPY_ENGINE_7;
import static braveRa.common.EnginesCommon.virtualEngineAddressDFML2ChannelMaskMask;
import static braveRa.common.EnginesCommon.virtualEngineAddressDFML2snkToTDMAsrcMask;
import static braveRa.common.EnginesCommon.virtualEngineAddressLowMask;
import static braveRa.common.EnginesCommon.virtualEngineAddressLowStart;
import static braveRa.common.EnginesCommon.virtualEngineAddressTDMAsnkToDFML2srcMask;

public class EltaTixSysApiLynx implements IEltaTixSysApi {
    /**
     * Built once when the class loads and shared by all instances; every named lookup below goes
     * through this mapper.
     */
    private static AddressMapper addressMapper = new AddressMapperBuilder().build(Consts.systemHwInterfaceStr);
    /**
     * Address-to-engine table read by getInvEnRgn; an address that is not a key here yields
     * EnginesCommon.UNDEFINED.
     */
    private static Map<Integer,IEngines> address2engMap = new HashMap<Integer,IEngines>();
    /**
     * Static and never cleared in this class, so entries persist across instances; HashSet
     * membership uses the engine's equals and hashCode, which for enum constants is identity.
     */
    private static Set<IEngines> asipAlreadyExecuted = new HashSet<IEngines>();

    @Override
    public int getMemBankAddr(MemBankNames memBankName,Memviews memview) {
        // Ignores both the bank and the view and yields 0 for every combination.
        return 0;
    }

    @Override
    public int getEngineBaseAddr(IEngines engineName) {
        Integer base=0;
           // Switches on the name string rather than the type, so any IEngines whose getEngineName
           // matches is handled. All four process copies of a TDMA letter share the CORE0
           // register-file entry, so PROCESS2_TDMA_C and PROCESS0_TDMA_C both return the
           // S_MAIN_TDMA_C_CORE0_REGFILE address.
           switch (engineName.getEngineName()) {
            case ("PROCESS0_TDMA_A") :
            case ("PROCESS1_TDMA_A") :
            case ("PROCESS2_TDMA_A") :
            case ("PROCESS3_TDMA_A") :
                base = addressMapper.getMemEntry("S_MAIN_TDMA_A_CORE0_REGFILE").getAddress();
                break;
            case ("PROCESS0_TDMA_B") :
            case ("PROCESS1_TDMA_B") :
            case ("PROCESS2_TDMA_B") :
            case ("PROCESS3_TDMA_B") :
                base = addressMapper.getMemEntry("S_MAIN_TDMA_B_CORE0_REGFILE").getAddress();
                break;
            case ("PROCESS0_TDMA_C") :
            case ("PROCESS1_TDMA_C") :
            case ("PROCESS2_TDMA_C") :
            case ("PROCESS3_TDMA_C") :
                base = addressMapper.getMemEntry("S_MAIN_TDMA_C_CORE0_REGFILE").getAddress();
                break;
            case ("PROCESS0_TDMA_D") :
            case ("PROCESS1_TDMA_D") :
            case ("PROCESS2_TDMA_D") :
            case ("PROCESS3_TDMA_D") :
                base = addressMapper.getMemEntry("S_MAIN_TDMA_D_CORE0_REGFILE").getAddress();
                break;
            case ("PROCESS0_TDMA_E") :
            case ("PROCESS1_TDMA_E") :
            case ("PROCESS2_TDMA_E") :
            case ("PROCESS3_TDMA_E") :
                base = addressMapper.getMemEntry("S_MAIN_TDMA_E_CORE0_REGFILE").getAddress();
                break;
            case ("PROCESS0_TDMA_F") :
            case ("PROCESS1_TDMA_F") :
            case ("PROCESS2_TDMA_F") :
            case ("PROCESS3_TDMA_F") :
                base = addressMapper.getMemEntry("S_MAIN_TDMA_F_CORE0_REGFILE").getAddress();
                break;
            case ("PROCESS0_TDMA_G") :
            case ("PROCESS1_TDMA_G") :
            case ("PROCESS2_TDMA_G") :
            case ("PROCESS3_TDMA_G") :
                base = addressMapper.getMemEntry("S_MAIN_TDMA_G_CORE0_REGFILE").getAddress();
                break;
            // Only the process 0 SDSP names are matched here; PROCESS1 to PROCESS3 SDSP names
            // reach the default branch.
            case "PROCESS0_SDSP_A" :
                base = addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE").getAddress();
                break;
            case "PROCESS0_SDSP_C" :
                base = addressMapper.getMemEntry("S_CORE0_SDSPC_REGFILE").getAddress();
                break;
            case "VIRTUAL_COPY_ENGINE_0":
            case "VIRTUAL_COPY_ENGINE_1":
            case "VIRTUAL_COPY_ENGINE_2":
            case "VIRTUAL_COPY_ENGINE_3":
            case "VIRTUAL_COPY_ENGINE_4":
            case "VIRTUAL_COPY_ENGINE_5":
            case "VIRTUAL_COPY_ENGINE_6":
            case "VIRTUAL_COPY_ENGINE_7":
                // Virtual copy engines get base 0; their DFM addresses are kept in the sink and
                // source maps filled in the static initializer.
                base = 0;
                break;
            default:
                // With assertions disabled an unknown name falls through and returns 0, the same
                // value a virtual copy engine gets.
                assert false;
                break;
        }
        return base;
    }

    @Override
    public int getTotalOffset(IEngines engineName, Integer copyOffset) {
        // copyOffset is not used; the total offset equals the engine base, so it is 0 for virtual
        // copy engines.
        return getEngineBaseAddr(engineName);
    }

    @Override
    public int getAuxBase(IEngines engine) {
        int base=0;
        // The cast throws ClassCastException for any engine that is not an EnginesLynx, and a null
        // engine throws NullPointerException at the switch.
        switch ((EnginesLynx)engine) {
            case PROCESS0_SDSP_A:
            case PROCESS1_SDSP_A:
            case PROCESS2_SDSP_A:
            case PROCESS3_SDSP_A:
                base = addressMapper.getMemEntry("S_CORE0_SDSPAMEMS_AUXWIDE").getAddress();
                break;
            case PROCESS0_SDSP_C:
            case PROCESS1_SDSP_C:
            case PROCESS2_SDSP_C:
            case PROCESS3_SDSP_C:
                base = addressMapper.getMemEntry("S_CORE0_SDSPCMEMS_AUXWIDE").getAddress();
                break;
            case PROCESS0_SCPU0:
               // Each process has its own SCPU aux block; the parameter area is that block's start
               // plus the ordinal of PARAMS_START_OFFSET, so reordering the ScpuControlManagement
               // constants moves this address.
               base = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_0").getAddress() +
                                                                    ScpuControlManagement.PARAMS_START_OFFSET.ordinal();
                break;
            case PROCESS1_SCPU0:
                base = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_1").getAddress() +
                                                                    ScpuControlManagement.PARAMS_START_OFFSET.ordinal();
                break;
            case PROCESS2_SCPU0:
                base = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_2").getAddress() +
                                                                    ScpuControlManagement.PARAMS_START_OFFSET.ordinal();
                break;
            case PROCESS3_SCPU0:
                base = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_3").getAddress() +
                                                                    ScpuControlManagement.PARAMS_START_OFFSET.ordinal();
                break;
            default :
                // Unmatched engines, such as the SCPU1 engines, return 0 when assertions are off.
                assert false;
        }
        return base;
    }

    @Override
    public Integer getExtPc(IEngines engine) {
        // Stays -1 if the engine matches no case and assertions are disabled.
        Integer extPc=-1;
        switch ((EnginesLynx)engine) {
            case PROCESS0_SDSP_A:
            case PROCESS1_SDSP_A:
            case PROCESS2_SDSP_A:
            case PROCESS3_SDSP_A:
                // The dotted name selects a single register inside the CORE0 register file, shared
                // by all four process copies of the engine.
                extPc = addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.ASIP_EXT_PC").getAddress();
                break;
            case PROCESS0_SDSP_C:
            case PROCESS1_SDSP_C:
            case PROCESS2_SDSP_C:
            case PROCESS3_SDSP_C:
                extPc = addressMapper.getMemEntry("S_CORE0_SDSPC_REGFILE.ASIP_EXT_PC").getAddress();
                break;
            case PROCESS0_SCPU0:
                // Same per-process aux block as getAuxBase, but offset by the ordinal of
                // EXT_PC_OFFSET instead of PARAMS_START_OFFSET.
                extPc = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_0").getAddress() +
                                                                ScpuControlManagement.EXT_PC_OFFSET .ordinal();
                break;
            case PROCESS1_SCPU0:
                extPc = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_1").getAddress() +
                                                                ScpuControlManagement.EXT_PC_OFFSET .ordinal();
                break;
            case PROCESS2_SCPU0:
                extPc = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_2").getAddress() +
                                                                ScpuControlManagement.EXT_PC_OFFSET .ordinal();
                break;
            case PROCESS3_SCPU0:
                extPc = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_3").getAddress() +
                                                                ScpuControlManagement.EXT_PC_OFFSET .ordinal();
                break;
            default :
                assert false;
        }
        return extPc;
    }

    /**
     * Gives the compressed-routine instruction address register, defined only for SDSP A and C
     * engines; SCPU engines hit the default and get -1 when assertions are off.
     */
    public static Integer getMemCompInstAddr(IEngines engine) {
        Integer memCompInstAddr=-1;
        switch ((EnginesLynx)engine) {
           case PROCESS0_SDSP_A:
            case PROCESS1_SDSP_A:
            case PROCESS2_SDSP_A:
            case PROCESS3_SDSP_A:
                memCompInstAddr = addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.IMEM_COMP_ROUTINE_ADDR").getAddress();
                break;
            case PROCESS0_SDSP_C:
            case PROCESS1_SDSP_C:
            case PROCESS2_SDSP_C:
            case PROCESS3_SDSP_C:
                memCompInstAddr = addressMapper.getMemEntry("S_CORE0_SDSPC_REGFILE.IMEM_COMP_ROUTINE_ADDR").getAddress();
                break;

            default :
                assert false;
        }
        return memCompInstAddr;
    }

    /**
     * Gives the decompression configuration location. SDSP engines use a register in the CORE0
     * register file, while all eight SCPU engines share one fixed offset of 49283072 past the
     * PROC_DATA_BYTE view of the L2 buffer, whatever their process.
     */
    public static Integer getMemCompCfgAddr(IEngines engine) {
        Integer memCompCfgAddr=-1;
        switch ((EnginesLynx)engine) {
        case PROCESS0_SDSP_A:
            case PROCESS1_SDSP_A:
            case PROCESS2_SDSP_A:
            case PROCESS3_SDSP_A:
                memCompCfgAddr = addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.IMEM_DECOMP_CFG").getAddress();
                break;
            case PROCESS0_SDSP_C:
            case PROCESS1_SDSP_C:
            case PROCESS2_SDSP_C:
            case PROCESS3_SDSP_C:
                memCompCfgAddr = addressMapper.getMemEntry("S_CORE0_SDSPC_REGFILE.IMEM_DECOMP_CFG").getAddress();
                break;

            case PROCESS0_SCPU0:
            case PROCESS1_SCPU0:
            case PROCESS2_SCPU0:
            case PROCESS3_SCPU0:
            case PROCESS0_SCPU1:
            case PROCESS1_SCPU1:
            case PROCESS2_SCPU1:
            case PROCESS3_SCPU1:

                memCompCfgAddr = addressMapper.getMemEntry("PROC_DATA_BYTE","S_MAIN_L2_BUF").getAddress()+49283072;
                break;

            default :
                assert false;
        }
        return memCompCfgAddr;
    }

    /**
     * Each call records the engine in asipAlreadyExecuted, even when compression is off, so only
     * the first call per engine after class loading can yield mode 2. With compression off the low
     * bits are 1; with it on they are 2 on the first call and 0 on every later call. The engine
     * kind then adds bit 9 for SDSP A, bit 8 for SDSP C and nothing for SCPU. A first SDSP A call
     * with compression on gives 0x202, and a later one gives 0x200.
     */
    public static Integer getMemCompCfgValue(IEngines engine) {
        int memCompressionConfigurationValue=0;
        boolean firstAsipExecution = true;
        if (asipAlreadyExecuted.contains(engine)) {
            firstAsipExecution = false;
        } else {
            asipAlreadyExecuted.add(engine);
        }
        // The flag is read on every call, so toggling it between calls changes later results
        // without resetting which engines have already been recorded.
        if (!WorkInProcess.instrMemCompression) {
            memCompressionConfigurationValue=1;

        } else if (firstAsipExecution) {
            memCompressionConfigurationValue=2;
        }
        // The kind checks run in this order, so an engine that answers true to more than one
        // predicate gets the first matching prefix.
        if (engine.isSdspAEngine()) {
            return 0x200|memCompressionConfigurationValue;
        }
        if (engine.isSdspCEngine()) {
            return 0x100|memCompressionConfigurationValue;
        }
        if (engine.isScpuEngine()) {
            return  0x0|memCompressionConfigurationValue;
        }

         // An engine of none of the three kinds returns -1 when assertions are off, yet it was
         // still added to asipAlreadyExecuted above.
         assert false;
         return -1;

    }

    /**
     * Gives the routine mask register, again only for SDSP A and C engines; other engines return
     * -1 with assertions off.
     */
    public static Integer getMemCompMaskAddr(IEngines engine) {
        Integer memCompMaskAddr=-1;
        switch ((EnginesLynx)engine) {
            case PROCESS0_SDSP_A:
            case PROCESS1_SDSP_A:
            case PROCESS2_SDSP_A:
            case PROCESS3_SDSP_A:            memCompMaskAddr = addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.IMEM_ROUTINE_MASK_ADDR").getAddress();
                break;
            case PROCESS0_SDSP_C:
            case PROCESS1_SDSP_C:
            case PROCESS2_SDSP_C:
            case PROCESS3_SDSP_C:
                memCompMaskAddr = addressMapper.getMemEntry("S_CORE0_SDSPC_REGFILE.IMEM_ROUTINE_MASK_ADDR").getAddress();
                break;

            default :
                assert false;
        }
        return memCompMaskAddr;
    }

    @Override
    public IEngines getInvEnRgn(Integer addr) {
        IEngines val = EnginesCommon.UNDEFINED;
        // Any address that is not a key, including null, yields EnginesCommon.UNDEFINED rather
        // than null.
        if (address2engMap.containsKey(addr)) {
            val = address2engMap.get(addr);
        }
        return val;
    }

    @Override
    public Integer getEnRgn(IEngines engine) {
        return 0;
    }

    @Override
   public int getLsuAuxOffset(EngCapabilities.EngineType  engineType) {
        // Reads from the LSU view of the aux memory; engine types other than DSPA and DSPC,
        // including COPY, get 0.
        if (engineType== EngCapabilities.EngineType.DSPA) {
            return addressMapper.getMemEntry("LSU","S_SDSPAMEMS_AUXWIDE").getAddress();
        }
           if (engineType== EngCapabilities.EngineType.DSPC) {
            return addressMapper.getMemEntry("LSU","S_SDSPCMEMS_AUXWIDE").getAddress();
        }
        return 0;
    }

    /**
     * Maps each virtual copy engine to its DFM sink or source address, filled in the static
     * initializer. The getters return these same map objects, so any entry a caller writes changes
     * what getDfmAddr returns.
     */
    private static Map<IEngines, Integer> engine2dfmVirtualSnkMap = new HashMap<IEngines, Integer>();
    private static Map<IEngines, Integer> engine2dfmVirtualSrcMap = new HashMap<IEngines, Integer>();
    public static Map<IEngines, Integer> getEngine2dfmVirtualSnkMap() {
        return engine2dfmVirtualSnkMap;
    }
    public static Map<IEngines, Integer> getEngine2dfmVirtualSrcMap() {
        return engine2dfmVirtualSrcMap;
    }

    /**
     * The constant names are passed to addressMapper as strings, so each must match a view or
     * entry name in the hardware interface description exactly.
     */
    enum DfmMemView {VLSU, TDMA}
    enum DfmType {S_SDSPA_DFM_0, S_SDSPC_DFM_0, S_MAIN_TDMA_DFM_0};

    /**
     * Combines the two enum names into a view plus entry lookup; (VLSU, S_SDSPA_DFM_0) is the same
     * entry getDfmPipeChannel0Address reads.
     */
    public int getDfmBaseAddress(DfmMemView memView, DfmType asip) {
        return addressMapper.getMemEntry(memView.name(), asip.name()).getAddress();
    }

    // This map takes as input the engine identifier and return the corresponding DFM index (for sdspA)
    private static Map<IEngines, Integer> engine2dfmIndexSdspAMap = new HashMap<IEngines, Integer>();
    /**
     * Same role for SDSP C, which only has TDMA A to D with indices 0 to 3; looking up TDMA E, F
     * or G gives null.
     */
    private static Map<IEngines, Integer> engine2dfmIndexSdspCMap = new HashMap<IEngines, Integer>();

    static {
        // SDSP A indices are not in letter order: D is 5, E is 7, F is 4 and G is 6, and 3 is
        // never assigned. The same seven values repeat for each of the four processes, so the
        // index depends only on the TDMA letter.
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS0_TDMA_A, 0);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS0_TDMA_B, 1);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS0_TDMA_C, 2);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS0_TDMA_D, 5);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS0_TDMA_E, 7);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS0_TDMA_F, 4);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS0_TDMA_G, 6);

        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS1_TDMA_A, 0);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS1_TDMA_B, 1);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS1_TDMA_C, 2);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS1_TDMA_D, 5);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS1_TDMA_E, 7);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS1_TDMA_F, 4);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS1_TDMA_G, 6);

        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS2_TDMA_A, 0);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS2_TDMA_B, 1);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS2_TDMA_C, 2);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS2_TDMA_D, 5);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS2_TDMA_E, 7);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS2_TDMA_F, 4);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS2_TDMA_G, 6);

        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS3_TDMA_A, 0);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS3_TDMA_B, 1);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS3_TDMA_C, 2);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS3_TDMA_D, 5);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS3_TDMA_E, 7);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS3_TDMA_F, 4);
        engine2dfmIndexSdspAMap.put(EnginesLynx.PROCESS3_TDMA_G, 6);


        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS0_TDMA_A, 0);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS0_TDMA_B, 1);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS0_TDMA_C, 2);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS0_TDMA_D, 3);

        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS1_TDMA_A, 0);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS1_TDMA_B, 1);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS1_TDMA_C, 2);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS1_TDMA_D, 3);

        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS2_TDMA_A, 0);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS2_TDMA_B, 1);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS2_TDMA_C, 2);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS2_TDMA_D, 3);

        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS3_TDMA_A, 0);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS3_TDMA_B, 1);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS3_TDMA_C, 2);
        engine2dfmIndexSdspCMap.put(EnginesLynx.PROCESS3_TDMA_D, 3);

        // Each virtual copy engine n gets a pair of adjacent addresses, with the sink at
        // virtualEngineAddressLowStart + 2n and the source one above it; engine 3 has its sink at
        // start + 6 and its source at start + 7.
        engine2dfmVirtualSnkMap.put(VIRTUAL_COPY_ENGINE_0, virtualEngineAddressLowStart      + 0);
        engine2dfmVirtualSnkMap.put(VIRTUAL_COPY_ENGINE_1, virtualEngineAddressLowStart      + 2);
        engine2dfmVirtualSnkMap.put(VIRTUAL_COPY_ENGINE_2, virtualEngineAddressLowStart      + 4);
        engine2dfmVirtualSnkMap.put(VIRTUAL_COPY_ENGINE_3, virtualEngineAddressLowStart      + 6);
        engine2dfmVirtualSnkMap.put(VIRTUAL_COPY_ENGINE_4, virtualEngineAddressLowStart      + 8);
        engine2dfmVirtualSnkMap.put(VIRTUAL_COPY_ENGINE_5, virtualEngineAddressLowStart      + 10);
        engine2dfmVirtualSnkMap.put(VIRTUAL_COPY_ENGINE_6, virtualEngineAddressLowStart      + 12);
        engine2dfmVirtualSnkMap.put(VIRTUAL_COPY_ENGINE_7, virtualEngineAddressLowStart      + 14);

        engine2dfmVirtualSrcMap.put(VIRTUAL_COPY_ENGINE_0, virtualEngineAddressLowStart      + 1);
        engine2dfmVirtualSrcMap.put(VIRTUAL_COPY_ENGINE_1, virtualEngineAddressLowStart      + 3);
        engine2dfmVirtualSrcMap.put(VIRTUAL_COPY_ENGINE_2, virtualEngineAddressLowStart      + 5);
        engine2dfmVirtualSrcMap.put(VIRTUAL_COPY_ENGINE_3, virtualEngineAddressLowStart      + 7);
        engine2dfmVirtualSrcMap.put(VIRTUAL_COPY_ENGINE_4, virtualEngineAddressLowStart      + 9);
        engine2dfmVirtualSrcMap.put(VIRTUAL_COPY_ENGINE_5, virtualEngineAddressLowStart      + 11);
        engine2dfmVirtualSrcMap.put(VIRTUAL_COPY_ENGINE_6, virtualEngineAddressLowStart      + 13);
        engine2dfmVirtualSrcMap.put(VIRTUAL_COPY_ENGINE_7, virtualEngineAddressLowStart      + 15);
    }

    @Override
    public Integer getDfmAddr(IEngines engine, CopyType cpEngType)
    {
        // The map lookups in the first two cases yield null for an engine missing from the table,
        // which the assertion after the switch reports.
        Integer dfmAddr;
        switch (cpEngType)
        {
            case DFM_SNK:
                dfmAddr             = getEngine2dfmVirtualSnkMap().get(engine);
                break;
            case DFM_SRC:
                dfmAddr             = getEngine2dfmVirtualSrcMap().get(engine);
                break;
            // L2 DFM
            case TDMAsnk_to_DFML2src_CH0:
                // Addition binds tighter than |, so this is (start + ordinal * 2) | mask; ordinal
                // 3 gives (start + 6) | mask. The cast throws ClassCastException for an engine
                // that is not an EnginesCommon.
                dfmAddr             = virtualEngineAddressLowStart             + ((EnginesCommon)engine).ordinal() * 2 |virtualEngineAddressTDMAsnkToDFML2srcMask;
                break;

            case DFML2snk_to_TDMAsrc_CH0:
                dfmAddr             = virtualEngineAddressLowStart             + ((EnginesCommon)engine).ordinal() * 2 |virtualEngineAddressDFML2snkToTDMAsrcMask;
                break;
            case TDMAsnk_to_DFML2src_CH1:
                // The CH1 variants also set the channel mask bit, which getDfmType tests to tell
                // CH0 from CH1.
                dfmAddr             = virtualEngineAddressLowStart             + ((EnginesCommon)engine).ordinal() * 2 |virtualEngineAddressTDMAsnkToDFML2srcMask|virtualEngineAddressDFML2ChannelMaskMask;
                break;

            case DFML2snk_to_TDMAsrc_CH1:
                dfmAddr             = virtualEngineAddressLowStart             + ((EnginesCommon)engine).ordinal() * 2 |virtualEngineAddressDFML2snkToTDMAsrcMask|virtualEngineAddressDFML2ChannelMaskMask;
                break;
            default:
                // If the assertion call returns, -1 is the result for an unknown copy type.
                TestOptions.getInstance().assertion(false,"Copy Type is not valid");
                dfmAddr             = -1;
        }

        // Only the sink and source map lookups can leave dfmAddr null here; the arithmetic cases
        // and the default always assign a value.
        TestOptions.getInstance().assertion(dfmAddr!=null,"Engine is not defined");

        return dfmAddr;
    }

    @Override
    public CopyType getDfmType(Integer configValue) {

        // The two L2 direction masks are tested before parity, so an L2 value is never read as a
        // plain sink or source, and a value with both direction bits set is treated as
        // TDMAsnk_to_DFML2src. A value with only the DFML2snk_to_TDMAsrc bit set and the channel
        // bit clear yields DFML2snk_to_TDMAsrc_CH0.
        if ((configValue&virtualEngineAddressTDMAsnkToDFML2srcMask)!=0)
        {
            return (configValue&virtualEngineAddressDFML2ChannelMaskMask)==0?CopyType.TDMAsnk_to_DFML2src_CH0:CopyType.TDMAsnk_to_DFML2src_CH1;
        }
        else if ((configValue&virtualEngineAddressDFML2snkToTDMAsrcMask)!=0)
        {
            return (configValue&virtualEngineAddressDFML2ChannelMaskMask)==0?CopyType.DFML2snk_to_TDMAsrc_CH0:CopyType.DFML2snk_to_TDMAsrc_CH1;
        }
        else if (configValue %2 == 0)
        {
            return CopyType.DFM_SNK;
        }

        return CopyType.DFM_SRC;
    }

    public static Integer getDfmPipeChannel0Address() {
        return addressMapper.getMemEntry("VLSU","S_SDSPA_DFM_0").getAddress();
    }

    public static Tuple2<Integer,Integer> getDfmAddrTdmaMemView(Integer dfmAddr) {
        // high is dfmAddr with every bit of virtualEngineAddressLowMask set, and low is dfmAddr
        // unchanged; the tuple is ordered (low, high).
        Integer high = dfmAddr | virtualEngineAddressLowMask;
        Integer low  = dfmAddr;
        return new Tuple2<Integer,Integer>(low, high);
    }

    @Override
    public Integer getDfmAddrWrapper(ProcTypes procType, EngCapabilities engRequirements, IEngines engine, CopyType cpEngType) {
        Integer index = null;
        Integer base = null;
        // L2 DFM copy types are handled first, whatever the engine type; their base depends on the
        // process and their index on the copy type, not on the engine.
        if (cpEngType.isDfmL2()) {
            base = getDfmBaseAddress(DfmMemView.TDMA, DfmType.S_MAIN_TDMA_DFM_0);
            base += (procType.getProcessIndex() << 3);   // add offset of 8 bytes for each process
            // For process index 2 the base is S_MAIN_TDMA_DFM_0 + 16, and this index adds the copy
            // type's channel offset.
            index = cpEngType.getDfmL2ChannelOffset();
        } else if (engRequirements.getEngineType() == EngineType.DSPA) {
            base = getDfmBaseAddress(DfmMemView.VLSU, DfmType.S_SDSPA_DFM_0);
            // Takes the pipe index from the SDSP A table; an engine missing from it leaves index
            // null and fails the assertion below.
            index = engine2dfmIndexSdspAMap.get(engine);
        } else if (engRequirements.getEngineType() == EngineType.DSPC) {
            base = getDfmBaseAddress(DfmMemView.VLSU, DfmType.S_SDSPC_DFM_0);
            index = engine2dfmIndexSdspCMap.get(engine);
        } else if (engRequirements.getEngineType() == EngineType.COPY) {
            // SDSPA connectivity is tested first, so a copy engine connected to both uses the SDSP
            // A table. PROCESS1_TDMA_D maps to index 5, giving 5 << 2 = 20 past the TDMA view of
            // S_SDSPA_DFM_0.
            if (engRequirements.getAsipConnectivity().contains(AsipConnectivity.SDSPA)) {
                base = getDfmBaseAddress(DfmMemView.TDMA, DfmType.S_SDSPA_DFM_0);
                index = engine2dfmIndexSdspAMap.get(engine) << 2;       // 4 bytes per pipe
            } else if (engRequirements.getAsipConnectivity().contains(AsipConnectivity.SDSPC)) {
                base = getDfmBaseAddress(DfmMemView.TDMA, DfmType.S_SDSPC_DFM_0);
                index = engine2dfmIndexSdspCMap.get(engine) << 2;       // 4 bytes per pipe
            }
        }
        // Both must be set; an engine type outside DSPA, DSPC and COPY, or a COPY engine connected
        // to neither ASIP, leaves them null.
        TestOptions.getInstance().assertion(index != null && base !=null,
                                            "Engine is not defined");
        return base + index;
    }

     @Override
    public Tuple2<Integer, Integer> getLSU01BaseAdrr(IEngines engine) {
        // SCPU engines have a single parameter base, so valLsu1 stays 0 for them; an unmatched
        // engine returns (0, 0) when assertions are off.
        Integer valLsu0 = 0;
        Integer valLsu1 = 0;
        switch ((EnginesLynx)engine) {
            case PROCESS0_SDSP_A:
            case PROCESS1_SDSP_A:
            case PROCESS2_SDSP_A:
            case PROCESS3_SDSP_A:

                valLsu0 = addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.LSU0_LW_PARAM_BASE").getAddress();
                valLsu1 = addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.LSU1_LW_PARAM_BASE").getAddress();
                break;
            case PROCESS0_SDSP_C:
            case PROCESS1_SDSP_C:
            case PROCESS2_SDSP_C:
            case PROCESS3_SDSP_C:

                valLsu0 = addressMapper.getMemEntry("S_CORE0_SDSPC_REGFILE.LSU0_LW_PARAM_BASE").getAddress();
                valLsu1 = addressMapper.getMemEntry("S_CORE0_SDSPC_REGFILE.LSU1_LW_PARAM_BASE").getAddress();
                break;
            case PROCESS0_SCPU0:
                // Offset by the ordinal of PARAMS_BASE_OFFSET, which is a different constant from
                // the PARAMS_START_OFFSET that getAuxBase uses.
                valLsu0 = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_0").getAddress() +
                                                            ScpuControlManagement.PARAMS_BASE_OFFSET .ordinal();
                break;
            case PROCESS1_SCPU0:
                valLsu0 = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_1").getAddress() +
                                                            ScpuControlManagement.PARAMS_BASE_OFFSET .ordinal();
                break;
            case PROCESS2_SCPU0:
                valLsu0 = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_2").getAddress() +
                                                            ScpuControlManagement.PARAMS_BASE_OFFSET .ordinal();
                break;
            case PROCESS3_SCPU0:
                valLsu0 = addressMapper.getMemEntry ("S_MAIN_SCPU_AUX_CORE_3").getAddress() +
                                                            ScpuControlManagement.PARAMS_BASE_OFFSET .ordinal();
                break;
            default :
                assert false;
    }
        return new Tuple2<Integer,Integer> (valLsu0, valLsu1);
    }

    @Override
    public Integer getBreakPoint() {
        return 0;
    }

    @Override
    public int getScpuMemBankStartAddr(MemBankNames memBankName) {
        // Only L2 and L1_SDSPA are mapped from the SCPU side; any other bank asserts and returns
        // 0.
        if (memBankName == MemBankNames.L2) {
            return addressMapper.getMemEntry("SCPU_PROC"  ,"S_MAIN_L2_BUF").getAddress();
        } else if (memBankName == MemBankNames.L1_SDSPA) {
            // Sets bit 30 (0x40000000) on the SDSP A L1 address as seen in the SCPU_PROC view.
            return 0x40000000 | addressMapper.getMemEntry("SCPU_PROC" , "S_CORE0_SDSPAMEMS_L1").getAddress();

        }
        assert false;
        return 0;
    }
        @Override
    public int getAsipMemBankStartAddr(MemBankNames memBankName) {
        // Banks are resolved in the VLSU view; PIPE returns 0 without asserting, and only banks
        // not listed here reach the assertion.
        if (memBankName == MemBankNames.L1_SDSPC) {
            return addressMapper.getMemEntry("VLSU"  ,"S_SDSPCMEMS_L1").getAddress();
        } else if (memBankName == MemBankNames.L1_SDSPA) {
            return addressMapper.getMemEntry("VLSU"  ,"S_SDSPAMEMS_L1").getAddress();
        }else if (memBankName == MemBankNames.L2) {
            return addressMapper.getMemEntry("VLSU"  ,"S_MAIN_L2_BUF").getAddress();
        }else if (memBankName == MemBankNames.PIPE) {
            return 0;
        }
        assert false;
        return 0;
    }

    @Override
    public int getGlobalMemBankStartAddr(MemBankNames memBankName) {

        return 0;
    }

    @Override
    public int getCopyMemBankStartAddr(MemBankNames memBankName) {
        // Covers the same three banks as the ASIP variant, but in the TDMA view; any other bank,
        // PIPE included, returns 0 without asserting.
        if (memBankName == MemBankNames.L1_SDSPC) {
            return addressMapper.getMemEntry("TDMA"  ,"S_SDSPCMEMS_L1").getAddress();
        } else if (memBankName == MemBankNames.L1_SDSPA) {
            return addressMapper.getMemEntry("TDMA"  ,"S_SDSPAMEMS_L1").getAddress();
        }else if (memBankName == MemBankNames.L2) {
            return addressMapper.getMemEntry("TDMA"  ,"S_MAIN_L2_BUF").getAddress();
        }

        return 0;
    }

    @Override
    public int getL2AddressOffset() {
        // Reads the L2 buffer address in the PROC view, which is a different view from the
        // PROC_DATA_BYTE one getMemCompCfgAddr uses.
        return addressMapper.getMemEntry("PROC","S_MAIN_L2_BUF").getAddress();
    }

    @Override
    public int getSdspALoadAddress() {
        return 0;
    }

    @Override
    public int getSdspCLoadAddress() {
        return 0;
    }
}
