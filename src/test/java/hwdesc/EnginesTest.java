/*
 * Checks the engine side of IBraveRaSysApi and its static helpers on Caracal, Tiger, Lynx and Lynx
 * in hybrid mode. It covers which engines meet a required EngCapabilities, which SDMA modules each
 * engine has, module sizes, RMA and process indices, region bitmasks, weight arrays, and dropping
 * and restoring DFM capabilities. A test checks one chip and calls HwDescApi.init before selecting
 * the next, because setCrSystem rejects a second, different chip.
 */
package hwdesc;

import static braveRa.common.EnginesTigerCaracal.SDMA_A0;
import static braveRa.common.EnginesTigerCaracal.SDMA_A1;
import static braveRa.common.EnginesTigerCaracal.SDMA_A2;
import static braveRa.common.EnginesTigerCaracal.SDMA_A3;
import static braveRa.common.EnginesTigerCaracal.SDMA_C0;
import static braveRa.common.EnginesTigerCaracal.SDMA_C1;
import static braveRa.common.EnginesTigerCaracal.SDMA_C2;
import static braveRa.common.EnginesTigerCaracal.SDMA_C4;
import static braveRa.common.EnginesTigerCaracal.SDMA_C5;
import static braveRa.common.EnginesTigerCaracal.SDMA_C6;
import static braveRa.common.EnginesTigerCaracal.SDMA_C7;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import braveRa.common.EngCapabilities;
import braveRa.common.EngCapabilities.CopyType;
import braveRa.common.EngCapabilities.EngineType;
import braveRa.common.EngCapabilities.EngineUnderProcess;
import braveRa.common.EngCapabilities.Functionality;
import braveRa.common.EngCapabilities.MemoryConnectivity;
import braveRa.common.EnginesCommon;
import braveRa.common.EnginesTigerCaracal;
import braveRa.common.IBraveRaSysApi;
import braveRa.common.IEngines;
import braveRa.common.Modules;
import braveRa.common.RmaId;
import braveRa.common.SdmaModuls;
import braveRa.lynx.EnginesLynx;

import dsp.common.enums.ProcTypes;

import eltaTix.common.IEltaTixSysApi;
import eltaTix.lynx.DfmPipeChannel;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Jobs 2 to 8: engines, capabilities, modules, RMAs and semaphores, regions, weights, DFM pipes. */
class EnginesTest extends ChipTest {

    /**
     * Builds a COPY-type requirement holding the given memory connectivities; with no arguments
     * only the type is set and the process stays at its default.
     */
    private static EngCapabilities copy(MemoryConnectivity... memories) {
        EngCapabilities requirement = new EngCapabilities(EngineType.COPY);
        requirement.add(memories);
        return requirement;
    }

    /**
     * A copy into L2 that also needs zero padding: on Caracal it matches six engines, while on
     * Tiger and in hybrid mode it matches ten.
     */
    private static EngCapabilities zeroPaddingToL2() {
        EngCapabilities requirement = copy(MemoryConnectivity.SNK_L2);
        requirement.add(Functionality.ZeroPadding);
        return requirement;
    }

    @Test
    void capableEnginesFollowEachChipsTable() {
        IBraveRaSysApi caracal = select(HwDescSystems.CARACAL).getBraveRaApi();
        // Ten of Caracal's 14 engines copy L2 to L2; SDMA_C2 and SDSP_A are not among them.
        assertEquals(Set.of(SDMA_A0, SDMA_A1, SDMA_A2, SDMA_A3, SDMA_C0, SDMA_C1, SDMA_C4, SDMA_C5, SDMA_C6, SDMA_C7),
                caracal.getCapableEngines(copy(MemoryConnectivity.SRC_L2, MemoryConnectivity.SNK_L2)));
        // Requiring zero padding as well drops A2, A3, C0 and C1 from that set.
        assertEquals(Set.of(SDMA_C4, SDMA_C5, SDMA_C6, SDMA_C7, SDMA_A0, SDMA_A1), caracal.getCapableEngines(zeroPaddingToL2()));
        assertEquals(14, caracal.getNumberOfEngines());
        assertEquals(EnginesTigerCaracal.SDSP_A, caracal.getSdspAEngine());
        // Caracal has no SCPU engine and answers null, where Lynx hands back a virtual engine.
        assertNull(caracal.getScpuEngine());
        // Ordinals index the arrays from getProcType2WeightsMap.
        assertEquals(10, caracal.getEngineOrdinal(SDMA_A0));

        Set<IEngines> tigerTable = Set.of(SDMA_C0, SDMA_C1, SDMA_C4, SDMA_C5, SDMA_C6, SDMA_C7, SDMA_A0, SDMA_A1, SDMA_A2, SDMA_A3);
        HwDescApi.init();
        assertEquals(tigerTable, select(HwDescSystems.TIGER).getBraveRaApi().getCapableEngines(zeroPaddingToL2()));
        HwDescApi.init();
        // Hybrid mode selects LYNX but uses the Tiger/Caracal engine enum, so capability lookups
        // answer like Tiger and every EnginesTigerCaracal value is listed.
        IBraveRaSysApi hybrid = selectLynxHybrid().getBraveRaApi();
        assertEquals(tigerTable, hybrid.getCapableEngines(zeroPaddingToL2()));
        assertEquals(EnginesTigerCaracal.values().length, hybrid.getEngineValues().length);
    }

    @Test
    void lynxEnginesAreChosenPerProcess() {
        IBraveRaSysApi lynx = select(HwDescSystems.LYNX).getBraveRaApi();
        EngCapabilities l2ToL2 = copy(MemoryConnectivity.SRC_L2, MemoryConnectivity.SNK_L2);
        l2ToL2.add(CopyType.SDMA);
        // With the process at its default, only PROCESS0's two TDMA engines match. Setting
        // PROCESS2 moves the match to that process, and null lifts the process filter so that 8
        // engines across processes match.
        assertEquals(Set.of(EnginesLynx.PROCESS0_TDMA_A, EnginesLynx.PROCESS0_TDMA_B), lynx.getCapableEngines(l2ToL2));
        l2ToL2.setEngineUnderProcess(EngineUnderProcess.PROCESS2);
        assertEquals(Set.of(EnginesLynx.PROCESS2_TDMA_A, EnginesLynx.PROCESS2_TDMA_B), lynx.getCapableEngines(l2ToL2));
        l2ToL2.setEngineUnderProcess(null);
        assertEquals(8, lynx.getCapableEngines(l2ToL2).size());

        // getEngineValues lists one entry more than getNumberOfEngines counts; the Lynx weight
        // arrays follow the count, with 44 entries.
        assertEquals(44, lynx.getNumberOfEngines());
        assertEquals(45, lynx.getEngineValues().length);
        assertEquals(EnginesCommon.VIRTUAL_SDSPA_ENGINE, lynx.getSdspAEngine());
        assertEquals(EnginesCommon.VIRTUAL_SDSPC_ENGINE, lynx.getSdspCEngine());
        assertEquals(EnginesCommon.VIRTUAL_SCPU_ENGINE, lynx.getScpuEngine());
        assertEquals(EngineType.SCPU, lynx.getEngineCapabilities(EnginesLynx.PROCESS3_SCPU1).getEngineType());
    }

    @Test
    void capabilitiesComplyAsASubsetOfTheSameType() {
        EngCapabilities engine = copy(MemoryConnectivity.SRC_L2, MemoryConnectivity.SNK_L2);
        // Adding NSDMA together with SDMA does not keep NSDMA, as the next check shows.
        engine.add(CopyType.SDMA, CopyType.NSDMA);
        assertFalse(engine.contains(CopyType.NSDMA));
        assertEquals(3, engine.getRank());

        // complyWith asks whether this engine covers a requirement. Every item of the requirement
        // must be in the engine's sets (SNK_L2 yes, SNK_L1A no) and the engine type must match
        // (PSUM fails). A process set on the requirement must equal the engine's, while a null
        // process matches any.
        assertTrue(engine.complyWith(copy(MemoryConnectivity.SNK_L2)));
        assertFalse(engine.complyWith(copy(MemoryConnectivity.SNK_L1A)));
        assertFalse(engine.complyWith(new EngCapabilities(EngineType.PSUM)));
        EngCapabilities otherProcess = copy();
        otherProcess.setEngineUnderProcess(EngineUnderProcess.PROCESS1);
        assertFalse(engine.complyWith(otherProcess));
        otherProcess.setEngineUnderProcess(null);
        assertTrue(engine.complyWith(otherProcess));

        // addAll into an object built without a type takes the source's type and its null process;
        // once the type is set, setEngineType leaves it unchanged.
        EngCapabilities unset = new EngCapabilities();
        unset.addAll(otherProcess);
        assertEquals(EngineType.COPY, unset.getEngineType());
        assertNull(unset.getEngineUnderProcess());
        unset.setEngineType(EngineType.DSPA);
        assertEquals(EngineType.COPY, unset.getEngineType());
    }

    @Test
    void sdmaModulesExistWhereTheTablesSay() {
        IBraveRaSysApi caracal = select(HwDescSystems.CARACAL).getBraveRaApi();
        // isModulExist looks up a module per engine in the selected chip's table. On Caracal the
        // interleaver is on C4 but not C0, zero padding is on A1 but not A2, and a virtual copy
        // engine reports decompression.
        assertTrue(caracal.isModulExist(SdmaModuls.INTERLEAVER, SDMA_C4));
        assertFalse(caracal.isModulExist(SdmaModuls.INTERLEAVER, SDMA_C0));
        assertTrue(caracal.isModulExist(SdmaModuls.DECOMPRESS, SDMA_C2));
        assertTrue(caracal.isModulExist(SdmaModuls.ZPAD, SDMA_A1));
        assertFalse(caracal.isModulExist(SdmaModuls.ZPAD, SDMA_A2));
        assertFalse(caracal.isModulExist(SdmaModuls.AGU_SNK, SDMA_C0));
        assertTrue(caracal.isModulExist(SdmaModuls.DECOMPRESS, EnginesCommon.VIRTUAL_COPY_ENGINE_1));
        // The register-side API asks the same question with the engine first and the module
        // second.
        assertFalse(HwDescApi.getInstance().getCrSysApi().isCpModulExist(SDMA_C0, SdmaModuls.ZPAD));

        HwDescApi.init();
        IBraveRaSysApi tiger = select(HwDescSystems.TIGER).getBraveRaApi();
        assertTrue(tiger.isModulExist(SdmaModuls.ZPAD, SDMA_A2));
        assertTrue(tiger.isModulExist(SdmaModuls.INTERLEAVER, SDMA_C7));
        assertFalse(tiger.isModulExist(SdmaModuls.DECOMPRESS, SDMA_C5));

        HwDescApi.init();
        IBraveRaSysApi lynx = select(HwDescSystems.LYNX).getBraveRaApi();
        assertTrue(lynx.isModulExist(SdmaModuls.INTERLEAVER, EnginesLynx.PROCESS1_TDMA_B));
        assertFalse(lynx.isModulExist(SdmaModuls.INTERLEAVER, EnginesLynx.PROCESS1_TDMA_C));
        assertFalse(lynx.isModulExist(SdmaModuls.DATA_MANIPULATION, EnginesLynx.PROCESS0_SDSP_C));
        assertTrue(lynx.isModulExist(SdmaModuls.WEM, EnginesLynx.PROCESS0_SDSP_C));

        HwDescApi.init();
        IBraveRaSysApi hybrid = selectLynxHybrid().getBraveRaApi();
        assertTrue(hybrid.isModulExist(SdmaModuls.ZPAD, SDMA_C0));
        assertFalse(hybrid.isModulExist(SdmaModuls.INTERLEAVER, SDMA_A0));
    }

    @Test
    void moduleSizesArePerChip() {
        // The static Modules.getModuleSize reads the chip selected at that moment, so each check
        // follows its own select.
        select(HwDescSystems.CARACAL);
        assertEquals(411, Modules.getModuleSize(Modules.SDSP_A_INSTRUCTION_MEMORY_WIDTH));
        HwDescApi.init();
        assertEquals(445, select(HwDescSystems.TIGER).getBraveRaApi().getModuleSize(Modules.SDSP_A_INSTRUCTION_MEMORY_WIDTH));
        HwDescApi.init();
        select(HwDescSystems.LYNX);
        assertEquals(512, Modules.getModuleSize(Modules.SDSP_C_INSTRUCTION_MEMORY_WIDTH));
        assertEquals(2560, Modules.getModuleSize(Modules.SDSP_A_INSTRUCTION_MEMORY_SIZE));
        HwDescApi.init();
        selectLynxHybrid();
        assertEquals(346, Modules.getModuleSize(Modules.SDSP_C_INSTRUCTION_MEMORY_WIDTH));
    }

    @Test
    void rmaProcessAndSemaphoreCounts() {
        IBraveRaSysApi caracal = select(HwDescSystems.CARACAL).getBraveRaApi();
        // The static RmaId and the API's getRmaId both answer for whichever chip is selected.
        assertEquals(4, RmaId.getRmaId(ProcTypes.PROCESS1_SDSPA));
        assertEquals(5, caracal.getRmaId(ProcTypes.PROCESS0_CPL1ATOL2));
        assertEquals(0, RmaId.getProcessIdx(13));
        assertEquals(8, caracal.getNumberOfRmas());
        assertEquals(1, caracal.numOfHwProcesses());
        assertEquals(64, caracal.getNumberOfSemaphores());

        HwDescApi.init();
        IBraveRaSysApi lynx = select(HwDescSystems.LYNX).getBraveRaApi();
        assertEquals(2, RmaId.getRmaId(ProcTypes.PROCESS0_SDSPA));
        // Lynx spreads 16 RMAs over 4 hardware processes, and its ids fit four per process.
        // PROCESS0_SDSPA is 2 and PROCESS2_SDSPA is 10, eight apart, and PROCESS3_CPL2ToL2 is 12,
        // in the fourth block (12 / 4 = 3).
        assertEquals(10, lynx.getRmaId(ProcTypes.PROCESS2_SDSPA));
        assertEquals(12, lynx.getRmaId(ProcTypes.PROCESS3_CPL2ToL2));
        assertEquals(7, lynx.getRmaId(ProcTypes.CONTROL));
        assertEquals(16, lynx.getNumberOfRmas());
        assertEquals(4, lynx.numOfHwProcesses());
        assertEquals(64, lynx.getNumberOfSemaphores());

        assertEquals(0, RmaId.getProcessIdx(4));
        assertEquals(1, RmaId.getProcessIdx(6));
        assertEquals(0, braveRa.caracalTiger.RmaId.getProcessIdx(7));
        assertEquals(2, braveRa.caracalTiger.RmaId.getProcessIdx(9));
        // Likewise 4 / 4 = 1 and 13 / 4 = 3 rounded down give processes 1 and 3.
        assertEquals(1, braveRa.lynx.RmaId.getProcessIdx(4));
        assertEquals(3, braveRa.lynx.RmaId.getProcessIdx(13));

        HwDescApi.init();
        assertEquals(2, selectLynxHybrid().getBraveRaApi().getRmaId(ProcTypes.PROCESS3_SDSPA));
    }

    @Test
    void processOfAProcessTypeIsItsIndex() {
        // getProcess picks the EngineUnderProcess at the process type's index. For CONTROL that
        // index falls outside those values, so an ArrayIndexOutOfBoundsException escapes.
        assertEquals(EngineUnderProcess.PROCESS2, EngCapabilities.getProcess(ProcTypes.PROCESS2_CPL1ATOL1A));
        assertEquals(-1, ProcTypes.VIRTUAL.getProcessIndex());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> EngCapabilities.getProcess(ProcTypes.CONTROL));
    }

    @Test
    void regionMasksOrTheEngineBits() {
        IBraveRaSysApi caracal = select(HwDescSystems.CARACAL).getBraveRaApi();
        // getRma2Rgn ORs one bit per listed engine into a mask: 36 is binary 100100, two bits for
        // the two engines. An empty list gives 0, and an engine with no region bit fails with an
        // AssertionError.
        assertEquals(36, caracal.getRma2Rgn(List.of(SDMA_A0, SDMA_C2)));
        assertEquals(0, caracal.getRma2Rgn(List.of()));
        assertFails("Engine is not defined", () -> caracal.getRma2Rgn(List.of(EnginesCommon.VIRTUAL_COPY_ENGINE_0)));

        IEltaTixSysApi addresses = HwDescApi.getInstance().getAddrManagerApi();
        // getEnRgn and getInvEnRgn map between an engine and its region-enable address in both
        // directions; an address or engine missing from the table fails.
        assertEquals(0x2ffc90, addresses.getEnRgn(SDMA_A0));
        assertEquals(EnginesTigerCaracal.SDSP_A, addresses.getInvEnRgn(0x2ffc98));
        assertFails("Address is not defined", () -> addresses.getInvEnRgn(0x2ffc00));
        assertFails("Engine is not defined", () -> addresses.getEnRgn(EnginesTigerCaracal.SCPU));

        HwDescApi.init();
        assertEquals(0x402ffc84, select(HwDescSystems.TIGER).getAddrManagerApi().getEnRgn(EnginesTigerCaracal.SDSP_C));

        HwDescApi.init();
        IBraveRaSysApi lynx = select(HwDescSystems.LYNX).getBraveRaApi();
        // 0x802 has bits 1 and 11 set for the two engines. The SDSP_C engines of processes 0 and 2
        // OR to 1, so neither sets any bit but bit 0.
        assertEquals(0x802, lynx.getRma2Rgn(List.of(EnginesLynx.PROCESS1_TDMA_A, EnginesLynx.TDMA_L3)));
        assertEquals(1, lynx.getRma2Rgn(List.of(EnginesLynx.PROCESS0_SDSP_C, EnginesLynx.PROCESS2_SDSP_C)));
        assertFails("Engine is not defined", () -> lynx.getRma2Rgn(List.of(SDMA_A0)));
        // Lynx's reverse lookup answers UNDEFINED for an unknown address instead of failing as
        // Caracal's does.
        assertEquals(EnginesCommon.UNDEFINED, HwDescApi.getInstance().getAddrManagerApi().getInvEnRgn(0x802));

        HwDescApi.init();
        IBraveRaSysApi hybrid = selectLynxHybrid().getBraveRaApi();
        // Hybrid mode maps Tiger/Caracal engines, here to bits 0 and 8, and rejects EnginesLynx
        // values.
        assertEquals(0x101, hybrid.getRma2Rgn(List.of(SDMA_A0, SDMA_C4)));
        assertFails("Engine is not defined", () -> hybrid.getRma2Rgn(List.of(EnginesLynx.PROCESS0_TDMA_A)));
    }

    @Test
    void weightsRankTheEnginesOfAProcessType() {
        IBraveRaSysApi caracal = select(HwDescSystems.CARACAL).getBraveRaApi();
        // Each process type has an int array with one weight per engine ordinal, and CONTROL has
        // no array at all.
        assertEquals(12, caracal.getProcType2WeightsMap(ProcTypes.PROCESS0_SDSPC)[caracal.getEngineOrdinal(SDMA_C0)]);
        assertEquals(12, caracal.getProcType2WeightsMap(ProcTypes.PROCESS0_CPL2ToL2)[caracal.getEngineOrdinal(SDMA_C4)]);
        assertEquals(12, caracal.getProcType2WeightsMap(ProcTypes.PROCESS0_CPL2TOL1A)[caracal.getEngineOrdinal(SDMA_A0)]);
        assertNull(caracal.getProcType2WeightsMap(ProcTypes.CONTROL));
        assertTrue(caracal.isEngIdMatching(6, 0));
        assertTrue(caracal.isEngIdMatching(5, 3));
        assertFalse(caracal.isEngIdMatching(1, 3));

        HwDescApi.init();
        IBraveRaSysApi lynx = select(HwDescSystems.LYNX).getBraveRaApi();
        int[] sdspA = lynx.getProcType2WeightsMap(ProcTypes.PROCESS1_SDSPA);
        // Each process type gets its own array object, so changing one cannot change another.
        assertNotSame(sdspA, lynx.getProcType2WeightsMap(ProcTypes.PROCESS1_SDSPC));
        assertEquals(44, sdspA.length);
        assertEquals(7, sdspA[lynx.getEngineOrdinal(EnginesLynx.PROCESS0_TDMA_G)]);
        assertTrue(lynx.isEngIdMatching(1, 3));

        HwDescApi.init();
        // The hybrid array has 14 entries, the engine count Caracal reports, rather than Lynx's
        // 44; its first two ordinals weigh 0.
        assertArrayEquals(new int[]{0, 0, 8, 7, 6, 5, 12, 11, 10, 9, 4, 3, 2, 1},
                selectLynxHybrid().getBraveRaApi().getProcType2WeightsMap(ProcTypes.PROCESS0_CPL2TOL1C));
    }

    @Test
    void lynxDfmPipeIsDroppedAndRestored() {
        // removeDfmFromEngineCapabilities changes the API's capability tables for one process
        // until restoreAllEngineCapabilities undoes it. Dropping DFM channels 2 and 3 of PROCESS1
        // leaves four of its TDMA engines able to send to SDSP_A through DFM, while
        // PROCESS2_TDMA_C keeps the copy type.
        IBraveRaSysApi lynx = select(HwDescSystems.LYNX).getBraveRaApi();
        EngCapabilities toSdspA = copy();
        toSdspA.add(CopyType.MEM_TDMAsnk_DFM_SDSPA);
        toSdspA.setEngineUnderProcess(EngineUnderProcess.PROCESS1);

        lynx.removeDfmFromEngineCapabilities(ProcTypes.PROCESS.PROCESS1, DfmPipeChannel.DFM_PIPE_CHANNEL_2);
        lynx.removeDfmFromEngineCapabilities(ProcTypes.PROCESS.PROCESS1, DfmPipeChannel.DFM_PIPE_CHANNEL_3);
        assertEquals(Set.of(EnginesLynx.PROCESS1_TDMA_A, EnginesLynx.PROCESS1_TDMA_B, EnginesLynx.PROCESS1_TDMA_D,
                EnginesLynx.PROCESS1_TDMA_E), lynx.getCapableEngines(toSdspA));
        assertTrue(lynx.getEngineCapabilities(EnginesLynx.PROCESS2_TDMA_C).contains(CopyType.MEM_TDMAsnk_DFM_SDSPA));

        lynx.restoreAllEngineCapabilities();
        assertTrue(lynx.getEngineCapabilities(EnginesLynx.PROCESS1_TDMA_C).contains(CopyType.MEM_TDMAsnk_DFM_SDSPA));
    }
}
