/*
 * Lists the Lynx engines, 45 constants in all: four processes that each have SDSP_C, SDSP_A, seven
 * TDMA engines A–G and two SCPU engines, plus a single TDMA_L3. The engine-kind checks search the
 * constant's name for a substring, so a renamed or added constant is classified by whatever its
 * name contains. No constant is virtual.
 */
package braveRa.lynx;

import braveRa.common.IEngines;

/**
 * define the engines of Lynx chip
 *
 */
public enum EnginesLynx implements IEngines {

    PROCESS0_SDSP_C,
    PROCESS0_SDSP_A,
    PROCESS0_TDMA_A,
    PROCESS0_TDMA_B,
    PROCESS0_TDMA_C,
    PROCESS0_TDMA_D,
    PROCESS0_TDMA_E,
    PROCESS0_TDMA_F,
    PROCESS0_TDMA_G,
    PROCESS0_SCPU0,
    PROCESS0_SCPU1,
    PROCESS1_SDSP_C,
    PROCESS1_SDSP_A,
    PROCESS1_TDMA_A,
    PROCESS1_TDMA_B,
    PROCESS1_TDMA_C,
    PROCESS1_TDMA_D,
    PROCESS1_TDMA_E,
    PROCESS1_TDMA_F,
    PROCESS1_TDMA_G,
    PROCESS1_SCPU0,
    PROCESS1_SCPU1,
    PROCESS2_SDSP_C,
    PROCESS2_SDSP_A,
    PROCESS2_TDMA_A,
    PROCESS2_TDMA_B,
    PROCESS2_TDMA_C,
    PROCESS2_TDMA_D,
    PROCESS2_TDMA_E,
    PROCESS2_TDMA_F,
    PROCESS2_TDMA_G,
    PROCESS2_SCPU0,
    PROCESS2_SCPU1,
    PROCESS3_SDSP_C,
    PROCESS3_SDSP_A,
    PROCESS3_TDMA_A,
    PROCESS3_TDMA_B,
    PROCESS3_TDMA_C,
    PROCESS3_TDMA_D,
    PROCESS3_TDMA_E,
    PROCESS3_TDMA_F,
    PROCESS3_TDMA_G,
    PROCESS3_SCPU0,
    PROCESS3_SCPU1,
    TDMA_L3;

    public String getEngineName() {
        return name();
    }

    @Override
    public boolean isVirtualEngine() {
        return false;
    }

    @Override
    public boolean isSdspCEngine() {
        // True for each PROCESSn_SDSP_C constant; TDMA_L3 matches none of the three kinds.
        if (this.name().contains("SDSP_C")){
            return  true;
        }
        return false;
    }

    @Override
    public boolean isSdspAEngine() {
        if (this.name().contains("SDSP_A")){
            return  true;
        }
        return false;
    }
    @Override
    public boolean isScpuEngine() {
        if (this.name().contains("SCPU")){
            return  true;
        }
        return false;
    }

}
