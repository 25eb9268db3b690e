/*
 * Turns an RMA id, given directly or looked up from a process type through RmaId, into
 * control-register addresses. These are a per-RMA base from a fixed table and a semaphore register
 * address computed from a bank base. Both getCntrlRmaBase overloads hold the same table.
 */
package braveRa.caracal;

import braveRa.common.RmaId;
import braveRa.common.SystemConstants;

import dsp.common.enums.ProcTypes;

public class ResourceAddr {
    public static Integer getCntrlRmaBase(ProcTypes procType) {
        int rma = RmaId.getRmaId(procType);
        Integer base;
        // Bases step by 0x20 from 0x2fbc00, so RMA n maps to 0x2fbc00 + n*0x20; for example, RMA 3
        // gives 0x2fbc60. An id outside 0–7 fails the assert only when assertions are enabled;
        // otherwise -1 is returned.
        switch (rma){
            case 0:
                base = 0x2fbc00;
                break;
            case 1:
                base = 0x2fbc20;
                break;
            case 2:
                base = 0x2fbc40;
                break;
            case 3:
                base = 0x2fbc60;
                break;
            case 4:
                base = 0x2fbc80;
                break;
            case 5:
                base = 0x2fbca0;
                break;
            case 6:
                base = 0x2fbcc0;
                break;
            case 7:
                base = 0x2fbce0;
                break;
            default:
                base = -1;
                assert(false);
                break;
        }
        return base;
    }

    public static Integer getSmphRegAddr(ProcTypes procType, int smphIndex) {
        // Each semaphore takes four bytes (the shift by 2), counted RMA by RMA: RMA 0 with index 3
        // gives 0x2FDD00 + (3<<2) = 0x2FDD0C. smphIndex is not range-checked.
        return 0x2FDD00 + ((RmaId.getRmaId(procType)*SystemConstants.numOfSemaphoresPerRma+smphIndex)<<2);
    }

    public static Integer getCntrlRmaBase(int rma) {
        Integer base;
        switch (rma){
            case 0:
                base = 0x2fbc00;
                break;
            case 1:
                base = 0x2fbc20;
                break;
            case 2:
                base = 0x2fbc40;
                break;
            case 3:
                base = 0x2fbc60;
                break;
            case 4:
                base = 0x2fbc80;
                break;
            case 5:
                base = 0x2fbca0;
                break;
            case 6:
                base = 0x2fbcc0;
                break;
            case 7:
                base = 0x2fbce0;
                break;
            default:
                base = -1;
                assert(false);
                break;
        }
        return base;
    }
}
