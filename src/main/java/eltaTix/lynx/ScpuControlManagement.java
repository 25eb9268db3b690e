/*
 * Each constant's constructor argument equals its ordinal, 0 through 10, with DUMMY0 to DUMMY4
 * filling 5 to 9.
 */
package eltaTix.lynx;

public enum ScpuControlManagement {
    EXT_PC_OFFSET(0),
    EXT_PC_OFFSET_HIGH(1),
    PARAMS_BASE_OFFSET(2),
    INTERUPT_INDICATION_OFFSET(3),
    INTERUPT_COUNTER_OFFSET(4),
    
    DUMMY0(5),
    DUMMY1(6),
    DUMMY2(7),
    DUMMY3(8),
    DUMMY4(9),

    PARAMS_START_OFFSET(10);

    private ScpuControlManagement(int value) {
    };
}
