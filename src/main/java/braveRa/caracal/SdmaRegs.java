/*
 * Maps a fixed set of SdmaRegsE constants to integers and hands the table out as a map built anew
 * on each call. All the numbers are literals in getAll, so the class keeps no state between calls
 * and needs no setup or call order. The integers cover 0 through 134 with 91 left out, giving 134
 * entries, each value used only once. The puts are not in numeric order: the ZPAD block sits at
 * 29–40 and the decompression block at 74–83, yet both are written after higher-numbered groups.
 */
package braveRa.caracal;

import braveRa.common.SdmaRegsE;

import java.util.HashMap;
import java.util.Map;

public class SdmaRegs {

	public static void get(SdmaRegsE regId) {
	}

	/**
	 * Builds the whole table from scratch each time, so every caller gets its own mutable map and
	 * changes to it do not reach other callers. The cost is one HashMap of 134 entries per call.
	 */
	public static Map<SdmaRegsE, Integer> getAll() {
		// HashMap keeps no order, so iterating the result gives neither insertion order nor
		// numeric order. Sort by value if code needs ascending indices. A constant that is never
		// put here makes map.get return null, and unboxing that to int throws
		// NullPointerException.
		Map<SdmaRegsE, Integer> map = new HashMap<SdmaRegsE, Integer>();
		// Source-side group, 0 through 28: base, increment, modulo, offset and repeat entries per
		// numbered level, then the config and status entries at 27 and 28.
		map.put(SdmaRegsE.RSTRT_MSK, 0);
		map.put(SdmaRegsE.RESET, 1);
		map.put(SdmaRegsE.ICM, 2);
		map.put(SdmaRegsE.SNIFFER_DSOURCE_TAG_ID, 3);
		map.put(SdmaRegsE.SRC_ND_AGU_FLOW_CTRL, 4);
		map.put(SdmaRegsE.SRC_ND_AGU_BASE_0_LOW, 5);
		map.put(SdmaRegsE.SRC_ND_AGU_BASE_0_HIGH, 6);
		map.put(SdmaRegsE.SRC_ND_AGU_BASE_1_LOW, 7);
		map.put(SdmaRegsE.SRC_ND_AGU_BASE_1_HIGH, 8);
		map.put(SdmaRegsE.SRC_ND_AGU_BASE_2_LOW, 9);
		map.put(SdmaRegsE.SRC_ND_AGU_BASE_2_HIGH, 10);
		map.put(SdmaRegsE.SRC_ND_AGU_INC_1, 11);
		map.put(SdmaRegsE.SRC_ND_AGU_MOD_1, 12);
		map.put(SdmaRegsE.SRC_ND_AGU_OFST_1, 13);
		map.put(SdmaRegsE.SRC_ND_AGU_RPT_1, 14);
		map.put(SdmaRegsE.SRC_ND_AGU_INC_2, 15);
		map.put(SdmaRegsE.SRC_ND_AGU_MOD_2, 16);
		map.put(SdmaRegsE.SRC_ND_AGU_OFST_2, 17);
		map.put(SdmaRegsE.SRC_ND_AGU_RPT_2, 18);
		map.put(SdmaRegsE.SRC_ND_AGU_INC_3, 19);
		map.put(SdmaRegsE.SRC_ND_AGU_MOD_3, 20);
		map.put(SdmaRegsE.SRC_ND_AGU_OFST_3, 21);
		map.put(SdmaRegsE.SRC_ND_AGU_RPT_3, 22);
		map.put(SdmaRegsE.SRC_ND_AGU_INC_4, 23);
		map.put(SdmaRegsE.SRC_ND_AGU_MOD_4, 24);
		map.put(SdmaRegsE.SRC_ND_AGU_OFST_4, 25);
		map.put(SdmaRegsE.SRC_ND_AGU_RPT_4, 26);
		map.put(SdmaRegsE.SRC_ND_AGU_CFG, 27);
		map.put(SdmaRegsE.SRC_ND_AGU_STAT, 28);
		// The value 41 comes right after ZPAD_MULT_AXIS_2 at 40, which is put at the end of the
		// method, so the numbering runs on across groups that appear far apart here.
		map.put(SdmaRegsE.SNIFFER_EN, 41);
		// Sink-side group, 42 through 65, with the same per-level layout as the source group. It
		// is offset by exactly 42 from the matching source entries, for example SRC_ND_AGU_INC_1
		// at 11 and SNK_ND_AGU_INC_1 at 53.
		map.put(SdmaRegsE.SNK_ND_AGU_BASE_0_LOW, 42);
		map.put(SdmaRegsE.SNK_ND_AGU_BASE_0_HIGH, 43);
		map.put(SdmaRegsE.SNK_ND_AGU_BASE_1_LOW, 44);
		map.put(SdmaRegsE.SNK_ND_AGU_BASE_1_HIGH, 45);
		map.put(SdmaRegsE.SNK_ND_AGU_BASE_2_LOW, 46);
		map.put(SdmaRegsE.SNK_ND_AGU_BASE_2_HIGH, 47);
		map.put(SdmaRegsE.SNK_ND_AGU_INC_1, 48);
		map.put(SdmaRegsE.SNK_ND_AGU_MOD_1, 49);
		map.put(SdmaRegsE.SNK_ND_AGU_OFST_1, 50);
		map.put(SdmaRegsE.SNK_ND_AGU_RPT_1, 51);
		map.put(SdmaRegsE.SNK_ND_AGU_INC_2, 52);
		map.put(SdmaRegsE.SNK_ND_AGU_MOD_2, 53);
		map.put(SdmaRegsE.SNK_ND_AGU_OFST_2, 54);
		map.put(SdmaRegsE.SNK_ND_AGU_RPT_2, 55);
		map.put(SdmaRegsE.SNK_ND_AGU_INC_3, 56);
		map.put(SdmaRegsE.SNK_ND_AGU_MOD_3, 57);
		map.put(SdmaRegsE.SNK_ND_AGU_OFST_3, 58);
		map.put(SdmaRegsE.SNK_ND_AGU_RPT_3, 59);
		map.put(SdmaRegsE.SNK_ND_AGU_INC_4, 60);
		map.put(SdmaRegsE.SNK_ND_AGU_MOD_4, 61);
		map.put(SdmaRegsE.SNK_ND_AGU_OFST_4, 62);
		map.put(SdmaRegsE.SNK_ND_AGU_RPT_4, 63);
		map.put(SdmaRegsE.SNK_ND_AGU_CFG, 64);
		map.put(SdmaRegsE.SNK_ND_AGU_STAT, 65);
		map.put(SdmaRegsE.SNK_WEM_LOW, 66);
		map.put(SdmaRegsE.SNK_WEM_HIGH, 67);
		// Flow size and status pairs run 68 through 73, followed in numbering by the decompression
		// block at 74.
		map.put(SdmaRegsE.SRAM_SRC_FLOW_SIZE, 68);
		map.put(SdmaRegsE.SRAM_SRC_FLOW_STAT, 69);
		map.put(SdmaRegsE.SRAM_SRC_FLOW_SIZE_FILTER, 70);
		map.put(SdmaRegsE.SRAM_SRC_FLOW_STAT_FILTER, 71);
		map.put(SdmaRegsE.CPA_SRC_FLOW_SIZE, 72);
		map.put(SdmaRegsE.CPA_SRC_FLOW_STAT, 73);
		// Core 0 numbering starts at 84 because 74–83 belong to the decompression entries written
		// further down. 91 is skipped between BLBR_STAT at 90 and CYC_SHFT at 92.
		map.put(SdmaRegsE.CORE_0_CHNKR_BLBR_CFG_0, 84);
		map.put(SdmaRegsE.CORE_0_CHNKR_HEADER, 85);
		map.put(SdmaRegsE.CORE_0_CHNKR_BODY, 86);
		map.put(SdmaRegsE.CORE_0_CHNKR_STAT, 87);
		map.put(SdmaRegsE.CORE_0_BLBR_FOOTER, 88);
		map.put(SdmaRegsE.CORE_0_BLBR_HEADER, 89);
		map.put(SdmaRegsE.CORE_0_BLBR_STAT, 90);
		map.put(SdmaRegsE.CORE_0_CYC_SHFT, 92);
		map.put(SdmaRegsE.CORE_0_D_MANIP_CFG, 93);
		map.put(SdmaRegsE.CORE_0_D_MANIP_DATA_SHFT, 94);
		map.put(SdmaRegsE.CORE_0_D_MANIP_BYTE_MASK_LOW, 95);
		map.put(SdmaRegsE.CORE_0_D_MANIP_BYTE_MASK_HIGH, 96);
		map.put(SdmaRegsE.CORE_0_INTLV_CFG, 97);
		map.put(SdmaRegsE.CORE_0_INTLV_INC_VALS, 98);
		map.put(SdmaRegsE.CORE_0_INTLV_MASK_IN_LOW, 99);
		map.put(SdmaRegsE.CORE_0_INTLV_MASK_IN_HIGH, 100);
		map.put(SdmaRegsE.CORE_0_INTLV_MASK_OUT_LOW, 101);
		map.put(SdmaRegsE.CORE_0_INTLV_MASK_OUT_HIGH, 102);
		// Sixteen input lane shifts, 103–118, then sixteen output lane shifts, 119–134. For lane n
		// the input value is 103 + n and the output value is 119 + n; for lane 5 that gives 108
		// and 124.
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_0, 103);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_1, 104);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_2, 105);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_3, 106);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_4, 107);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_5, 108);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_6, 109);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_7, 110);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_8, 111);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_9, 112);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_10, 113);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_11, 114);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_12, 115);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_13, 116);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_14, 117);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_15, 118);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_0, 119);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_1, 120);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_2, 121);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_3, 122);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_4, 123);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_5, 124);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_6, 125);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_7, 126);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_8, 127);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_9, 128);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_10, 129);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_11, 130);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_12, 131);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_13, 132);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_14, 133);
		map.put(SdmaRegsE.CORE_0_INTLV_LANE_SHIFT_OUT_15, 134);
		// Ten decompression entries fill 74–83, the gap left between the flow entries ending at 73
		// and the core 0 entries starting at 84.
		map.put(SdmaRegsE.CORE_0_DECOMP_CFG_0, 74);
		map.put(SdmaRegsE.CORE_0_DECOMP_CFG_1, 75);
		map.put(SdmaRegsE.CORE_0_DECOMP_LUT_0_1, 76);
		map.put(SdmaRegsE.CORE_0_DECOMP_LUT_2_3, 77);
		map.put(SdmaRegsE.CORE_0_DECOMP_LUT_4_5, 78);
		map.put(SdmaRegsE.CORE_0_DECOMP_LUT_6_7, 79);
		map.put(SdmaRegsE.CORE_0_DECOMP_LUT_8_9, 80);
		map.put(SdmaRegsE.CORE_0_DECOMP_LUT_10_11, 81);
		map.put(SdmaRegsE.CORE_0_DECOMP_LUT_12_13, 82);
		map.put(SdmaRegsE.CORE_0_DECOMP_LUT_14_15, 83);
		// Padding entries fill 29–40, between the source status at 28 and SNIFFER_EN at 41. The
		// low and high thresholds alternate per axis, so axis k uses 32 + 2k and 33 + 2k; axis 1
		// gives 34 and 35.
		map.put(SdmaRegsE.ZPAD_CFG, 29);
		map.put(SdmaRegsE.ZPAD_PAD_WORD_LOW, 30);
		map.put(SdmaRegsE.ZPAD_PAD_WORD_HIGH, 31);
		map.put(SdmaRegsE.ZPAD_THRESH_LW_AXIS_0, 32);
		map.put(SdmaRegsE.ZPAD_THRESH_HGH_AXIS_0, 33);
		map.put(SdmaRegsE.ZPAD_THRESH_LW_AXIS_1, 34);
		map.put(SdmaRegsE.ZPAD_THRESH_HGH_AXIS_1, 35);
		map.put(SdmaRegsE.ZPAD_THRESH_LW_AXIS_2, 36);
		map.put(SdmaRegsE.ZPAD_THRESH_HGH_AXIS_2, 37);
		map.put(SdmaRegsE.ZPAD_MULT_AXIS_0, 38);
		map.put(SdmaRegsE.ZPAD_MULT_AXIS_1, 39);
		map.put(SdmaRegsE.ZPAD_MULT_AXIS_2, 40);
		return map;
	}
}
