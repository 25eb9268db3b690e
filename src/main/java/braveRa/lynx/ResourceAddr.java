/*
 * Computes resource addresses and engine region masks. A shared AddressMapper, built at class
 * load, supplies the semaphore bank base, while the RMA control bases are fixed at zero. Two
 * static tables give each engine one bit: engine2rgnHybridMap for EnginesTigerCaracal engines and
 * engine2rgnMap for EnginesLynx engines. getRma2RgnHybrid and getRma2Rgn OR the bits of a list of
 * engines into a single mask, and BraveRaSysApiLynxHybrid.getRma2Rgn chooses between the two.
 */
package braveRa.lynx;

import eltaTix.common.AddressMapper;
import eltaTix.common.AddressMapperBuilder;

import braveRa.common.EnginesTigerCaracal;
import braveRa.common.IEngines;

import dsp.common.TestOptions;
import dsp.common.chip.Consts;
import dsp.common.enums.ProcTypes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceAddr {

    private static AddressMapper addressMapper= new AddressMapperBuilder().build(Consts.systemHwInterfaceStr);

    /**
     * Every proc type gets base 0; the argument is not read.
     */
    public static Integer getCntrlRmaBase(ProcTypes procType) {
        return 0x0;
    }

    /**
     * Each semaphore register takes 4 bytes above the DNN_SMPR_BANK base, hence the shift by 2, so
     * index 5 is at base + 20. The proc type is not read, so every proc type gets the same address
     * for a given index.
     */
    public static Integer getSmphRegAddr(ProcTypes procType, int smphIndex) {
        //semaphoer table
        return addressMapper.getMemEntry("DNN_SMPR_BANK").getAddress() + (smphIndex << 2);
    }

    /**
     * Every rma also gets base 0.
     */
    public static Integer getCntrlRmaBase(int rma) {
        return 0x0;
    }

    /**
     * One distinct bit per engine over bits 0–13: A0–A3 take bits 0–3, C0–C7 take bits 4–11,
     * SDSP_A takes bit 12 and SDSP_C takes bit 13. A mask therefore identifies the exact set of
     * engines.
     */
    private static Map<IEngines, Integer> engine2rgnHybridMap = new HashMap<>();
    static {
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_A0, 0b1);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_A1, 0b10);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_A2, 0b100);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_A3, 0b1000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_C0, 0b10000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_C1, 0b100000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_C2, 0b1000000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_C3, 0b10000000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_C4, 0b100000000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_C5, 0b1000000000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_C6, 0b10000000000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDMA_C7, 0b100000000000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDSP_A,  0b1000000000000);
        engine2rgnHybridMap.put(EnginesTigerCaracal.SDSP_C,  0b10000000000000);
    }

    /**
     * Each of the four processes reuses bits 0–10: SDSP_C at bit 0, TDMA A–G at bits 1–7, SDSP_A
     * at bit 8 and the two SCPUs at bits 9 and 10. Only TDMA_L3 has bit 11. A mask therefore shows
     * which engine kinds are included but not which process they belong to; PROCESS0_TDMA_A and
     * PROCESS2_TDMA_A both give 0b10.
     */
    private static Map<IEngines, Integer> engine2rgnMap;
    static {
        engine2rgnMap = new HashMap<>();

        engine2rgnMap.put(EnginesLynx.PROCESS0_SDSP_C, 0b1);
        engine2rgnMap.put(EnginesLynx.PROCESS0_TDMA_A, 0b10);
        engine2rgnMap.put(EnginesLynx.PROCESS0_TDMA_B, 0b100);
        engine2rgnMap.put(EnginesLynx.PROCESS0_TDMA_C, 0b1000);
        engine2rgnMap.put(EnginesLynx.PROCESS0_TDMA_D, 0b10000);
        engine2rgnMap.put(EnginesLynx.PROCESS0_TDMA_E, 0b100000);
        engine2rgnMap.put(EnginesLynx.PROCESS0_TDMA_F, 0b1000000);
        engine2rgnMap.put(EnginesLynx.PROCESS0_TDMA_G, 0b10000000);
        engine2rgnMap.put(EnginesLynx.PROCESS0_SDSP_A, 0b100000000);
        engine2rgnMap.put(EnginesLynx.PROCESS0_SCPU0, 0b1000000000);
        engine2rgnMap.put(EnginesLynx.PROCESS0_SCPU1, 0b10000000000);

        engine2rgnMap.put(EnginesLynx.PROCESS1_SDSP_C, 0b1);
        engine2rgnMap.put(EnginesLynx.PROCESS1_TDMA_A, 0b10);
        engine2rgnMap.put(EnginesLynx.PROCESS1_TDMA_B, 0b100);
        engine2rgnMap.put(EnginesLynx.PROCESS1_TDMA_C, 0b1000);
        engine2rgnMap.put(EnginesLynx.PROCESS1_TDMA_D, 0b10000);
        engine2rgnMap.put(EnginesLynx.PROCESS1_TDMA_E, 0b100000);
        engine2rgnMap.put(EnginesLynx.PROCESS1_TDMA_F, 0b1000000);
        engine2rgnMap.put(EnginesLynx.PROCESS1_TDMA_G, 0b10000000);
        engine2rgnMap.put(EnginesLynx.PROCESS1_SDSP_A, 0b100000000);
        engine2rgnMap.put(EnginesLynx.PROCESS1_SCPU0, 0b1000000000);
        engine2rgnMap.put(EnginesLynx.PROCESS1_SCPU1, 0b10000000000);

        engine2rgnMap.put(EnginesLynx.PROCESS2_SDSP_C, 0b1);
        engine2rgnMap.put(EnginesLynx.PROCESS2_TDMA_A, 0b10);
        engine2rgnMap.put(EnginesLynx.PROCESS2_TDMA_B, 0b100);
        engine2rgnMap.put(EnginesLynx.PROCESS2_TDMA_C, 0b1000);
        engine2rgnMap.put(EnginesLynx.PROCESS2_TDMA_D, 0b10000);
        engine2rgnMap.put(EnginesLynx.PROCESS2_TDMA_E, 0b100000);
        engine2rgnMap.put(EnginesLynx.PROCESS2_TDMA_F, 0b1000000);
        engine2rgnMap.put(EnginesLynx.PROCESS2_TDMA_G, 0b10000000);
        engine2rgnMap.put(EnginesLynx.PROCESS2_SDSP_A, 0b100000000);
        engine2rgnMap.put(EnginesLynx.PROCESS2_SCPU0, 0b1000000000);
        engine2rgnMap.put(EnginesLynx.PROCESS2_SCPU1, 0b10000000000);

        engine2rgnMap.put(EnginesLynx.PROCESS3_SDSP_C, 0b1);
        engine2rgnMap.put(EnginesLynx.PROCESS3_TDMA_A, 0b10);
        engine2rgnMap.put(EnginesLynx.PROCESS3_TDMA_B, 0b100);
        engine2rgnMap.put(EnginesLynx.PROCESS3_TDMA_C, 0b1000);
        engine2rgnMap.put(EnginesLynx.PROCESS3_TDMA_D, 0b10000);
        engine2rgnMap.put(EnginesLynx.PROCESS3_TDMA_E, 0b100000);
        engine2rgnMap.put(EnginesLynx.PROCESS3_TDMA_F, 0b1000000);
        engine2rgnMap.put(EnginesLynx.PROCESS3_TDMA_G, 0b10000000);
        engine2rgnMap.put(EnginesLynx.PROCESS3_SDSP_A, 0b100000000);
        engine2rgnMap.put(EnginesLynx.PROCESS3_SCPU0, 0b1000000000);
        engine2rgnMap.put(EnginesLynx.PROCESS3_SCPU1, 0b10000000000);

        engine2rgnMap.put(EnginesLynx.TDMA_L3, 0b100000000000);
    }

    /**
     * ORs together the bit of each listed engine; for example, [SDMA_A1, SDMA_C0] gives 0b10 |
     * 0b10000 = 0b10010 (18). An empty list yields 0, and a repeated engine changes nothing
     * because OR is idempotent. An engine missing from the table trips the assertion before its
     * value is ORed in.
     */
    public static Integer getRma2RgnHybrid(List<IEngines> engines) {
        Integer val = 0;
        for (IEngines engine : engines) {
            Integer mapVal = engine2rgnHybridMap.get(engine);
            TestOptions.getInstance().assertion(mapVal != null, "Engine is not defined");
            val |= mapVal;
        }
        return val;
    }

    /**
     * Same OR over the EnginesLynx table. Because bits repeat across processes, [PROCESS0_SDSP_C,
     * PROCESS1_SDSP_C] yields 1, the same as either engine alone. Adding TDMA_L3 sets bit 11,
     * giving 0b100000000001 (2049).
     */
    public static Integer getRma2Rgn(List<IEngines> engines) {
        Integer val = 0;
        for (IEngines engine : engines) {
            Integer mapVal = engine2rgnMap.get(engine);
            TestOptions.getInstance().assertion(mapVal != null, "Engine is not defined");
            val |= mapVal;
        }
        return val;
    }
}
