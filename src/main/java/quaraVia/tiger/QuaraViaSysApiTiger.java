/*
 * Answers IQuaraViaSysApi queries for register maps and addresses, mostly by delegation. The SDMA
 * register map comes from braveRa.caracal.SdmaRegs, while control registers, RMA bases and
 * semaphore addresses come from the braveRa.tiger ControlRegs and ResourceAddr. Copy-module
 * queries report no module and several lookups return null, so callers must handle those answers.
 * getRegisterAddress is the only table kept here, a switch from configuration-register enum value
 * to absolute address.
 */
package quaraVia.tiger;

import quaraVia.common.CfgConvRegisters;
import quaraVia.common.IQuaraViaSysApi;

import braveRa.caracal.SdmaRegs;
import braveRa.common.ControlRegsE;
import braveRa.common.IEngines;
import braveRa.common.SdmaModuls;
import braveRa.common.SdmaRegsE;
import braveRa.lynx.PseRegsE;
import braveRa.tiger.ControlRegs;
import braveRa.tiger.ResourceAddr;

import dsp.common.Tuple2;
import dsp.common.enums.ProcTypes;

import java.util.Map;

public class QuaraViaSysApiTiger implements IQuaraViaSysApi
{
    @Override
    public boolean isCpModulExist(IEngines engine, SdmaModuls cpModul) {
        // Reports no copy module for any engine or module, in line with getCpModulRegs returning
        // null.
        return false;
    }

    @Override
    public Map<String, Integer> getCpModulRegs(IEngines engine, SdmaModuls cpModul) {
        return null;
    }

    @Override
    public Tuple2<String, Integer> getEnRgn(IEngines engine) {
        return null;
    }

    @Override
    public Map<SdmaRegsE, Integer> getSdmaRegs() {
        return SdmaRegs.getAll();
    }

    @Override
    public Map<PseRegsE, Integer> getPseRegs() {
        // Returns null rather than an empty map, so iterating the result without a check throws
        // NullPointerException.
        return null;
    }

    @Override
    public Map<ControlRegsE, Integer> getControlRegs()
    {
        return ControlRegs.getAll();
    }

    @Override
    public Integer getRmaBase(ProcTypes procType) {
        // All three getRmaBase overloads defer to braveRa.tiger.ResourceAddr, not to the
        // braveRa.caracal class of the same name. The boxed Integer overload sits next to the int
        // one.
        return ResourceAddr.getCntrlRmaBase(procType);
    }

    @Override
    public Integer getRmaBase(int rmaId) {
        return ResourceAddr.getCntrlRmaBase(rmaId);
    }

    @Override
    public Integer getRmaBase(Integer rmaId) {
        return ResourceAddr.getCntrlRmaBase(rmaId);
    }

    @Override
    public Integer getSmphRegAddr(ProcTypes procType, int smphIndex) {

        return ResourceAddr.getSmphRegAddr(procType, smphIndex);

    }

    @Override
    public Integer getRegisterAddress(CfgConvRegisters cfgReg) {
        // Each case returns a fixed absolute address. The SDSP_C0 and SDSP_A0 stall-counter
        // registers sit 0x300 apart in both pairs: 0x402F8460 against 0x402F8760, and 0x402F845C
        // against 0x402F875C.
        switch (cfgReg) {

            case DNN_REST_CALL_PROC:
                return 0x402FFFF4;
            case DNN_REST_RETURN_PROC:
                return 0x402FFFF0;
            case PHY_GP_TIMER_CTRL_TIMER_CTRL:
                return 0x402FB800;
            case PHY_GP_TIMER_CTRL_NCO_CFG:
                return 0x402FB83C;
            case PHY_GP_TIMER_CTRL_NCO_WRAP_VALUE:
                return 0x402FB840;
            case PHY_GP_TIMER_CTRL_TIMER_PRESET_VALUE:
                return 0x402FB804;
            case PHY_GP_TIMER_CTRL_TIMER_VALUE:
                return 0x402FB80C; //Timer Value 0 status
            case DNN_RGN_SDSP_C0_ASIP_DATA_STALLS_CTR:
                return 0x402F8460;
            case DNN_RGN_SDSP_A0_ASIP_DATA_STALLS_CTR:
                return 0x402F8760;
            case DNN_RGN_SDSP_C0_ASIP_STALLS_CTR_CFG:
                return 0x402F845C;
            case DNN_RGN_SDSP_A0_ASIP_STALLS_CTR_CFG:
                return 0x402F875C;
            case DNN_REST_BRKPNT_ID_MSK:
                return 0x402FFD24;
            case DNN_REST_BRKPNT_ID_REF:
                return 0x402FFD28;
            case DNN_REST_TRACE_ADD:
                return 0x402FFFD8;
            case DNN_REST_ARG_FIFO_CLR_0:
                return 0x402FFC4C;
            case DNN_SMPR_BANK:
                return 0x402FDD00;
            case DSP_TOP_CLK_CONTROL:
                return 0x402FBA00;
            case DNN_Q_AI_PTRS_Q0_QUEUE_PTR_AI:
                return 0x402DF000;
            case DNN_REST_ARG_DATA:
                return 0x402FFFE8;
            case DNN_MEMS_INT_AUX_MEM_DSP_C_0:
                return 0x402E4000;
            case DNN_MEMS_INT_AUX_MEM_DSP_C_1:
                return 0x402E6000;
            case DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_X:
                return 0x402F8774;
            case DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_Y:
                return 0x402F8778;
            case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_NITEMS_IN_X:
                return 0x402F8784;
            case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_NITEMS_IN_Y:
                return 0x402F8788;
            case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_4BUFFERS:
                return 0x402F877C;
            case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_NEAREST:
                return 0x402F8780;
            // An unlisted register fails the assert only when assertions are enabled. Otherwise
            // control falls through to return -1, so callers should treat -1 as no address.
            default: assert(false) : "Invalid Cfg Register";
        }
        return -1;
    }

    /**
     * 0x3FFF is 16383, the largest value that fits in 14 bits; Tiger shares Caracal's SDMA engines.
     */
    @Override public int getSdmaMaxDimSizeZp() {return 0x3FFF;}
}
