package dsp.common.enums;

/**
 * The kinds of work of each of the four hardware processes, then the control, virtual and
 * undefined types, which belong to no process.
 */
public enum ProcTypes {
    PROCESS0_CPL2TOL1C, PROCESS0_SDSPC, PROCESS0_CPL2TOL1A, PROCESS0_SDSPA, PROCESS0_CPL2ToL2, PROCESS0_CPL1ATOL2, PROCESS0_CPL1ATOL1A,
    PROCESS1_CPL2TOL1C, PROCESS1_SDSPC, PROCESS1_CPL2TOL1A, PROCESS1_SDSPA, PROCESS1_CPL2ToL2, PROCESS1_CPL1ATOL2, PROCESS1_CPL1ATOL1A,
    PROCESS2_CPL2TOL1C, PROCESS2_SDSPC, PROCESS2_CPL2TOL1A, PROCESS2_SDSPA, PROCESS2_CPL2ToL2, PROCESS2_CPL1ATOL2, PROCESS2_CPL1ATOL1A,
    PROCESS3_CPL2TOL1C, PROCESS3_SDSPC, PROCESS3_CPL2TOL1A, PROCESS3_SDSPA, PROCESS3_CPL2ToL2, PROCESS3_CPL1ATOL2, PROCESS3_CPL1ATOL1A,
    CONTROL,
    VIRTUAL,
    UNDEFINED;

    /**
     * The hardware processes.
     */
    public enum PROCESS {
        PROCESS0, PROCESS1, PROCESS2, PROCESS3
    }

    /**
     * n for a PROCESSn_ type, -1 for CONTROL, VIRTUAL and UNDEFINED.
     */
    public int getProcessIndex() {
        return name().startsWith("PROCESS") ? name().charAt("PROCESS".length()) - '0' : -1;
    }

    public boolean isTypeSdspA() {
        return name().endsWith("_SDSPA");
    }
}
