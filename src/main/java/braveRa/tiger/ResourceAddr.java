/*
 * Computes register addresses for Tiger RMAs from an RMA number. Control blocks start at
 * 0x402FBC00 and step 0x20 per RMA, and semaphore registers are 4-byte words indexed by RMA and
 * slot.
 */
package braveRa.tiger;

import braveRa.common.RmaId;
import braveRa.common.SystemConstants;

import dsp.common.enums.ProcTypes;

public class ResourceAddr {


    public static Integer getCntrlRmaBase(ProcTypes procType) {
        int rma = RmaId.getRmaId(procType);
        Integer base;

        // Worked example: RMA 5 gives 0x402FBC00 + 5 × 0x20 = 0x402FBCA0. Numbers outside 0–7
        // return -1, and the assert only fires when assertions are enabled.
        switch (rma) {
            case 0: base = 0x402FBC00;
            break;
            case 1: base = 0x402FBC20;
            break;
            case 2: base = 0x402FBC40;
            break;
            case 3: base = 0x402FBC60;
            break;
            case 4: base = 0x402FBC80;
            break;
            case 5: base = 0x402FBCA0;
            break;
            case 6: base = 0x402FBCC0;
            break;
            case 7: base = 0x402FBCE0;
            break;
            default: base = -1;
                assert(false);
            break;
        }
        return base;
    }

    /**
     * The slot is rma × numOfSemaphoresPerRma + smphIndex, shifted left by 2 to give a byte offset
     * from 0x402FDD00.
     */
    public static Integer getSmphRegAddr(ProcTypes procType, int smphIndex) {
        // Set base offset
        return 0x402FDD00 + ((RmaId.getRmaId(procType) * SystemConstants.numOfSemaphoresPerRma + smphIndex) << 2);
    }

    // c&p of the prev function:
    public static Integer getCntrlRmaBase(int rma) {
        // Same table as the ProcTypes overload, for callers that already hold an RMA number.
        Integer base;

        switch (rma) {
            case 0: base = 0x402FBC00;
                break;
            case 1: base = 0x402FBC20;
                break;
            case 2: base = 0x402FBC40;
                break;
            case 3: base = 0x402FBC60;
                break;
            case 4: base = 0x402FBC80;
                break;
            case 5: base = 0x402FBCA0;
                break;
            case 6: base = 0x402FBCC0;
                break;
            case 7: base = 0x402FBCE0;
                break;
            default: base = -1;
                assert(false);
                break;
        }
        return base;
    }
}
