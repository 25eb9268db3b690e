/*
 * Turns SdmaRegsE register ids into numeric register offsets by looking up named registers in one
 * AddressMapper, which is built from Consts.systemHwInterfaceStr when the class loads. getAll does
 * every lookup again on each call and returns a new HashMap. If any lookup throws, the caller gets
 * no map at all, not a partial one. The enum names and the mapper's register names use different
 * schemes: AGU dimension numbers are offset by one, and several enum groups are served by
 * registers of another block. The pairing of the two schemes is recorded only in the string
 * literals below.
 */
package braveRa.lynx;

import eltaTix.common.AddressMapper;
import eltaTix.common.AddressMapperBuilder;

import braveRa.common.SdmaRegsE;

import dsp.common.chip.Consts;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so there is no per-instance state and the whole class shares one
 * mapper.
 */
public class SdmaRegs {

    /**
     * Built during class initialization, so an exception from the builder appears as
     * ExceptionInInitializerError on first use of the class. Later uses in the same class loader
     * then fail with NoClassDefFoundError. The field is not final, and every getAll call reads
     * whatever mapper it holds at that moment.
     */
    private static AddressMapper addressMapper = (new AddressMapperBuilder()).build(Consts.systemHwInterfaceStr);

    public static void get(SdmaRegsE regId) {
    }

    /**
     * Rebuilds the whole table on every call, and nothing is cached, so a caller that needs it
     * repeatedly should keep the returned map. Each entry pairs an enum key with getOffset() of
     * the register named by a string literal, so a misspelt literal shows up only at run time.
     * Because this is a HashMap, iteration order does not follow the order of the put calls. A key
     * put twice would keep only the later offset.
     */
    public static Map<SdmaRegsE, Integer> getAll() {
        // Each call makes a new map, so a caller that edits its copy does not affect what later
        // calls return.
        Map<SdmaRegsE, Integer> map = new HashMap<SdmaRegsE, Integer>();
        // The one register name here with no SRC0, SNK0 or CORE0 block prefix.
        map.put(SdmaRegsE.RSTRT_MSK, addressMapper.getCopyReg("RSTRT_MSK").getOffset());
        //source nd agu start 0

        map.put(SdmaRegsE.SRC_ND_AGU_BASE_0_LOW, addressMapper.getCopyReg("SRC0_ZPAD_BASE_0_LOW").getOffset());
        // Each source base has a LOW and a HIGH register with separate offsets. Unlike the
        // INC/MOD/OFST/RPT groups below, the index is kept: SRC_ND_AGU_BASE_n maps to
        // SRC0_ZPAD_BASE_n.
        map.put(SdmaRegsE.SRC_ND_AGU_BASE_0_HIGH, addressMapper.getCopyReg("SRC0_ZPAD_BASE_0_HIGH").getOffset());

        map.put(SdmaRegsE.SRC_ND_AGU_BASE_1_LOW, addressMapper.getCopyReg("SRC0_ZPAD_BASE_1_LOW").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_BASE_1_HIGH, addressMapper.getCopyReg("SRC0_ZPAD_BASE_1_HIGH").getOffset());

        map.put(SdmaRegsE.SRC_ND_AGU_BASE_2_LOW, addressMapper.getCopyReg("SRC0_ZPAD_BASE_2_LOW").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_BASE_2_HIGH, addressMapper.getCopyReg("SRC0_ZPAD_BASE_2_HIGH").getOffset());

        // Enum dimensions are numbered from 1 but hardware names from 0. For example,
        // SRC_ND_AGU_INC_3 reads "SRC0_AGU_INC_2". The same shift applies to MOD, OFST and RPT, so
        // a new dimension must follow it, or its key would take a neighbouring dimension's offset.
        map.put(SdmaRegsE.SRC_ND_AGU_INC_1, addressMapper.getCopyReg("SRC0_AGU_INC_0").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_MOD_1, addressMapper.getCopyReg("SRC0_AGU_MOD_0").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_OFST_1, addressMapper.getCopyReg("SRC0_AGU_OFST_0").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_RPT_1, addressMapper.getCopyReg("SRC0_AGU_RPT_0").getOffset());

        // Enum dimension 2 maps to hardware index 1 for all four fields.
        map.put(SdmaRegsE.SRC_ND_AGU_INC_2, addressMapper.getCopyReg("SRC0_AGU_INC_1").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_MOD_2, addressMapper.getCopyReg("SRC0_AGU_MOD_1").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_OFST_2, addressMapper.getCopyReg("SRC0_AGU_OFST_1").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_RPT_2, addressMapper.getCopyReg("SRC0_AGU_RPT_1").getOffset());

        // Enum dimension 3 maps to hardware index 2.
        map.put(SdmaRegsE.SRC_ND_AGU_INC_3, addressMapper.getCopyReg("SRC0_AGU_INC_2").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_MOD_3, addressMapper.getCopyReg("SRC0_AGU_MOD_2").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_OFST_3, addressMapper.getCopyReg("SRC0_AGU_OFST_2").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_RPT_3, addressMapper.getCopyReg("SRC0_AGU_RPT_2").getOffset());

        // The last source dimension: enum 4 maps to hardware index 3.
        map.put(SdmaRegsE.SRC_ND_AGU_INC_4, addressMapper.getCopyReg("SRC0_AGU_INC_3").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_MOD_4, addressMapper.getCopyReg("SRC0_AGU_MOD_3").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_OFST_4, addressMapper.getCopyReg("SRC0_AGU_OFST_3").getOffset());
        map.put(SdmaRegsE.SRC_ND_AGU_RPT_4, addressMapper.getCopyReg("SRC0_AGU_RPT_3").getOffset());   

        // Per-source settings with no dimension index. Only the source side gets a cache-enable
        // key here.
        map.put(SdmaRegsE.SRC_SOURCE_CACHE_EN, addressMapper.getCopyReg("SRC0_SOURCE_CACHE_EN").getOffset());   
        map.put(SdmaRegsE.SRC_AGU_SUM_CFG, addressMapper.getCopyReg("SRC0_AGU_SUM_CFG").getOffset());   
        
        // sink ND agu start 0
        map.put(SdmaRegsE.SNK_ND_AGU_BASE_0_LOW, addressMapper.getCopyReg("SNK0_ZPAD_BASE_0_LOW").getOffset());
        // The sink side mirrors the source layout with SNK0 in place of SRC0. Base indices are
        // kept, so SNK_ND_AGU_BASE_0 maps to SNK0_ZPAD_BASE_0.
        map.put(SdmaRegsE.SNK_ND_AGU_BASE_0_HIGH, addressMapper.getCopyReg("SNK0_ZPAD_BASE_0_HIGH").getOffset());

        map.put(SdmaRegsE.SNK_ND_AGU_BASE_1_LOW, addressMapper.getCopyReg("SNK0_ZPAD_BASE_1_LOW").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_BASE_1_HIGH, addressMapper.getCopyReg("SNK0_ZPAD_BASE_1_HIGH").getOffset());

        map.put(SdmaRegsE.SNK_ND_AGU_BASE_2_LOW, addressMapper.getCopyReg("SNK0_ZPAD_BASE_2_LOW").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_BASE_2_HIGH, addressMapper.getCopyReg("SNK0_ZPAD_BASE_2_HIGH").getOffset());

        // Sink dimensions carry the same offset of one as the source, so SNK_ND_AGU_RPT_1 reads
        // "SNK0_AGU_RPT_0".
        map.put(SdmaRegsE.SNK_ND_AGU_INC_1, addressMapper.getCopyReg("SNK0_AGU_INC_0").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_MOD_1, addressMapper.getCopyReg("SNK0_AGU_MOD_0").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_OFST_1, addressMapper.getCopyReg("SNK0_AGU_OFST_0").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_RPT_1, addressMapper.getCopyReg("SNK0_AGU_RPT_0").getOffset());

        map.put(SdmaRegsE.SNK_ND_AGU_INC_2, addressMapper.getCopyReg("SNK0_AGU_INC_1").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_MOD_2, addressMapper.getCopyReg("SNK0_AGU_MOD_1").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_OFST_2, addressMapper.getCopyReg("SNK0_AGU_OFST_1").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_RPT_2, addressMapper.getCopyReg("SNK0_AGU_RPT_1").getOffset());

        map.put(SdmaRegsE.SNK_ND_AGU_INC_3, addressMapper.getCopyReg("SNK0_AGU_INC_2").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_MOD_3, addressMapper.getCopyReg("SNK0_AGU_MOD_2").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_OFST_3, addressMapper.getCopyReg("SNK0_AGU_OFST_2").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_RPT_3, addressMapper.getCopyReg("SNK0_AGU_RPT_2").getOffset());

        map.put(SdmaRegsE.SNK_ND_AGU_INC_4, addressMapper.getCopyReg("SNK0_AGU_INC_3").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_MOD_4, addressMapper.getCopyReg("SNK0_AGU_MOD_3").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_OFST_4, addressMapper.getCopyReg("SNK0_AGU_OFST_3").getOffset());
        map.put(SdmaRegsE.SNK_ND_AGU_RPT_4, addressMapper.getCopyReg("SNK0_AGU_RPT_3").getOffset());      
        // The summary config has no dimension index, like its source counterpart.
        map.put(SdmaRegsE.SNK_AGU_SUM_CFG, addressMapper.getCopyReg("SNK0_AGU_SUM_CFG").getOffset());

        // Both halves come from register names with an extra SINK_ segment, so SNK_WEM_LOW reads
        // "SNK0_SINK_WEM_LOW".
        map.put(SdmaRegsE.SNK_WEM_LOW, addressMapper.getCopyReg("SNK0_SINK_WEM_LOW").getOffset());
        map.put(SdmaRegsE.SNK_WEM_HIGH, addressMapper.getCopyReg("SNK0_SINK_WEM_HIGH").getOffset());




        // CORE0 registers
        map.put(SdmaRegsE.CORE_0_CYC_SHFT, addressMapper.getCopyReg("CORE0_CYC_SHFT").getOffset());
        // CORE_0 keys bind to CORE0 registers. The enum spells D_MANIP where the hardware name has
        // DMANIP, and DATA_SHFT where it has SHFT.
        map.put(SdmaRegsE.CORE_0_D_MANIP_CFG, addressMapper.getCopyReg("CORE0_DMANIP_CFG").getOffset());
        map.put(SdmaRegsE.CORE_0_D_MANIP_DATA_SHFT, addressMapper.getCopyReg("CORE0_DMANIP_SHFT").getOffset());
        // The four byte-mask keys split two hardware mask words into halves. LOW and HIGH are the
        // two halves of MASK_EN_LOW, while keys 2 and 3 are the halves of MASK_EN_HIGH.
        map.put(SdmaRegsE.CORE_0_D_MANIP_BYTE_MASK_LOW, addressMapper.getCopyReg("CORE0_DMANIP_MASK_EN_LOW_LOW").getOffset());
        map.put(SdmaRegsE.CORE_0_D_MANIP_BYTE_MASK_HIGH, addressMapper.getCopyReg("CORE0_DMANIP_MASK_EN_LOW_HIGH").getOffset());
        map.put(SdmaRegsE.CORE_0_D_MANIP_BYTE_MASK_2, addressMapper.getCopyReg("CORE0_DMANIP_MASK_EN_HIGH_LOW").getOffset());
        map.put(SdmaRegsE.CORE_0_D_MANIP_BYTE_MASK_3, addressMapper.getCopyReg("CORE0_DMANIP_MASK_EN_HIGH_HIGH").getOffset());
        // The VTHRESH keys take the offsets of the MASK_WORD registers, so the enum name and the
        // register name differ here.
        map.put(SdmaRegsE.CORE_0_D_MANIP_VTHRESH_LOW, addressMapper.getCopyReg("CORE0_DMANIP_MASK_WORD_LOW").getOffset());
        map.put(SdmaRegsE.CORE_0_D_MANIP_VTHRESH_HIGH, addressMapper.getCopyReg("CORE0_DMANIP_MASK_WORD_HIGH").getOffset());
        // Interleave names match one to one once the CORE_0/CORE0 prefix difference is set aside.
        map.put(SdmaRegsE.CORE_0_INTLV_CFG, addressMapper.getCopyReg("CORE0_INTLV_CFG").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_INC_VALS, addressMapper.getCopyReg("CORE0_INTLV_INC_VALS").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_MASK_IN_LOW, addressMapper.getCopyReg("CORE0_INTLV_MASK_IN_LOW").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_MASK_IN_HIGH, addressMapper.getCopyReg("CORE0_INTLV_MASK_IN_HIGH").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_MASK_OUT_LOW, addressMapper.getCopyReg("CORE0_INTLV_MASK_OUT_LOW").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_MASK_OUT_HIGH, addressMapper.getCopyReg("CORE0_INTLV_MASK_OUT_HIGH").getOffset());
        // Input lane shifts for lanes 0 to 15 keep the same index on both sides, with no offset of
        // one.
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_0, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_0").getOffset()); 
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_1, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_1").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_2, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_2").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_3, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_3").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_4, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_4").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_5, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_5").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_6, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_6").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_7, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_7").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_8, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_8").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_9, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_9").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_10, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_10").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_11, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_11").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_12, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_12").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_13, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_13").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_14, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_14").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_15, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_15").getOffset());
        // Output lane shifts for lanes 0 to 15 also keep the same index on both sides.
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_0, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_0").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_1, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_1").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_2, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_2").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_3, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_3").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_4, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_4").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_5, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_5").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_6, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_6").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_7, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_7").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_8, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_8").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_9, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_9").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_10, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_10").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_11, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_11").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_12, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_12").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_13, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_13").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_14, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_14").getOffset());
        map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_15, addressMapper.getCopyReg("CORE0_INTLV_LANE_SHIFT_OUT_15").getOffset());
        
        // These keys carry the CORE_0 prefix but read registers of the SRC0 block. LUT names pad
        // indices to two digits, so CORE_0_DECOMP_LUT_4_5 reads "SRC0_DECOMP_LUT_04_05".
        map.put(SdmaRegsE.CORE_0_DECOMP_CFG_0, addressMapper.getCopyReg("SRC0_DECOMP_CFG").getOffset());               
        // Each LUT key names the pair of entries held by one register. Keys 0_1 through 14_15 give
        // eight registers.
        map.put(SdmaRegsE.CORE_0_DECOMP_LUT_0_1, addressMapper.getCopyReg("SRC0_DECOMP_LUT_00_01").getOffset());
        map.put(SdmaRegsE.CORE_0_DECOMP_LUT_2_3, addressMapper.getCopyReg("SRC0_DECOMP_LUT_02_03").getOffset());
        map.put(SdmaRegsE.CORE_0_DECOMP_LUT_4_5, addressMapper.getCopyReg("SRC0_DECOMP_LUT_04_05").getOffset());
        map.put(SdmaRegsE.CORE_0_DECOMP_LUT_6_7, addressMapper.getCopyReg("SRC0_DECOMP_LUT_06_07").getOffset());
        map.put(SdmaRegsE.CORE_0_DECOMP_LUT_8_9, addressMapper.getCopyReg("SRC0_DECOMP_LUT_08_09").getOffset());
        map.put(SdmaRegsE.CORE_0_DECOMP_LUT_10_11, addressMapper.getCopyReg("SRC0_DECOMP_LUT_10_11").getOffset());
        map.put(SdmaRegsE.CORE_0_DECOMP_LUT_12_13, addressMapper.getCopyReg("SRC0_DECOMP_LUT_12_13").getOffset());
        map.put(SdmaRegsE.CORE_0_DECOMP_LUT_14_15, addressMapper.getCopyReg("SRC0_DECOMP_LUT_14_15").getOffset());
        
        
        // ZPAD keys with no side prefix read the source block's padding registers.
        map.put(SdmaRegsE.ZPAD_CFG, addressMapper.getCopyReg("SRC0_ZPAD_CFG").getOffset());
        // PAD_WORD maps to the SOURCE_PADDING_WORD registers, split into LOW and HIGH halves.
        map.put(SdmaRegsE.ZPAD_PAD_WORD_LOW, addressMapper.getCopyReg("SRC0_SOURCE_PADDING_WORD_LOW").getOffset());
        map.put(SdmaRegsE.ZPAD_PAD_WORD_HIGH, addressMapper.getCopyReg("SRC0_SOURCE_PADDING_WORD_HIGH").getOffset());
        // For each axis 0 to 3, LW maps to START_NO_PADDING and HGH to END_NO_PADDING, with the
        // axis index unchanged. For example, ZPAD_THRESH_HGH_AXIS_2 reads
        // "SRC0_ZPAD_END_NO_PADDING_2".
        map.put(SdmaRegsE.ZPAD_THRESH_LW_AXIS_0, addressMapper.getCopyReg("SRC0_ZPAD_START_NO_PADDING_0").getOffset());
        map.put(SdmaRegsE.ZPAD_THRESH_HGH_AXIS_0, addressMapper.getCopyReg("SRC0_ZPAD_END_NO_PADDING_0").getOffset());
        map.put(SdmaRegsE.ZPAD_THRESH_LW_AXIS_1, addressMapper.getCopyReg("SRC0_ZPAD_START_NO_PADDING_1").getOffset());
        map.put(SdmaRegsE.ZPAD_THRESH_HGH_AXIS_1, addressMapper.getCopyReg("SRC0_ZPAD_END_NO_PADDING_1").getOffset());
        map.put(SdmaRegsE.ZPAD_THRESH_LW_AXIS_2, addressMapper.getCopyReg("SRC0_ZPAD_START_NO_PADDING_2").getOffset());
        map.put(SdmaRegsE.ZPAD_THRESH_HGH_AXIS_2, addressMapper.getCopyReg("SRC0_ZPAD_END_NO_PADDING_2").getOffset());
        map.put(SdmaRegsE.ZPAD_THRESH_LW_AXIS_3, addressMapper.getCopyReg("SRC0_ZPAD_START_NO_PADDING_3").getOffset());
        map.put(SdmaRegsE.ZPAD_THRESH_HGH_AXIS_3, addressMapper.getCopyReg("SRC0_ZPAD_END_NO_PADDING_3").getOffset());
        // MULT_AXIS keys read the MUL_MAN registers, one per axis 0 to 3.
        map.put(SdmaRegsE.ZPAD_MULT_AXIS_0, addressMapper.getCopyReg("SRC0_ZPAD_MUL_MAN_0").getOffset());
        map.put(SdmaRegsE.ZPAD_MULT_AXIS_1, addressMapper.getCopyReg("SRC0_ZPAD_MUL_MAN_1").getOffset());
        map.put(SdmaRegsE.ZPAD_MULT_AXIS_2, addressMapper.getCopyReg("SRC0_ZPAD_MUL_MAN_2").getOffset());
        map.put(SdmaRegsE.ZPAD_MULT_AXIS_3, addressMapper.getCopyReg("SRC0_ZPAD_MUL_MAN_3").getOffset());
        // The single exponent register is keyed SRC_MULT_EXP rather than with a ZPAD_ prefix.
        map.put(SdmaRegsE.SRC_MULT_EXP, addressMapper.getCopyReg("SRC0_ZPAD_MUL_EXP").getOffset());
        
        // The sink multiplier keys use SNK_ rather than a ZPAD_ prefix, but read the same kinds of
        // MUL_MAN registers in the SNK0 block.
        map.put(SdmaRegsE.SNK_MULT_AXIS_0, addressMapper.getCopyReg("SNK0_ZPAD_MUL_MAN_0").getOffset());
        map.put(SdmaRegsE.SNK_MULT_AXIS_1, addressMapper.getCopyReg("SNK0_ZPAD_MUL_MAN_1").getOffset());
        map.put(SdmaRegsE.SNK_MULT_AXIS_2, addressMapper.getCopyReg("SNK0_ZPAD_MUL_MAN_2").getOffset());
        map.put(SdmaRegsE.SNK_MULT_AXIS_3, addressMapper.getCopyReg("SNK0_ZPAD_MUL_MAN_3").getOffset());
        // The sink has one exponent register, matching the source.
        map.put(SdmaRegsE.SNK_MULT_EXP, addressMapper.getCopyReg("SNK0_ZPAD_MUL_EXP").getOffset());
        
        // SLICER keys read the sink block's ZPAD start and end registers, following the LW and HGH
        // pattern used for the source thresholds. For example, SLICER_THRESH_LW_AXIS_1 reads
        // "SNK0_ZPAD_START_NO_PADDING_1".
        map.put(SdmaRegsE.SLICER_THRESH_LW_AXIS_0, addressMapper.getCopyReg("SNK0_ZPAD_START_NO_PADDING_0").getOffset());
        map.put(SdmaRegsE.SLICER_THRESH_HGH_AXIS_0, addressMapper.getCopyReg("SNK0_ZPAD_END_NO_PADDING_0").getOffset());
        map.put(SdmaRegsE.SLICER_THRESH_LW_AXIS_1, addressMapper.getCopyReg("SNK0_ZPAD_START_NO_PADDING_1").getOffset());
        map.put(SdmaRegsE.SLICER_THRESH_HGH_AXIS_1, addressMapper.getCopyReg("SNK0_ZPAD_END_NO_PADDING_1").getOffset());
        map.put(SdmaRegsE.SLICER_THRESH_LW_AXIS_2, addressMapper.getCopyReg("SNK0_ZPAD_START_NO_PADDING_2").getOffset());
        map.put(SdmaRegsE.SLICER_THRESH_HGH_AXIS_2, addressMapper.getCopyReg("SNK0_ZPAD_END_NO_PADDING_2").getOffset());
        map.put(SdmaRegsE.SLICER_THRESH_LW_AXIS_3, addressMapper.getCopyReg("SNK0_ZPAD_START_NO_PADDING_3").getOffset());
        map.put(SdmaRegsE.SLICER_THRESH_HGH_AXIS_3, addressMapper.getCopyReg("SNK0_ZPAD_END_NO_PADDING_3").getOffset());
        
        // Packing is configured on the source block.
        map.put(SdmaRegsE.PACK_CFG, addressMapper.getCopyReg("SRC0_PACK_CFG").getOffset());
        // SLICER_CFG reads SNK0_ZPAD_CFG, the sink counterpart of the register behind ZPAD_CFG.
        map.put(SdmaRegsE.SLICER_CFG, addressMapper.getCopyReg("SNK0_ZPAD_CFG").getOffset());
        // Piling and unpacking are configured on the sink block.
        map.put(SdmaRegsE.SINK_PILING_EN, addressMapper.getCopyReg("SNK0_SINK_PILING_EN").getOffset());
        map.put(SdmaRegsE.UNPACK_CFG, addressMapper.getCopyReg("SNK0_UNPACK_CFG").getOffset());
        
        
        // Compression keys map to identically named SNK0 registers.
        map.put(SdmaRegsE.SNK_COMP_CFG, addressMapper.getCopyReg("SNK0_COMP_CFG").getOffset());
        // Points registers hold two indices each, and the enum keeps the two-digit padding of the
        // register names.
        map.put(SdmaRegsE.SNK_COMP_POINTS_00_01, addressMapper.getCopyReg("SNK0_COMP_POINTS_00_01").getOffset());
        map.put(SdmaRegsE.SNK_COMP_POINTS_02_03, addressMapper.getCopyReg("SNK0_COMP_POINTS_02_03").getOffset());
        map.put(SdmaRegsE.SNK_COMP_POINTS_04_05, addressMapper.getCopyReg("SNK0_COMP_POINTS_04_05").getOffset());
        map.put(SdmaRegsE.SNK_COMP_POINTS_06_07, addressMapper.getCopyReg("SNK0_COMP_POINTS_06_07").getOffset());
        map.put(SdmaRegsE.SNK_COMP_POINTS_08_09, addressMapper.getCopyReg("SNK0_COMP_POINTS_08_09").getOffset());
        map.put(SdmaRegsE.SNK_COMP_POINTS_10_11, addressMapper.getCopyReg("SNK0_COMP_POINTS_10_11").getOffset());
        map.put(SdmaRegsE.SNK_COMP_POINTS_12_13, addressMapper.getCopyReg("SNK0_COMP_POINTS_12_13").getOffset());
        // The last points register names a single index, so it has no partner.
        map.put(SdmaRegsE.SNK_COMP_POINTS_14, addressMapper.getCopyReg("SNK0_COMP_POINTS_14").getOffset());

        
        
        
        
        // Only the keys put above are present. HashMap.get returns null for any other SdmaRegsE
        // constant, and unboxing that null into an int throws NullPointerException.
        return map;
    }
}
