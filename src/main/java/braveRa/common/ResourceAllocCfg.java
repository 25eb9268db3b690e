/*
 * Provides fixed resource-allocation settings and computes queue ids and register addresses from
 * an RMA id and a nesting level.
 */
package braveRa.common;

import quaraVia.common.CfgConvRegisters;

import dsp.common.enums.ProcTypes;

import lorbeNo.common.HwDescApi;

import java.util.List;

public class ResourceAllocCfg {

    public static Integer getRegSpacingBits() {
        return 2;
    }

    public static boolean ForceSingleCopyDefault = false;

    public static int ParallelCopyEng = 2;

    /**
     * Returns the first SDSP A or SDSP C engine in list order, or null if there is none.
     */
    public static IEngines getSdspType(List<IEngines> engines) {
        for (IEngines engine : engines) {
            if (engine.isSdspCEngine() || engine.isSdspAEngine())
                return engine;
        }
        return null;
    }

    /**
     * At nesting level 0 the queue id is twice the RMA id: RMA 3 gives 6. At deeper levels the
     * result also depends on the chip's RMA count. For RMA 1, level 2 and 16 RMAs it is 2 + 6 + 32
     * - 1 = 39.
     */
    public static Integer getQueueId(ProcTypes procType, Integer nestingLevel) {
        Integer rma = RmaId.getRmaId(procType);
        if (nestingLevel.intValue() == 0) {
            return 2 * rma;
        }
        return nestingLevel + 6 * rma + 2 * HwDescApi.getInstance().getBraveRaApi().getNumberOfRmas() - 1;
    }

    /**
     * Uses a fixed 8 instead of the chip's RMA count and omits the -1. RMA 1 at level 2 therefore
     * gives 2 + 6 + 16 = 24.
     */
    public static Integer getQueueId(Integer rma, Integer nestingLevel) {
        if (nestingLevel.intValue() == 0) {
            return nestingLevel + 2 * rma;
        }
        return nestingLevel + 6 * rma + 2 * 8;
    }

    /**
     * Queue registers are 4 bytes apart from the Q0 pointer register, so queue 5 sits at that base
     * plus 20.
     */
    public static Integer getQueueAddr(int queueId) {
        return HwDescApi.getInstance().getCrSysApi()
                .getRegisterAddress(CfgConvRegisters.DNN_Q_AI_PTRS_Q0_QUEUE_PTR_AI).intValue() + queueId * 4;
    }

}
