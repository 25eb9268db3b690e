/*
 * Answers the chip-configuration queries of IQuaraViaSysApi for the CARACAL chip. SDMA and control
 * register tables, RMA base addresses and semaphore register addresses are handed on to the
 * braveRa.caracal SdmaRegs, ControlRegs and ResourceAddr classes. Config register addresses come
 * from a fixed switch of literal values. The class keeps no state, so its methods can be called in
 * any order and on any instance.
 */
package quaraVia.caracal;

import quaraVia.common.CfgConvRegisters;
import quaraVia.common.IQuaraViaSysApi;

import braveRa.caracal.ControlRegs;
import braveRa.caracal.ResourceAddr;
import braveRa.caracal.SdmaRegs;
import braveRa.common.ControlRegsE;
import braveRa.common.IEngines;
import braveRa.common.SdmaModuls;
import braveRa.common.SdmaRegsE;
import braveRa.lynx.PseRegsE;

import dsp.common.Tuple2;
import dsp.common.enums.ProcTypes;

import java.util.Map;

/** Resolve all system config regs and configure modules based on CARACAL */
public class QuaraViaSysApiCaracal implements IQuaraViaSysApi {

  /**
   * Gives false for every engine and module pair and never reads either argument.
   */
  @Override
  public boolean isCpModulExist(IEngines engine, SdmaModuls cpModul) {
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

  /**
   * No PSE register table is given for this chip, so the caller receives null; the LYNX
   * implementation returns its PseRegs table instead.
   */
  @Override
  public Map<PseRegsE, Integer> getPseRegs() {
    return null;
  }

  @Override
  public Map<ControlRegsE, Integer> getControlRegs() {
    return ControlRegs.getAll();
  }

  /**
   * Java picks the overload from the argument's static type: getRmaBase(3) lands here, while
   * getRmaBase(Integer.valueOf(3)) lands in the Integer overload. Both pass the id unchanged to
   * ResourceAddr.getCntrlRmaBase.
   */
  @Override
  public Integer getRmaBase(int rmaId) {
    return ResourceAddr.getCntrlRmaBase(rmaId);
  }

  @Override
  public Integer getRmaBase(ProcTypes procType) {
    return ResourceAddr.getCntrlRmaBase(procType);
  }

  @Override
  public Integer getRmaBase(Integer rmaId) {
    return ResourceAddr.getCntrlRmaBase(rmaId);
  }

  @Override
  public Integer getSmphRegAddr(ProcTypes procType, int smphIndex) {
    return ResourceAddr.getSmphRegAddr(procType, smphIndex);
  }

  /**
   * Maps each config register to a fixed address. For every register that LYNX also gives as a
   * literal, the LYNX address is this value plus 0x40000000. For example, DNN_REST_CALL_PROC is
   * 0x02FFFF4 here and 0x402FFFF4 on LYNX. Constants that only the LYNX switch handles, such as
   * NCO3DU0_CFG or BILINU0_3D_MODE, reach the default branch here.
   */
  @Override
  public Integer getRegisterAddress(CfgConvRegisters cfgReg) {
    switch (cfgReg) {
      case DNN_REST_CALL_PROC:
        return 0x02FFFF4;
      case DNN_REST_RETURN_PROC:
        return 0x02FFFF0;
      case PHY_GP_TIMER_CTRL_TIMER_CTRL:
        return 0x02FB800;
      case PHY_GP_TIMER_CTRL_NCO_CFG:
        return 0x02FB83C;
      case PHY_GP_TIMER_CTRL_NCO_WRAP_VALUE:
        return 0x02FB840;
      case PHY_GP_TIMER_CTRL_TIMER_PRESET_VALUE:
        return 0x02FB804;
      case PHY_GP_TIMER_CTRL_TIMER_VALUE:
        return 0x02FB80C;
      case DNN_RGN_SDSP_C0_ASIP_DATA_STALLS_CTR:
        return 0x02F8460;
      case DNN_RGN_SDSP_A0_ASIP_DATA_STALLS_CTR:
        return 0x02F8760;
      case DNN_RGN_SDSP_C0_ASIP_STALLS_CTR_CFG:
        return 0x02F845C;
      case DNN_RGN_SDSP_A0_ASIP_STALLS_CTR_CFG:
        return 0x02F875C;
      case DNN_REST_BRKPNT_ID_MSK:
        return 0x02FFD24;
      case DNN_REST_BRKPNT_ID_REF:
        return 0x02FFD28;
      case DNN_REST_TRACE_ADD:
        return 0x02FFFD8;
      case DNN_REST_ARG_FIFO_CLR_0:
        return 0x02FFC4C;
      case DNN_SMPR_BANK:
        return 0x02FDD00;
      case DSP_TOP_CLK_CONTROL:
        return 0x02FBA00;
      case DNN_Q_AI_PTRS_Q0_QUEUE_PTR_AI:
        return 0x02DF000;
      case DNN_REST_ARG_DATA:
        return 0x02FFFE8;
      case DNN_MEMS_INT_AUX_MEM_DSP_C_0:
        return 0x02E4000;
      case DNN_MEMS_INT_AUX_MEM_DSP_C_1:
        return 0x02E6000;
      case DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_X:
        return 0x02F8794;
      case DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_Y:
        return 0x02F8798;
      case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_NITEMS_IN_X:
        return 0x02F87A4;
      case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_NITEMS_IN_Y:
        return 0x02F87A8;
      case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_4BUFFERS:
        return 0x02F879C;
      case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_NEAREST:
        return 0x02F87A0;
      // The assert fires only when the JVM runs with assertions enabled (-ea). Otherwise an
      // unmatched register returns -1, which callers must not treat as an address.
      default:
        assert (false) : "Invalid Cfg Register";
        return -1;
    }
  }
  
  /**
   * 0x3FFF is 16383, all fourteen low bits set; LYNX returns the same value.
   */
  @Override
  public int getSdmaMaxDimSizeZp() {
    return 0x3FFF;
  }
}
