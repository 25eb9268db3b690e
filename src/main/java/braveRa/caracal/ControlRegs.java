/*
 * Gives each of eight control-register ids a fixed index from 0 to 7. getAll builds a new HashMap
 * on each call, so changes made by one caller don't reach another, and get has an empty body.
 */
package braveRa.caracal;

import braveRa.common.ControlRegsE;

import java.util.HashMap;
import java.util.Map;

public class ControlRegs {
        public static void get(ControlRegsE regId) {

        }

        public static Map<ControlRegsE, Integer> getAll() {
                Map<ControlRegsE, Integer> map = new HashMap<>();
                map.put(ControlRegsE.RSTRT_CTL, 0);
                map.put(ControlRegsE.RMA_CFG, 1);
                map.put(ControlRegsE.ENG_SMPR, 2);
                map.put(ControlRegsE.RMA2Q, 3);
                map.put(ControlRegsE.RMA2RGN, 4);
                map.put(ControlRegsE.RMA_STAT, 5);
                map.put(ControlRegsE.RMA_IRPTC, 6);
                map.put(ControlRegsE.SMPR_EN_BUS, 7);


                return map;
        }
}
