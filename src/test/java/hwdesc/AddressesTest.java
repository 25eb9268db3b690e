/*
 * Checks the address answers of each chip: engine bases and per-engine registers, memory bank
 * starts, DFM addresses, instruction compression registers, PSUM ports and tensor addresses. Each
 * test first selects a chip through select from ChipTest, then works on the API it returns or on
 * static methods of the LYNX classes. HwDescApi.init() is called before each further chip
 * selection within one test. CARACAL and TIGER answers are checked against fixed numbers, and the
 * LYNX engine answers are checked against the values the test name ties to its hardware interface
 * description. Several asserts check a failure instead, either through assertFails with the
 * expected message or through a bare AssertionError.
 */
package hwdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import braveRa.common.EngCapabilities;
import braveRa.common.EngCapabilities.AsipConnectivity;
import braveRa.common.EngCapabilities.CopyType;
import braveRa.common.EngCapabilities.EngineType;
import braveRa.common.EnginesCommon;
import braveRa.common.EnginesTigerCaracal;
import braveRa.lynx.EnginesLynx;

import dsp.common.TensorDescriptor;
import dsp.common.Tuple2;
import dsp.common.enums.MemBankNames;
import dsp.common.enums.ProcTypes;

import eltaTix.common.EltaTixApi;
import eltaTix.common.IEltaTixSysApi;
import eltaTix.lynx.EltaTixSysApiLynx;
import eltaTix.lynx.PsumEngine;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import java.util.List;

import org.junit.jupiter.api.Test;

import solbeNor.WorkInProcess;

/** Jobs 11 to 16: engine, memory bank, DFM, instruction compression, PSUM and tensor addresses. */
class AddressesTest extends ChipTest {

    /**
     * Base of the virtual-engine DFM addresses; each expected DFM address of a virtual copy engine
     * below is written as an offset from it.
     */
    private static final int VIRTUAL_LOW = 0x7FFFFF00;

    /**
     * Compares the two halves separately so that a failure shows which half is wrong.
     */
    private static void assertPair(int first, int second, Tuple2<Integer, Integer> pair) {
        assertEquals(first, pair.getFirst());
        assertEquals(second, pair.getSecond());
    }

    @Test
    void caracalAndTigerEngineAddresses() {
        IEltaTixSysApi caracal = select(HwDescSystems.CARACAL).getAddrManagerApi();
        assertEquals(0x2f8c00, caracal.getEngineBaseAddr(EnginesTigerCaracal.SDMA_C1));
        // A virtual copy engine is expected to have base address 0 rather than an error.
        assertEquals(0, caracal.getEngineBaseAddr(EnginesCommon.VIRTUAL_COPY_ENGINE_3));
        assertEquals(0x2fa800, caracal.getTotalOffset(EnginesTigerCaracal.SDMA_A0, 0x40));
        assertEquals(0x2e4000, caracal.getAuxBase(EnginesTigerCaracal.SDSP_C));
        assertEquals(0x2f8720, caracal.getExtPc(EnginesTigerCaracal.SDSP_A));
        assertPair(0x2f84a8, 0x2f84ac, caracal.getLSU01BaseAdrr(EnginesTigerCaracal.SDSP_C));
        assertEquals(0x2fffc8, caracal.getBreakPoint());
        assertEquals(0, caracal.getLsuAuxOffset(EngineType.DSPA));
        // SCPU has no base address on CARACAL; the message is checked, whereas the SDMA lookup of
        // an external PC below only checks that an AssertionError is thrown.
        assertFails("Engine is not defined", () -> caracal.getEngineBaseAddr(EnginesTigerCaracal.SCPU));
        assertThrows(AssertionError.class, () -> caracal.getExtPc(EnginesTigerCaracal.SDMA_C0));

        // Called before the next chip is selected within the same test.
        HwDescApi.init();
        IEltaTixSysApi tiger = select(HwDescSystems.TIGER).getAddrManagerApi();
        assertEquals(0x402fb400, tiger.getEngineBaseAddr(EnginesTigerCaracal.SDMA_A3));
        assertPair(0x402f8790, 0x402f8794, tiger.getLSU01BaseAdrr(EnginesTigerCaracal.SDSP_A));
        assertEquals(0x402fffc8, tiger.getBreakPoint());
    }

    @Test
    void lynxEngineAddressesComeFromTheHardwareInterface() {
        IEltaTixSysApi lynx = select(HwDescSystems.LYNX).getAddrManagerApi();
        assertEquals(0x402F9000, lynx.getEngineBaseAddr(EnginesLynx.PROCESS2_TDMA_C));
        assertEquals(0x402F8700, lynx.getTotalOffset(EnginesLynx.PROCESS0_SDSP_A, 0x40));
        assertEquals(0x402E4000, lynx.getAuxBase(EnginesLynx.PROCESS3_SDSP_C));
        // Expected values written as a sum keep the base and the added offset visible, here base
        // 0x40301000 plus 10.
        assertEquals(0x40301000 + 10, lynx.getAuxBase(EnginesLynx.PROCESS1_SCPU0));
        assertEquals(0x40302000, lynx.getExtPc(EnginesLynx.PROCESS2_SCPU0));
        assertEquals(0x402F8720, lynx.getExtPc(EnginesLynx.PROCESS1_SDSP_A));
        assertPair(0x402F8744, 0x402F8748, lynx.getLSU01BaseAdrr(EnginesLynx.PROCESS1_SDSP_A));
        // For an SCPU only the first of the pair carries an address and the second is expected to
        // be 0.
        assertPair(0x40303000 + 2, 0, lynx.getLSU01BaseAdrr(EnginesLynx.PROCESS3_SCPU0));
        assertEquals(0xC000, lynx.getLsuAuxOffset(EngineType.DSPC));
        assertEquals(0, lynx.getLsuAuxOffset(EngineType.COPY));
        assertEquals(0, lynx.getBreakPoint());
        // TDMA_L3 has no engine base, so the lookup fails.
        assertThrows(AssertionError.class, () -> lynx.getEngineBaseAddr(EnginesLynx.TDMA_L3));
    }

    @Test
    void memoryBanksOfEachChip() {
        IEltaTixSysApi caracal = select(HwDescSystems.CARACAL).getAddrManagerApi();
        assertEquals(0x4000000, caracal.getGlobalMemBankStartAddr(MemBankNames.L2));
        assertEquals(0x200000, caracal.getCopyMemBankStartAddr(MemBankNames.L2));
        // The expected copy-view start of L0 is the given address shifted right by 5, which is
        // 0x302800.
        assertEquals(0x6050000 >> 5, caracal.getCopyMemBankStartAddr(MemBankNames.L0));
        assertEquals(8192, caracal.getAsipMemBankStartAddr(MemBankNames.L1_SDSPA));
        // CARACAL has no SCPU view of L2, which is reported as -1 rather than as a failure.
        assertEquals(-1, caracal.getScpuMemBankStartAddr(MemBankNames.L2));
        assertEquals(0, caracal.getL2AddressOffset());
        assertEquals(0x5040000, caracal.getSdspALoadAddress());

        HwDescApi.init();
        IEltaTixSysApi tiger = select(HwDescSystems.TIGER).getAddrManagerApi();
        assertEquals(0x46000000, tiger.getGlobalMemBankStartAddr(MemBankNames.L1_SDSPC));
        assertEquals(0x00304800, tiger.getCopyMemBankStartAddr(MemBankNames.L0));
        assertEquals(0x8000, tiger.getAsipMemBankStartAddr(MemBankNames.L1_SDSPC_PSUM));
        assertEquals(0x40000000, tiger.getL2AddressOffset());
        assertEquals(0x460c0000, tiger.getSdspCLoadAddress());

        HwDescApi.init();
        IEltaTixSysApi lynx = select(HwDescSystems.LYNX).getAddrManagerApi();
        assertEquals(0x20000, lynx.getAsipMemBankStartAddr(MemBankNames.L1_SDSPC));
        // PIPE is expected to start at 0 in the ASIP view, while L0 in that view fails at the last
        // assert.
        assertEquals(0, lynx.getAsipMemBankStartAddr(MemBankNames.PIPE));
        assertEquals(0x280000, lynx.getCopyMemBankStartAddr(MemBankNames.L1_SDSPA));
        // The OR of the two constants equals their sum, 0x41000000.
        assertEquals(0x40000000 | 0x01000000, lynx.getScpuMemBankStartAddr(MemBankNames.L1_SDSPA));
        assertEquals(0x02000000, lynx.getScpuMemBankStartAddr(MemBankNames.L2));
        assertEquals(0x44000000, lynx.getL2AddressOffset());
        assertEquals(0, lynx.getGlobalMemBankStartAddr(MemBankNames.L2));
        assertEquals(0, lynx.getMemBankAddr(MemBankNames.L2, eltaTix.common.Memviews.PROC));
        assertThrows(AssertionError.class, () -> lynx.getAsipMemBankStartAddr(MemBankNames.L0));
    }

    @Test
    void caracalAndTigerDfmAddressesByEngineAndDirection() {
        // Both chips must give the same DFM answers; init runs before each select so that the
        // second chip is selected the same way as the first.
        for (HwDescSystems chip : new HwDescSystems[]{HwDescSystems.CARACAL, HwDescSystems.TIGER}) {
            HwDescApi.init();
            IEltaTixSysApi addresses = select(chip).getAddrManagerApi();
            assertEquals(0xfff0, addresses.getDfmAddr(EnginesTigerCaracal.SDMA_C4, CopyType.DFM_SNK));
            assertEquals(0xffe5, addresses.getDfmAddrWrapper(ProcTypes.PROCESS0_SDSPA, new EngCapabilities(),
                    EnginesTigerCaracal.SDMA_A1, CopyType.DFM_SRC));
            // Virtual engine 2 has its sink at VIRTUAL_LOW + 4, and the same rule gives engine 3
            // its sink at + 6 on LYNX.
            assertEquals(VIRTUAL_LOW + 4, addresses.getDfmAddr(EnginesCommon.VIRTUAL_COPY_ENGINE_2, CopyType.DFM_SNK));
            // The direction is read back from the address alone: VIRTUAL_LOW + 5 gives a source,
            // and the small address 6 gives a sink.
            assertEquals(CopyType.DFM_SRC, addresses.getDfmType(VIRTUAL_LOW + 5));
            assertEquals(CopyType.DFM_SNK, addresses.getDfmType(6));
            assertFails("Engine is not defined", () -> addresses.getDfmAddr(EnginesTigerCaracal.SDSP_A, CopyType.DFM_SNK));
        }
    }

    @Test
    void lynxDfmAddressesEncodeEngineDirectionAndChannel() {
        IEltaTixSysApi lynx = select(HwDescSystems.LYNX).getAddrManagerApi();
        assertEquals(VIRTUAL_LOW + 6, lynx.getDfmAddr(EnginesCommon.VIRTUAL_COPY_ENGINE_3, CopyType.DFM_SNK));
        assertEquals(CopyType.DFM_SRC, lynx.getDfmType(lynx.getDfmAddr(EnginesCommon.VIRTUAL_COPY_ENGINE_7, CopyType.DFM_SRC)));
        int l2Ch1 = lynx.getDfmAddr(EnginesCommon.VIRTUAL_COPY_ENGINE_3, CopyType.TDMAsnk_to_DFML2src_CH1);
        // This copy type sets bits 0x20 and 0x80 on top of engine 3's sink address, and getDfmType
        // recovers the copy type from those bits.
        assertEquals((VIRTUAL_LOW + 6) | 0x20 | 0x80, l2Ch1);
        assertEquals(CopyType.TDMAsnk_to_DFML2src_CH1, lynx.getDfmType(l2Ch1));
        assertEquals(CopyType.DFML2snk_to_TDMAsrc_CH0,
                lynx.getDfmType(lynx.getDfmAddr(EnginesCommon.VIRTUAL_COPY_ENGINE_1, CopyType.DFML2snk_to_TDMAsrc_CH0)));
        // SDMA is not a DFM copy type on LYNX, so no address can be formed for it.
        assertFails("Copy Type is not valid", () -> lynx.getDfmAddr(EnginesCommon.VIRTUAL_COPY_ENGINE_0, CopyType.SDMA));
        assertFails("Engine is not defined", () -> lynx.getDfmAddr(EnginesCommon.VIRTUAL_SDSPA_ENGINE, CopyType.DFM_SNK));

        assertEquals(0xFF00, EltaTixSysApiLynx.getDfmPipeChannel0Address());
        // The TDMA memory-view address is expected to be 0x10 above the given DFM address.
        assertPair(VIRTUAL_LOW + 6, VIRTUAL_LOW + 0x16, EltaTixSysApiLynx.getDfmAddrTdmaMemView(VIRTUAL_LOW + 6));
    }

    @Test
    void lynxDfmAddressWrapperPicksTheTableByCopyTypeAndEngine() {
        IEltaTixSysApi lynx = select(HwDescSystems.LYNX).getAddrManagerApi();
        // The expected address is a table base plus scaled indices: 0x310200 + 16 + 4 = 0x310214.
        assertEquals(0x310200 + (2 << 3) + 4, lynx.getDfmAddrWrapper(ProcTypes.PROCESS2_CPL2ToL2, new EngCapabilities(),
                EnginesLynx.PROCESS2_TDMA_A, CopyType.DFML2snk_to_TDMAsrc_CH1));
        // With DSPA capabilities the address is taken from the pipe channel-0 base 0xFF00, checked
        // above, plus 5.
        assertEquals(0xFF00 + 5, lynx.getDfmAddrWrapper(ProcTypes.PROCESS0_SDSPA, new EngCapabilities(EngineType.DSPA),
                EnginesLynx.PROCESS0_TDMA_D, CopyType.DFM_SNK));

        EngCapabilities bothAsips = new EngCapabilities(EngineType.COPY);
        bothAsips.add(AsipConnectivity.SDSPC, AsipConnectivity.SDSPA);
        // Capabilities that list both SDSPC and SDSPA select the table at 0x310000, while SDSPC
        // alone selects 0x310100, each plus an index shifted left by 2.
        assertEquals(0x310000 + (7 << 2), lynx.getDfmAddrWrapper(ProcTypes.PROCESS0_CPL2TOL1A, bothAsips,
                EnginesLynx.PROCESS0_TDMA_E, CopyType.DFM_SNK));
        EngCapabilities sdspC = new EngCapabilities(EngineType.COPY);
        sdspC.add(AsipConnectivity.SDSPC);
        assertEquals(0x310100 + (1 << 2), lynx.getDfmAddrWrapper(ProcTypes.PROCESS0_CPL2TOL1C, sdspC,
                EnginesLynx.PROCESS0_TDMA_B, CopyType.DFM_SNK));
        // This combination of DSPC capabilities with TDMA_E gives no address and fails with the
        // engine message.
        assertFails("Engine is not defined", () -> lynx.getDfmAddrWrapper(ProcTypes.PROCESS0_SDSPC,
                new EngCapabilities(EngineType.DSPC), EnginesLynx.PROCESS0_TDMA_E, CopyType.DFM_SNK));
    }

    @Test
    void lynxInstructionMemoryCompression() {
        select(HwDescSystems.LYNX);
        assertEquals(0x402F8738, EltaTixSysApiLynx.getMemCompInstAddr(EnginesLynx.PROCESS1_SDSP_A));
        assertEquals(0x402F8424, EltaTixSysApiLynx.getMemCompInstAddr(EnginesLynx.PROCESS0_SDSP_C));
        assertEquals(0x402F8428, EltaTixSysApiLynx.getMemCompCfgAddr(EnginesLynx.PROCESS0_SDSP_C));
        // For an SCPU the configuration address is an offset written in decimal added to
        // 0x48000000.
        assertEquals(0x48000000 + 49283072, EltaTixSysApiLynx.getMemCompCfgAddr(EnginesLynx.PROCESS2_SCPU1));
        assertEquals(0x402F8740, EltaTixSysApiLynx.getMemCompMaskAddr(EnginesLynx.PROCESS3_SDSP_A));
        // A TDMA engine has no instruction compression register.
        assertThrows(AssertionError.class, () -> EltaTixSysApiLynx.getMemCompInstAddr(EnginesLynx.PROCESS0_TDMA_A));

        // The same call returns 0x202 and then 0x200, so the helper keeps state between calls and
        // these asserts depend on their order.
        assertEquals(0x202, EltaTixSysApiLynx.getMemCompCfgValue(EnginesLynx.PROCESS2_SDSP_A));
        assertEquals(0x200, EltaTixSysApiLynx.getMemCompCfgValue(EnginesLynx.PROCESS2_SDSP_A));
        assertEquals(0x102, EltaTixSysApiLynx.getMemCompCfgValue(EnginesLynx.PROCESS2_SDSP_C));
        // The flag is static and shared, so it is restored in finally; otherwise a failed assert
        // would leave compression off for later tests.
        WorkInProcess.instrMemCompression = false;
        try {
            assertEquals(0x001, EltaTixSysApiLynx.getMemCompCfgValue(EnginesLynx.PROCESS2_SCPU0));
        } finally {
            WorkInProcess.instrMemCompression = true;
        }
    }

    @Test
    void lynxPsumEnginePorts() {
        select(HwDescSystems.LYNX);
        assertEquals(0xFE00, PsumEngine.getPsumEngPortAddr(0));
        // Ports 0 to 7 lie 4 apart from 0xFE00, so port 7 is at 0xFE1C.
        assertEquals(0xFE00 + 7 * 4, PsumEngine.getPsumEngPortAddr(7));
        assertEquals(0x402F8400, PsumEngine.getPsumEngineBaseAddr());
        // Both ends of the range are checked, and the expected message includes its trailing
        // newline.
        assertFails("Psum Engine Port Id is not valid\n", () -> PsumEngine.getPsumEngPortAddr(8));
        assertFails("Psum Engine Port Id is not valid\n", () -> PsumEngine.getPsumEngPortAddr(-1));
    }

    @Test
    void tensorAddressesAreBankStartPlusOffset() {
        select(HwDescSystems.CARACAL);
        TensorDescriptor l2 = new TensorDescriptor(MemBankNames.L2, 4, List.of(10, 1));
        EltaTixApi copy = new EltaTixApi(EngineType.COPY);
        // Offset = base + sum of index times increment: 4 + 2 * 10 + 3 * 1 = 27.
        assertEquals(27, copy.getOffset(l2, 2, 3));
        assertEquals(0x200000 + 27, copy.getAddr(l2, new int[]{2, 3}));
        assertEquals(0x200000 + 27, copy.getAddr(l2, List.of(2, 3)));
        // The true flag adds a further 0x4000 to the address.
        assertEquals(0x200000 + 27 + 0x4000, copy.getAddr(l2, List.of(2, 3), true));
        // Without indices the address is the bank start plus the tensor base only.
        assertEquals(0x200000 + 4, copy.getAddr(l2));

        EltaTixApi control = new EltaTixApi(EngineType.CONTROL);
        // The control view scales the offset by 32, giving 27 * 32 = 864, and adds it to the L2
        // start 0x4000000 from the global view.
        assertEquals(27 * 32, control.getOffset(l2, List.of(2, 3)));
        assertEquals(0x4000000 + 27 * 32, control.getAddr(l2, List.of(2, 3)));
        assertEquals(0, copy.getAddrSpacing());
        // An empty increment list leaves only the base, so the DSPA address is the L1_SDSPA start
        // 8192 plus 4.
        assertEquals(8192 + 4, new EltaTixApi(EngineType.DSPA).getAddr(new TensorDescriptor(MemBankNames.L1_SDSPA, 4, List.of())));

        assertEquals(0x5678, EltaTixApi.getBaseLow(0x12345678));
        assertEquals(0x1234, EltaTixApi.getBaseHigh(0x12345678));
        // The high half is taken without sign extension, so 0x80000000 gives 0x8000 rather than a
        // negative value.
        assertEquals(0x8000, EltaTixApi.getBaseHigh(0x80000000));
    }

    @Test
    void lynxScpuTensorAddressesAreScaledAndPerProcess() {
        select(HwDescSystems.LYNX);
        EltaTixApi scpu = new EltaTixApi(EngineType.SCPU);
        TensorDescriptor l2 = new TensorDescriptor(MemBankNames.L2, 4, List.of(10, 1));
        assertEquals(5, scpu.getAddrSpacing());
        // The offset 27 is shifted left by the spacing 5, giving 864 above the SCPU start of L2;
        // the int[] and List overloads must agree.
        assertEquals(0x02000000 + (27 << 5), scpu.getAddr(l2, List.of(2, 3)));
        assertEquals(0x02000000 + (27 << 5), scpu.getAddr(l2, new int[]{2, 3}));

        TensorDescriptor l1 = new TensorDescriptor(MemBankNames.L1_SDSPA, 4, List.of(1));
        // The trailing 2 does not change the tensor offset, which stays at base 4 (shifted to
        // 128), but moves the address by 2 * 0x100000.
        assertEquals(0x41000000 + 2 * 0x100000 + (4 << 5), scpu.getAddr(l1, 2));
        assertEquals(0, scpu.getOffset(MemBankNames.L2, 3));
        // On LYNX the control view cannot resolve an address without a process and fails with this
        // message.
        assertFails("Should Solve Address According To Processes", () -> new EltaTixApi(EngineType.CONTROL).getAddr(l2));
    }
}
