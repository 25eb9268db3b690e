package solbeNor;

import lorbeNo.common.HwDescSystems;

/** Features is not for Caracal/Tiger. But working in Lynx. */
public class WorkInProcess 
{
    // Do not need for Caracal/Tiger.
    public static boolean force_SMPR_CMSK_ADR;
    // RMA Master feature - this is not implemented for Caracal/Tiger
    public static boolean rmaMasterFeature;         

    // Logging for checking in LynxTrace hardware chain commands
    public static boolean enableCommandsChainLogFile;

    // Driver start register adjustment: 2 for Caracal/Tiger, 0 for Lynx
    public static int addressAdjust;
    
    // Find allocation of instruction memory with end compacting to "max match" window.
    public static boolean maximalMatchResourceAllocation = true;  
    
    // Is used generator version with debugging force procedures (at checking optimalization instructions)
    // Can generator stop with warning failure if generate not empty instruction blocks, prefix is '0000'x, limit size etc. 
    public static boolean debugForceProcedures = false;  
    
    // Do program instructions blocks (used and unused procedures) for debugging software use read for used procedures. And not compacting instructions at memory.
    public static boolean instrMemCompression = true;  
    
    // Remove absolute breakpoints and keep only last one set to 0xFFFE (at genertor detected limit overflow DFM memories)
    public static boolean lynxHybridRemoveAllOldBreakpoints = true; 
    
    // Keep last breakpoint to pos 0xFFFE  
    public static boolean lynxHybridKeepOnlyLastBreakpointFFFE = true;  // LynxDbg

    // Old LynxDbg old full size work (full 0..FFFF break points)
    public static int lynxDebugOldBreakpoint = 0x77F2;
    public static int lynxDebugOldBreakpointHigh = 0x3FFC;

    
    // Hybrid design: allow multiple start & end breakpoints in code (commented milestones) in more places in code. Not only before/after bulk operations.
    public static boolean multipleStartEndBreakpointsInCode = false;            // LynxDbg
    // Hybrid design: enable two separated engines. Instructions memory compatible but memory space addresses ar different with patch
    public static boolean lynxHybridEngines = false;            // LynxDbg
    
    
    /**
     * These are static mutable flags shared by all code in the process; the chip setup overwrites
     * only some of them.
     */
    public static boolean csmDisableBit = false;
    
    /** Every engine (task) has prepared own shadow DMEM zone raw0. */
    public static boolean isShadowEnable = true;  
    
    
    /** Set current chip configutration only from hwDesc. 
     * This is source at start all test modules or DSP_Caracal - that values is used */
    public static void setChipConfiguration(HwDescSystems hwDescSystem)
    {
        // Every value other than LYNX, including UNDEFINED, gets the Caracal/Tiger settings. Only
        // the four fields set below change; all other flags keep their current values.
        if (hwDescSystem == HwDescSystems.LYNX)
            setLynxConfiguration();
        else
            setTigerCaracalConfiguration();
    }

    
    private static void setLynxConfiguration()
    {
        force_SMPR_CMSK_ADR = false;
        rmaMasterFeature = true;
        // Lynx uses no driver start register adjustment, while Caracal/Tiger use 2.
        addressAdjust = 0;
        enableCommandsChainLogFile = false;
    }
    

    private static void setTigerCaracalConfiguration()
    {
        force_SMPR_CMSK_ADR = false;
        rmaMasterFeature = false;
        // Caracal/Tiger shift the driver start register by 2.
        addressAdjust = 2;
        enableCommandsChainLogFile = false;
    }
}
