package lorbeNo.common;

/**
 * If is not well custom resource assignment, is well defaults create.
 * 
 * These values is needed when create int custom assignment. This is original assignment need one by one resources values.
 * Next customer assignment is based on these values singe change check with these values.
 */
public class CfgConst {
    /**
     * All Integer constants here are boxed. Compare them with equals or unbox them first, because
     * == on Integer compares references for values outside -128..127, such as 0x200.
     */
    public static final Integer RMA_RSTRT_CTL_VAL = 0x07;
    

    // ICONF_window
    /** 
     * If CHAIN_EN_EXECUTE_COUNT > 0 (at least once execute slot) then allow whole timers, external events, manual restart commands and enabled chain end operation.<br>
     * if (CHAIN_EN_EXECUTE_COUNT == 0) DO_NOT_execute_tasks - that is nothing allowed (SMPRs must change this triplet and set CHAIN_EN_EXECUTE_COUNT = 1).<br>
     * Executed once task (accept "wait ext. event" or "wait timer") deny whole time and manual ext. event configuration operations.<br>
     * 
     * Next restart mask and Restart command register must set (SMPR + ICM_DFM):
     * <br>
     *
     * <br>
     * ENABLE_ONLY: 0x0200
     */
    public static final Integer CHAIN_ENABLE_ONLY = 0x200;

    /** For each call (even each call emul DMA copy): execute only the first free (is real HW optimalized) task slot.
     * 
     * ENABLE_EXE_CNT1: 0x0201
     */ 
    public static final Integer CHAIN_ENABLE_EXE_CNT1 = 0x201;

    /** IR_ALLOW_TASK uses __write_task_window - that this operation is always use ICONF_window mode. */ 
    public static final Integer RMA_CFG_IRPT_EN_MSK = 0x300;  // For IR feature


    /** Restart mask need set as whole or set exactly PC_BOOT_TIMER or PC_BOOT_FAST_TIMERxx bit without EXT_EVENT_0.<br>
     * After first start - chip must to set these bits back NO_TIMERS = 0x0.<br>
     * User program must check and accept correct and synchronizated next timer for next service (that is out of scope of this doc).
     * 
     * PC_BOOT_ZERO_DLY_TIMER - this is only for Tiger
     * 
     *      ENABLE_RESTARTS with other value 'PC_BOOT_' (timers - because need wait only for return FFF0 - start timer) this configuration is invalid.
     *      Callers (Caracal & Tiger: SMPRs, basicPrg) are unware. But it is necessary to check boot_timers are independent with ENABLE_RESTARTS. See below.
     */
    public static final Integer SMPR_EN_BITS_WAIT_FOR_RSTRT = 0x100;

    /**
     * Zero means no restart bits are set at all.
     */
    public static final Integer SMPR_EN_BITS_WAIT_FOR_NOTHING = 0x0;




    /** Program start at 0x0000 program RAM. */
    public static final Integer EXT_PC_BOOT_CODE = (0x0 << 4);

    
    
    public static final Integer COPY_ICM_DFM_READ_OUT_PORT0 = 20; // Read output port0 DMEM output from RMA DFM0
    public static final Integer COPY_ICM_DFM_READ_OUT_PORT1 = 148; // Read output port1 DMEM output from RMA DFM0
    public static final Integer COPY_ICM_DFM_WRITE = 129; // Write to DMEM Port1 from OUT BUS  RMA DFM0
    /**
     * This is an alias for the port0 read value (20), so changing COPY_ICM_DFM_READ_OUT_PORT0
     * changes it too.
     */
    public static final Integer COPY_ICM_DFM_READ_WRITE = COPY_ICM_DFM_READ_OUT_PORT0;  // Read output + Copy ICM+DFM+DRAM core0 core1 RMA DFM0
    public static final Integer COPY_ICM_DFM_READ_WRITE_READ_CORE1 = 1;  // Read output + Copy ICM+DFM+DRAM core0 core1 RMA DFM0 READ CORE1 PORT1
    public static final Integer COPY_ICM_NODFM = 4; // Copy ICM only      RMA DFM0

    /**
     * <br>COPY_RSTRT_MSK_DFM_READ =  0x064D;  // Activate EXT_EVENT_0 + RMA DFM0.
     * <br>COPY_RSTRT_MSK_DFM_WRITE = 0x1552;  // Activate EXT_EVENT_1 + RMA DFM1.
     * <br>COPY_RSTRT_MSK_EN_BOTH_CORES = (0x3 << 10);  // Activate core0 and core1..
     * <br>COPY_RSTRT_MSK_DFM_READ_WRITE = COPY_RSTRT_MSK_DFM_READ | COPY_RSTRT_MSK_DFM_WRITE | COPY_RSTRT_MSK_EN_BOTH_CORES;  // Read output + Copy ICM+DFM+DRAM (core0 and core1) RMA DFM0
     * <br>COPY_RSTRT_MSK_NODFM    = 0x145C;  // Activate EXT_EVENT_0 + RMA DFM0.    // TAKHLE MUSI BYT NASTAVENO V SYSTEMU????????? 
     */
    public static final Integer COPY_RSTRT_MSK_DFM_READ =  0x064D;  // Activate EXT_EVENT_0 + RMA DFM0.
    /**
     * Bit 10 (0x400) is already set in COPY_RSTRT_MSK_DFM_READ, so it overlaps the core-enable
     * mask.
     */
    public static final Integer COPY_RSTRT_MSK_DFM_WRITE = 0x1552;  // Activate EXT_EVENT_1 + RMA DFM1.
    /**
     * 0x3 << 10 = 0xC00, which sets bits 10 and 11.
     */
    public static final Integer COPY_RSTRT_MSK_EN_BOTH_CORES = (0x3 << 10);  // Activate core0 and core1.
    /**
     * The three masks are ORed: 0x064D | 0x1552 | 0x0C00 = 0x1F5F. Overlapping bits are simply
     * kept once.
     */
    public static final Integer COPY_RSTRT_MSK_DFM_READ_WRITE = COPY_RSTRT_MSK_DFM_READ | COPY_RSTRT_MSK_DFM_WRITE | COPY_RSTRT_MSK_EN_BOTH_CORES;  // Read output + Copy ICM+DFM+DRAM (core0 and core1) RMA DFM0
    public static final Integer COPY_RSTRT_MSK_NODFM    = 0x145C;  // Activate EXT_EVENT_0 + RMA DFM0.    // TAKHLE MUSI BYT NASTAVENO V SYSTEMU????????? 
    

    /** Defaults settinds (Set only one time).
     * After manager initialization call. */
    // Interleaver
    public static final int defaultInterleaverByPass = 0x200; // 0x200;
    /**
     * This is a mode value, separate from the default mode type 0 below.
     */
    public static final int InterleaverCycShiftModeType = 5;
    public static final int defaultInterleaverModeType = 0;
    //ZpCfg0
    public static final int defaultZpCfg = 0;
    //Datamanip
    public static final int defaultDatamanipType = (1 << 4);     // TODO SET from param
    /**
     * 3 << 3 = 0x18, which sets bits 3 and 4.
     */
    public static final int defaultDatamanipCfg = (3 << 3);      // TODO SET from param  
    public static final int datamanipLogicShift = 4;
    //ChunkerCfg
    public static final int defaultChunkerBlabberCfg0 = 3;      
    //Decompress CFG0 & CFG1
    public static final int defaultDecompressionCfg0 = 512;      
    public static final int defaultDecompressionCfg1 = 32;      

}
