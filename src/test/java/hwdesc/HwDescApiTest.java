/*
 * Checks chip selection on the HwDescApi singleton: the API classes and target name each chip
 * hands out, and the hybrid variant behind the static lynxHybridEngines flag. It also checks that
 * init or clearCrSystem must drop a chip before another can be chosen, and that every API fails
 * with one message until a chip is chosen. The static WorkInProcess chip flags and the
 * CfgOptimizationLevel bit mask are covered as well.
 */
package hwdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import braveRa.caracal.BraveRaSysApiCarcal;
import braveRa.caracalTiger.ChipPackagingApiSdspV1;
import braveRa.common.ArgumentResources;
import braveRa.common.BraveRaSysApiUndefined;
import braveRa.common.CfgOptimizationLevel;
import braveRa.common.Modules;
import braveRa.lynx.BraveRaSysApiLynxEngines;
import braveRa.lynx.BraveRaSysApiLynxHybrid;
import braveRa.lynx.ChipPackagingApiSdspV2;
import braveRa.tiger.BraveRaSysApiTiger;

import dsp.common.enums.MemBankNames;

import eltaTix.lynx.EltaTixSysApiLynx;
import eltaTix.tiger.EltaTixSysApiTiger;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;
import lorbeNo.common.ProtiumMode;

import quaraVia.caracal.QuaraViaSysApiCaracal;
import quaraVia.lynx.QuaraViaSysApiLynx;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import solbeNor.WorkInProcess;

/** Jobs 1 (select a chip) and 22 (chip configuration flags). */
class HwDescApiTest extends ChipTest {

    @AfterEach
    void noOptimization() {
        // The optimization level is static, so it goes back to None after each test and cannot
        // leak into the next.
        CfgOptimizationLevel.setCfgOptLevel(CfgOptimizationLevel.None.getValue());
    }

    @Test
    void selectingAChipHandsOutItsApis() {
        HwDescApi caracal = select(HwDescSystems.CARACAL);
        assertEquals(HwDescSystems.CARACAL, caracal.getCrSystem());
        assertEquals("IMX500", caracal.getTargetName());
        assertInstanceOf(BraveRaSysApiCarcal.class, caracal.getBraveRaApi());
        assertInstanceOf(QuaraViaSysApiCaracal.class, caracal.getCrSysApi());
        assertInstanceOf(ChipPackagingApiSdspV1.class, caracal.getChipPackagingApi());

        HwDescApi.init();
        HwDescApi tiger = select(HwDescSystems.TIGER);
        assertEquals("SVP8150", tiger.getTargetName());
        assertInstanceOf(BraveRaSysApiTiger.class, tiger.getBraveRaApi());
        assertInstanceOf(EltaTixSysApiTiger.class, tiger.getAddrManagerApi());

        // clearCrSystem frees the selection just as init does, which lets LYNX follow TIGER.
        HwDescApi.clearCrSystem();
        HwDescApi lynx = select(HwDescSystems.LYNX);
        assertEquals("LYNX", lynx.getTargetName());
        assertInstanceOf(BraveRaSysApiLynxEngines.class, lynx.getBraveRaApi());
        assertInstanceOf(QuaraViaSysApiLynx.class, lynx.getCrSysApi());
        assertInstanceOf(EltaTixSysApiLynx.class, lynx.getAddrManagerApi());
        assertInstanceOf(ChipPackagingApiSdspV2.class, lynx.getChipPackagingApi());
        // The Protium mode stays null until a caller sets it.
        assertNull(lynx.getProtiumMode());
        lynx.setProtiumMode(ProtiumMode.SIMULATOR_MODE);
        assertEquals(ProtiumMode.SIMULATOR_MODE, lynx.getProtiumMode());

        HwDescApi.init();
        // With the flag set, selecting LYNX hands out the hybrid engine API.
        assertInstanceOf(BraveRaSysApiLynxHybrid.class, selectLynxHybrid().getBraveRaApi());
    }

    @Test
    void initAndClearDropTheSelectedChip() {
        select(HwDescSystems.TIGER);
        HwDescApi.clearCrSystem();
        HwDescApi api = HwDescApi.getInstance();
        assertEquals(HwDescSystems.UNDEFINED, api.getCrSystem());
        assertInstanceOf(BraveRaSysApiUndefined.class, api.getBraveRaApi());
        // With no chip selected, the target name still answers IMX500, the name Caracal reports.
        assertEquals("IMX500", api.getTargetName());
    }

    @Test
    void anotherChipNeedsInitFirst() {
        HwDescApi api = select(HwDescSystems.CARACAL);
        // Selecting the chip that is already selected is accepted; only a different chip fails,
        // until init resets the instance.
        api.setCrSystem(HwDescSystems.CARACAL);
        assertThrows(AssertionError.class, () -> api.setCrSystem(HwDescSystems.TIGER));
        HwDescApi.init();
        assertEquals(HwDescSystems.TIGER, select(HwDescSystems.TIGER).getCrSystem());
    }

    @Test
    void beforeAChipIsSelectedEveryApiFails() {
        HwDescApi api = HwDescApi.getInstance();
        // Until a chip is selected, each API and the static ArgumentResources and Modules helpers
        // fail with the same message, but getArgumentManagerApi simply returns null.
        assertFails("Chip is not defined", () -> api.getBraveRaApi().getNumberOfEngines());
        assertFails("Chip is not defined", () -> Modules.getModuleSize(Modules.SDSP_A_INSTRUCTION_MEMORY_SIZE));
        assertFails("Chip is not defined", () -> api.getCrSysApi().getSdmaRegs());
        assertFails("Chip is not defined", () -> api.getAddrManagerApi().getGlobalMemBankStartAddr(MemBankNames.L2));
        assertFails("Chip is not defined", () -> api.getAddrManagerApi().getScpuMemBankStartAddr(MemBankNames.L2));
        assertFails("Chip is not defined", () -> api.getArgumentResourcesApi().getMaxNumOfProcedures());
        assertFails("Chip is not defined", ArgumentResources::getProcId);
        assertFails("Chip is not defined", () -> api.getChipPackagingApi().cfgConvArgumentsToJson("."));
        assertNull(api.getArgumentManagerApi());
    }

    @Test
    void chipConfigurationSetsTheLynxOrTheCaracalTigerFlags() {
        // setChipConfiguration writes static fields that persist after the call, and a TIGER
        // configuration overwrites what LYNX set.
        WorkInProcess.setChipConfiguration(HwDescSystems.LYNX);
        assertTrue(WorkInProcess.rmaMasterFeature);
        assertEquals(0, WorkInProcess.addressAdjust);

        WorkInProcess.setChipConfiguration(HwDescSystems.TIGER);
        assertFalse(WorkInProcess.rmaMasterFeature);
        assertEquals(2, WorkInProcess.addressAdjust);
    }

    @Test
    void optimizationLevelIsABitMask() {
        // isOptimized tests an option's bits against the stored level. 0x03 turns on both options,
        // the CancelGlobalLocalBasesOpt value alone leaves ForceSingleCopyOpt off, and None
        // reports false even under 0x03.
        CfgOptimizationLevel.setCfgOptLevel(0x03);
        assertTrue(CfgOptimizationLevel.ForceSingleCopyOpt.isOptimized());
        assertTrue(CfgOptimizationLevel.CancelGlobalLocalBasesOpt.isOptimized());
        assertFalse(CfgOptimizationLevel.None.isOptimized());

        CfgOptimizationLevel.setCfgOptLevel(CfgOptimizationLevel.CancelGlobalLocalBasesOpt.getValue());
        assertFalse(CfgOptimizationLevel.ForceSingleCopyOpt.isOptimized());
        assertTrue(CfgOptimizationLevel.CancelGlobalLocalBasesOpt.isOptimized());
    }
}
