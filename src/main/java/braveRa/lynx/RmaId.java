/*
 * Translates a process type into an RMA number, and an RMA number back into a process index. For
 * processes 0–3 the RMA number is 4 × process + slot. The copy-pipeline types use slot 0, SDSPC
 * uses slot 1 and SDSPA uses slot 2, while CONTROL takes 7. getProcessIdx reverses this on the
 * LYNX system by grouping RMAs in fours.
 */
package braveRa.lynx;

import dsp.common.enums.ProcTypes;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

public class RmaId {

    /**
     * Calculate rma id that is associated with PROCESS type
     */
    public static Integer getRmaId(ProcTypes procType) {
        Integer rma;
        // Worked example: PROCESS2_SDSPA gives 4 × 2 + 2 = 10, and all five copy-pipeline types of
        // process 3 share RMA 12.
        switch (procType) {
            case CONTROL:
                rma = 7;
                break;
            case PROCESS0_SDSPC:
                rma = 1;
                break;
            case PROCESS1_SDSPC:
                rma = 5;
                break;
            case PROCESS2_SDSPC:
                rma = 9;
                break;
            case PROCESS3_SDSPC:
                rma = 13;
                break;
            case PROCESS0_SDSPA:
                rma = 2;
                break;
            case PROCESS1_SDSPA:
                rma = 6;
                break;
            case PROCESS2_SDSPA:
                rma = 10;
                break;
            case PROCESS3_SDSPA:
                rma = 14;
                break;
            case PROCESS0_CPL1ATOL2:
            case PROCESS0_CPL2TOL1A:
            case PROCESS0_CPL2TOL1C:
            case PROCESS0_CPL2ToL2:
            case PROCESS0_CPL1ATOL1A:
                rma = 0;
                break;
            case PROCESS1_CPL1ATOL2:
            case PROCESS1_CPL2TOL1A:
            case PROCESS1_CPL2TOL1C:
            case PROCESS1_CPL2ToL2:
            case PROCESS1_CPL1ATOL1A:
                rma = 4;
                break;
            case PROCESS2_CPL1ATOL2:
            case PROCESS2_CPL2TOL1A:
            case PROCESS2_CPL2TOL1C:
            case PROCESS2_CPL2ToL2:
            case PROCESS2_CPL1ATOL1A:
                rma = 8;
                break;
            case PROCESS3_CPL1ATOL2:
            case PROCESS3_CPL2TOL1A:
            case PROCESS3_CPL2TOL1C:
            case PROCESS3_CPL2ToL2:
            case PROCESS3_CPL1ATOL1A:
                rma = 12;
                break;
            default:
                // Unlisted types return -1; the assert only stops execution when assertions are
                // enabled, so callers can receive -1.
                rma = -1;
                assert (false);
                break;
        }

        return rma;
    }

    public static Integer getProcessIdx(int rmaId) {
        // On LYNX, RMAs 0–15 map to rmaId / 4, e.g. 10 gives 2 and CONTROL's 7 gives 1; values
        // outside 0–15 fall through to the final return 0, and every other system returns 0.
        if (HwDescApi.getInstance().getCrSystem() == HwDescSystems.LYNX) {
            switch (rmaId) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return 0;
                case 4:
                case 5:
                case 6:
                case 7:
                    return 1;
                case 8:
                case 9:
                case 10:
                case 11:
                    return 2;
                case 12:
                case 13:
                case 14:
                case 15:
                    return 3;
            }
        } else {
            // Tiger
            return 0;
        }

        return 0;
    }
}
