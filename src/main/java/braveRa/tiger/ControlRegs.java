/*
 * Assigns each of the eight RMA control registers an index from 0 to 7. getAll builds a fresh map
 * on each call, so callers may modify it freely, and get does nothing.
 */
package braveRa.tiger;

import braveRa.common.ControlRegsE;

import java.util.HashMap;
import java.util.Map;

public class ControlRegs {

    public static void get(ControlRegsE regId) {
    }

    /**
     * Get all elements from that enumerator
     */
    public static Map<ControlRegsE, Integer> getAll() {
        Map<ControlRegsE, Integer> map = new HashMap<>();
        map.put(ControlRegsE.RSTRT_CTL,  0);
        map.put(ControlRegsE.RMA_CFG,    1);
        map.put(ControlRegsE.ENG_SMPR,   2);
        map.put(ControlRegsE.RMA2Q,      3);
        map.put(ControlRegsE.RMA2RGN,    4);
        map.put(ControlRegsE.RMA_STAT,   5);
        map.put(ControlRegsE.RMA_IRPTC,  6);
        map.put(ControlRegsE.SMPR_EN_BUS,7);

        return map;
    }

}
