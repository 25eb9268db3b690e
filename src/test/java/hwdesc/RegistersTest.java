/*
 * Checks the register tables and addresses that IQuaraViaSysApi gives for each chip, plus the
 * static ResourceAllocCfg queue helpers. Caracal and Tiger share one SDMA register map and have no
 * PSE registers, while Lynx has its own larger SDMA map and a PSE map.
 */
package hwdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import braveRa.common.ControlRegsE;
import braveRa.common.EnginesTigerCaracal;
import braveRa.common.ResourceAllocCfg;
import braveRa.common.SdmaRegsE;
import braveRa.lynx.PseRegsE;

import dsp.common.enums.ProcTypes;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import quaraVia.common.CfgConvRegisters;
import quaraVia.common.IQuaraViaSysApi;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Jobs 9 (register maps) and 10 (register addresses). */
class RegistersTest extends ChipTest {

    @Test
    void registerMapsOfEachChip() {
        // init inside the loop is needed because the second pass selects a different chip.
        for (HwDescSystems chip : new HwDescSystems[]{HwDescSystems.CARACAL, HwDescSystems.TIGER}) {
            HwDescApi.init();
            IQuaraViaSysApi caracalTiger = select(chip).getCrSysApi();
            Map<SdmaRegsE, Integer> sdma = caracalTiger.getSdmaRegs();
            assertEquals(134, sdma.size());
            assertEquals(41, sdma.get(SdmaRegsE.SNIFFER_EN));
            assertEquals(74, sdma.get(SdmaRegsE.CORE_0_DECOMP_CFG_0));
            assertEquals(7, caracalTiger.getControlRegs().get(ControlRegsE.SMPR_EN_BUS));
            assertNull(caracalTiger.getPseRegs());
        }

        HwDescApi.init();
        IQuaraViaSysApi lynx = select(HwDescSystems.LYNX).getCrSysApi();
        Map<SdmaRegsE, Integer> sdma = lynx.getSdmaRegs();
        assertEquals(148, sdma.size());
        assertEquals(0x000, sdma.get(SdmaRegsE.RSTRT_MSK));
        assertEquals(0x01C, sdma.get(SdmaRegsE.SRC_ND_AGU_INC_1));
        assertEquals(0x0E8, sdma.get(SdmaRegsE.CORE_0_D_MANIP_VTHRESH_HIGH));
        assertEquals(0x24C, sdma.get(SdmaRegsE.SNK_COMP_POINTS_14));
        Map<PseRegsE, Integer> pse = lynx.getPseRegs();
        assertEquals(15, pse.size());
        assertEquals(0x38, pse.get(PseRegsE.MAX));
        assertEquals(8, lynx.getControlRegs().size());
    }

    @Test
    void registerAddressesOfEachChip() {
        IQuaraViaSysApi caracal = select(HwDescSystems.CARACAL).getCrSysApi();
        assertEquals(0x2FDD00, caracal.getRegisterAddress(CfgConvRegisters.DNN_SMPR_BANK));
        // getRmaBase takes a process type, an int or an Integer. Bases step by 0x20: ids 3 and 7
        // are 0x80 apart, and Tiger's id 5 is 0x2fbc60 plus 2 × 0x20, with 0x40000000 added.
        assertEquals(0x2fbc80, caracal.getRmaBase(ProcTypes.PROCESS0_SDSPA));
        assertEquals(0x2fbc60, caracal.getRmaBase(3));
        assertEquals(0x2fbce0, caracal.getRmaBase(Integer.valueOf(7)));
        assertEquals(0x2FDDE4, caracal.getSmphRegAddr(ProcTypes.CONTROL, 1));
        assertEquals(0x3FFF, caracal.getSdmaMaxDimSizeZp());
        assertThrows(AssertionError.class, () -> caracal.getRegisterAddress(CfgConvRegisters.NCO3DU0_FLIP));
        // Caracal has 8 RMAs, numbered 0 to 7, so id 8 fails, as does a register Caracal lacks.
        assertThrows(AssertionError.class, () -> caracal.getRmaBase(8));

        HwDescApi.init();
        IQuaraViaSysApi tiger = select(HwDescSystems.TIGER).getCrSysApi();
        assertEquals(0x402F8780, tiger.getRegisterAddress(CfgConvRegisters.DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_NEAREST));
        assertEquals(0x402FBCA0, tiger.getRmaBase(5));
        assertEquals(0x402FDD8C, tiger.getSmphRegAddr(ProcTypes.PROCESS0_SDSPA, 3));
        assertEquals(0x3FFF, tiger.getSdmaMaxDimSizeZp());

        HwDescApi.init();
        IQuaraViaSysApi lynx = select(HwDescSystems.LYNX).getCrSysApi();
        assertEquals(0x402FDD00, lynx.getRegisterAddress(CfgConvRegisters.DNN_SMPR_BANK));
        assertEquals(0x402F874C, lynx.getRegisterAddress(CfgConvRegisters.NCO3DU0_CFG));
        assertEquals(0x402F8774, lynx.getRegisterAddress(CfgConvRegisters.DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_X));
        // On Lynx the RMA base for this process type is 0.
        assertEquals(0, lynx.getRmaBase(ProcTypes.PROCESS1_SDSPC));
        assertEquals(0x402FDD14, lynx.getSmphRegAddr(ProcTypes.PROCESS2_SDSPA, 5));
        assertEquals(0x3FFF, lynx.getSdmaMaxDimSizeZp());
    }

    @Test
    void queuesFollowTheRmaLayout() {
        select(HwDescSystems.LYNX);
        // ResourceAllocCfg is static and follows the selected chip, here Lynx. getQueueAddr adds 4
        // bytes per queue to 0x402DF000, so queue 5 sits 20 bytes in.
        assertEquals(38, ResourceAllocCfg.getQueueId(ProcTypes.PROCESS0_SDSPC, 1));
        assertEquals(4, ResourceAllocCfg.getQueueId(ProcTypes.PROCESS0_SDSPA, 0));
        assertEquals(23, ResourceAllocCfg.getQueueId(1, 1));
        assertEquals(6, ResourceAllocCfg.getQueueId(3, 0));
        assertEquals(0x402DF000 + 20, ResourceAllocCfg.getQueueAddr(5));

        // getSdspType returns SDSP_A from a list holding both SDSP_A and SDSP_C, and null when the
        // list has no SDSP engine.
        assertEquals(EnginesTigerCaracal.SDSP_A, ResourceAllocCfg.getSdspType(
                List.of(EnginesTigerCaracal.SDMA_C0, EnginesTigerCaracal.SDSP_A, EnginesTigerCaracal.SDSP_C)));
        assertNull(ResourceAllocCfg.getSdspType(List.of(EnginesTigerCaracal.SDMA_C0)));
    }
}
