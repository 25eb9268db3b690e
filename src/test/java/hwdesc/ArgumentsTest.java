/*
 * Checks how each chip hands out argument resources: which argument kinds count as normal, AGU or
 * FIFO, the range of procedure ids, argument ids from each bank, and LYNX semaphores. The tests
 * request ids repeatedly from one ArgumentResourcesSet, so each expected id depends on the ids
 * already taken in that test. The ids on CARACAL and TIGER come lowest first from separate ranges.
 * On LYNX the checks cover ids taken as even pairs, AGU ids taken from the top of their bank, and
 * FIFO ids that stay inside one package of four.
 */
package hwdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import braveRa.common.ArgumentDescriptor;
import braveRa.common.ArgumentDescriptor.ArgumentType;
import braveRa.common.ArgumentResources;
import braveRa.common.ArgumentResourcesSet;
import braveRa.common.IArgumentManagerApi;
import braveRa.common.IArgumentResourcesApi;
import braveRa.lynx.SemaphoreAllocator;

import dsp.common.Tuple2;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import java.util.Set;

import org.junit.jupiter.api.Test;

/** Jobs 17 (argument kinds, procedure ids), 18 (argument ids) and 19 (semaphores). */
class ArgumentsTest extends ChipTest {

    /**
     * Checks the granted argument type apart from the ids, because a request can be served with a
     * different type than the one asked for.
     */
    private static void assertTuple(ArgumentType type, Set<Integer> ids, Tuple2<ArgumentType, Set<Integer>> tuple) {
        assertEquals(type, tuple.getFirst());
        assertEquals(ids, tuple.getSecond());
    }

    @Test
    void argumentKindsOfEachChip() {
        IArgumentResourcesApi caracalTiger = select(HwDescSystems.TIGER).getArgumentResourcesApi();
        assertTrue(caracalTiger.isNormalHwArg(ArgumentType.NormalArgument));
        assertFalse(caracalTiger.isNormalHwArg(ArgumentType.AGU1DArgumentSimple));
        assertTrue(caracalTiger.isAguHwArg(ArgumentType.AGU1DArgumentSimple));
        assertTrue(caracalTiger.isAgu1dHwArg(ArgumentType.AdaptiveAGU1DArgument));
        assertTrue(caracalTiger.isAgu2dHwArg(ArgumentType.AGU2DArgument));
        assertTrue(caracalTiger.isFifoHwArg(ArgumentType.FifoCyclicArgument));
        assertEquals(5000, caracalTiger.getMaxNumOfProcedures());
        // Whether CyclicPeriod2Argument counts as an argument depends on the chip: false here,
        // true on LYNX below.
        assertFalse(new ArgumentDescriptor(ArgumentType.CyclicPeriod2Argument, 3).isArgument());

        HwDescApi.init();
        IArgumentResourcesApi lynx = select(HwDescSystems.LYNX).getArgumentResourcesApi();
        assertTrue(lynx.isNormalHwArg(ArgumentType.AGU1DArgumentSimple));
        assertFalse(lynx.isAguHwArg(ArgumentType.AGU1DArgumentSimple));
        assertFalse(lynx.isAgu1dHwArg(ArgumentType.AGU2DArgument));
        assertEquals(65535, lynx.getMaxNumOfProcedures());
        assertTrue(new ArgumentDescriptor(ArgumentType.CyclicPeriod2Argument, 3).isArgument());
        assertFalse(new ArgumentDescriptor().isArgument());
    }

    @Test
    void procedureIdsStopBeforeTheIdsKeptForTheRmas() {
        select(HwDescSystems.CARACAL);
        ArgumentResources.clearResourceAllocCfg();
        // Ids restart at 1 after clearResourceAllocCfg, and both getters draw on the same counter,
        // so the network id that follows is 2.
        assertEquals(1, ArgumentResources.getProcId());
        assertEquals(2, ArgumentResources.getNwProcId());
        // Takes ids 3 to 4935, leaving 4936 as the last id getProcId will give.
        for (int id = 3; id < 5000 - 8 * 8; id++) {
            ArgumentResources.getNwProcId();
        }
        assertEquals(5000 - 64, ArgumentResources.getProcId());
        // getProcId returns -1 past 5000 - 64, while getNwProcId below still returns the next id,
        // 4937.
        assertEquals(-1, ArgumentResources.getProcId());
        assertEquals(5000 - 63, ArgumentResources.getNwProcId());
        // The counter is cleared again so that later tests start from 1.
        ArgumentResources.clearResourceAllocCfg();
        assertEquals(1, ArgumentResources.getProcId());
    }

    @Test
    void caracalTigerIdsComeLowestFirstFromTheirRanges() {
        IArgumentManagerApi manager = select(HwDescSystems.CARACAL).getArgumentManagerApi();
        ArgumentResourcesSet args = new ArgumentResourcesSet();
        // On CARACAL the normal ids start at 2; 2 and 3 are handed out, then 2 is freed and handed
        // out again, showing that the lowest free id is reused first.
        assertEquals(Set.of(2), manager.getSimpleArgumentId(ArgumentType.NormalArgument, args));
        assertEquals(Set.of(3), manager.getSimpleArgumentId(ArgumentType.NormalArgument, args));
        manager.freeSimpleArgumentId(2, args);
        assertEquals(Set.of(2), manager.getSimpleArgumentId(ArgumentType.NormalArgument, args));
        // With 2 ids in use, 124 remain free, so the range holds 126 ids.
        assertEquals(124, manager.getNumOfFreeSimpleArguments(args));
        assertEquals(2, manager.getSimpleArgumentUsage(args));
        // The empty loop body drains the range; getSimpleArgumentId returns an empty set once no
        // id is left.
        while (!manager.getSimpleArgumentId(ArgumentType.NormalArgument, args).isEmpty()) {
        }
        assertEquals(126, manager.getSimpleArgumentUsage(args));

        // 2D AGU ids start at 128 and 1D ids at 160; after one 2D id is taken 31 remain, so the 2D
        // range holds 32 ids.
        assertEquals(Set.of(128), manager.get2dAguArgumentId(args));
        assertEquals(Set.of(160), manager.get1dAguArgumentId(args));
        assertEquals(31, manager.getNumOfFree2dAguArgument(args));
        assertEquals(1, manager.get1dAguArgumentUsage(args));

        // FIFO ids start at 192; eight FIFO requests exhaust the range, and the ninth gets an
        // empty set.
        assertEquals(Set.of(192), manager.getFifoArgumentId(args, 32));
        for (int fifo = 1; fifo < 8; fifo++) {
            manager.getFifoArgumentId(args, 1);
        }
        assertEquals(Set.of(), manager.getFifoArgumentId(args, 1));
        assertEquals(8, manager.getFifoArgumentUsage(args));
        assertEquals(0, manager.getNumOfFreeFifoArguments(args));
    }

    @Test
    void caracalTigerOneDAguFallsBackToTwoD() {
        IArgumentManagerApi manager = select(HwDescSystems.TIGER).getArgumentManagerApi();
        ArgumentResourcesSet args = new ArgumentResourcesSet();
        // The adaptive 1D request is served from the 1D range, and the loop then takes the
        // remaining 31 of its 32 ids.
        assertTuple(ArgumentType.AdaptiveAGU1DArgument, Set.of(160), manager.getAguArgumentId(ArgumentType.AdaptiveAGU1DArgument, args));
        for (int agu = 1; agu < 32; agu++) {
            manager.get1dAguArgumentId(args);
        }
        assertEquals(0, manager.getNumOfFree1dAguArgument(args));
        // With no 1D id left, a 1D request is granted a 2D id and reports AGU2DArgument; a normal
        // kind gets NoneArgument with no ids.
        assertTuple(ArgumentType.AGU2DArgument, Set.of(128), manager.getAguArgumentId(ArgumentType.AGU1DArgument, args));
        assertTuple(ArgumentType.AGU2DArgument, Set.of(129), manager.getAguArgumentId(ArgumentType.AGU2DArgument, args));
        assertTuple(ArgumentType.NoneArgument, Set.of(), manager.getAguArgumentId(ArgumentType.NormalArgument, args));
        assertEquals(2, manager.get2dAguArgumentUsage(args));
    }

    @Test
    void lynxSimpleIdsAndEvenPairs() {
        IArgumentManagerApi manager = select(HwDescSystems.LYNX).getArgumentManagerApi();
        ArgumentResourcesSet args = new ArgumentResourcesSet();
        assertEquals(Set.of(0), manager.getSimpleArgumentId(ArgumentType.NormalArgument, args));
        // A CyclicPeriod2 request needs an even pair, so it skips the free id 1 and takes 2 and 3;
        // the next normal request then fills 1.
        assertEquals(Set.of(2, 3), manager.getSimpleArgumentId(ArgumentType.CyclicPeriod2Argument, args));
        assertEquals(Set.of(1), manager.getSimpleArgumentId(ArgumentType.NormalArgument, args));
        assertEquals(Set.of(4, 5), manager.getSimpleArgumentId(ArgumentType.AGU1DArgumentSimple, args));
        // A FIFO kind gets nothing from the simple bank.
        assertEquals(Set.of(), manager.getSimpleArgumentId(ArgumentType.FifoSimpleArgument, args));
        while (!manager.getSimpleArgumentId(ArgumentType.NormalArgument, args).isEmpty()) {
        }
        // Draining the bank uses all 128 normal ids.
        assertEquals(128, manager.getSimpleArgumentUsage(args));
        assertEquals(0, manager.getNumOfFreeSimpleArguments(args));
        manager.freeSimpleArgumentId(127, args);
        // Only the odd id 127 is free, so no even pair can be formed, while a single normal id
        // still gets 127.
        assertEquals(Set.of(), manager.getSimpleArgumentId(ArgumentType.CyclicPeriod2Argument, args));
        assertEquals(Set.of(127), manager.getSimpleArgumentId(ArgumentType.NormalArgument, args));
    }

    @Test
    void lynxAguIdsComeFromTheTopOfOneBank() {
        IArgumentManagerApi manager = select(HwDescSystems.LYNX).getArgumentManagerApi();
        ArgumentResourcesSet args = new ArgumentResourcesSet();
        // AGU ids are taken downward from 191, the top of the bank; the 2D pair that follows is
        // 189 and 190.
        assertTuple(ArgumentType.AGU1DArgument, Set.of(191), manager.getAguArgumentId(ArgumentType.AGU1DArgument, args));
        assertTuple(ArgumentType.AGU2DArgument, Set.of(189, 190), manager.getAguArgumentId(ArgumentType.AGU2DArgument, args));
        // Three ids are taken above; 61 more use up all 64, so the adaptive request gets
        // NoneArgument.
        for (int agu = 3; agu < 64; agu++) {
            manager.get1dAguArgumentId(args);
        }
        assertTuple(ArgumentType.NoneArgument, Set.of(), manager.getAguArgumentId(ArgumentType.AdaptiveAGU1DArgument, args));
    }

    @Test
    void lynxFifoIdsStayInsideOnePackageOfFour() {
        IArgumentManagerApi manager = select(HwDescSystems.LYNX).getArgumentManagerApi();
        ArgumentResourcesSet args = new ArgumentResourcesSet();
        // The test expects a second argument of 8 to take one id, 9 two ids, 32 a whole package of
        // four (196 to 199) and 33 none; the ids 193 and 194 fill the rest of the first package
        // starting at 192.
        assertEquals(Set.of(192), manager.getFifoArgumentId(args, 8));
        assertEquals(Set.of(196, 197, 198, 199), manager.getFifoArgumentId(args, 32));
        assertEquals(Set.of(193, 194), manager.getFifoArgumentId(args, 9));
        assertEquals(Set.of(), manager.getFifoArgumentId(args, 33));
        // 192, 193, 194 and 196 to 199 make 7 ids in use.
        assertEquals(7, manager.getFifoArgumentUsage(args));

        Set<Integer> last = Set.of();
        // Thirty requests for whole packages fill the packages from 200 up, so the last one is 316
        // to 319, the top of the 128-id FIFO bank.
        for (int fifo = 2; fifo < 32; fifo++) {
            last = manager.getFifoArgumentId(args, 32);
        }
        assertEquals(Set.of(316, 317, 318, 319), last);
        // Only 195 is left, in the first package, and after it is taken all 128 ids are in use.
        assertEquals(Set.of(195), manager.getFifoArgumentId(args, 1));
        assertEquals(Set.of(), manager.getFifoArgumentId(args, 1));
        assertEquals(128, manager.getFifoArgumentUsage(args));
        assertEquals(0, manager.getNumOfFreeFifoArguments(args));
    }

    @Test
    void lynxSemaphoresArePrivateThenShared() {
        select(HwDescSystems.LYNX);
        SemaphoreAllocator.clearSemaphores();
        for (int semaphore = 0; semaphore < 4; semaphore++) {
            // For argument 3 the ids count up from 0, and a request with 15 starts again at 0.
            assertEquals(semaphore, SemaphoreAllocator.getSemaphore(3));
        }
        assertEquals(4, SemaphoreAllocator.getSemaphore(3));
        assertEquals(0, SemaphoreAllocator.getSemaphore(15));
        assertEquals(64, SemaphoreAllocator.getNumOfSemaphores());
        // Ids 5 to 23 follow for argument 3, after which the next request fails with the shortage
        // message.
        for (int shared = 5; shared < 24; shared++) {
            assertEquals(shared, SemaphoreAllocator.getSemaphore(3));
        }
        assertFails("Lack Of Semaphores", () -> SemaphoreAllocator.getSemaphore(3));
        // clearSemaphores resets the count, so the next request gets 0 again.
        SemaphoreAllocator.clearSemaphores();
        assertEquals(0, SemaphoreAllocator.getSemaphore(3));
    }
}
