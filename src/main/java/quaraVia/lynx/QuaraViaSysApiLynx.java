/*
 * Answers IQuaraViaSysApi queries for the LYNX chip. SDMA, PSE and control register tables, RMA
 * bases and semaphore addresses come from the braveRa.lynx classes. Config register addresses come
 * from one of two sources. Most are fixed literals. The SDSP A0 and S_CORE0_SDSPA_REGFILE
 * registers are looked up by name in an AddressMapper, which each instance builds once from
 * Consts.systemHwInterfaceStr.
 */
package quaraVia.lynx;

import eltaTix.common.AddressMapper;
import eltaTix.common.AddressMapperBuilder;

import quaraVia.common.CfgConvRegisters;
import quaraVia.common.IQuaraViaSysApi;

import braveRa.common.ControlRegsE;
import braveRa.common.IEngines;
import braveRa.common.SdmaModuls;
import braveRa.common.SdmaRegsE;
import braveRa.lynx.ControlRegs;
import braveRa.lynx.PseRegs;
import braveRa.lynx.PseRegsE;
import braveRa.lynx.ResourceAddr;
import braveRa.lynx.SdmaRegs;

import dsp.common.Tuple2;
import dsp.common.chip.Consts;
import dsp.common.enums.ProcTypes;

import java.util.Map;

/** Resolve all system config regs and configure modules based on LYNX */
public class QuaraViaSysApiLynx implements IQuaraViaSysApi {

  /**
   * Built during construction, before any method can run, so each new instance builds its own
   * mapper. Every name-based lookup in getRegisterAddress reads from this field.
   */
  AddressMapper addressMapper = new AddressMapperBuilder().build(Consts.systemHwInterfaceStr);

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
   * Of the three implementations, this is the only one that returns a PSE register table rather
   * than null.
   */
  @Override
  public Map<PseRegsE, Integer> getPseRegs() {
    return PseRegs.getAll();
  }

  @Override
  public Map<ControlRegsE, Integer> getControlRegs() {
    return ControlRegs.getAll();
  }

  /**
   * The three overloads are chosen by the argument's static type: a ProcTypes, a primitive int or
   * a boxed Integer. Each passes its argument unchanged to ResourceAddr.getCntrlRmaBase.
   */
  @Override
  public Integer getRmaBase(ProcTypes procType) {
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

  /**
   * Each literal below equals the CARACAL address for the same register plus 0x40000000. For
   * example, DSP_TOP_CLK_CONTROL is 0x02FBA00 on CARACAL and 0x402FBA00 here.
   */
  @Override
  public Integer getRegisterAddress(CfgConvRegisters cfgReg) {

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
        return 0x402FB80C;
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
      // From here on the address is read from the mapper, not written as a literal. For these six
      // registers, the lookup string is exactly the enum constant's name. It must match the
      // mapper's entry name character for character.
      case DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_X:
        return (addressMapper.getMemEntry("DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_X")
            .getAddress());
      case DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_Y:
        return (addressMapper.getMemEntry("DNN_RGN_SDSP_A0_SDSP_A_NCO2DU0_NITEMS_OUT_Y")
            .getAddress());
      case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_NITEMS_IN_X:
        return (addressMapper.getMemEntry("DNN_RGN_SDSP_A0_SDSP_A_BILINU0_NITEMS_IN_X")
            .getAddress());
      case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_NITEMS_IN_Y:
        return (addressMapper.getMemEntry("DNN_RGN_SDSP_A0_SDSP_A_BILINU0_NITEMS_IN_Y")
            .getAddress());
      case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_4BUFFERS:
        return (addressMapper.getMemEntry("DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_4BUFFERS")
            .getAddress());
      case DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_NEAREST:
        return (addressMapper.getMemEntry("DNN_RGN_SDSP_A0_SDSP_A_BILINU0_MODE_NEAREST")
            .getAddress());

      // These lookups add the prefix S_CORE0_SDSPA_REGFILE. to the name, so NCO3DU0_NITEMS_OUT_X
      // is looked up as S_CORE0_SDSPA_REGFILE.NCO3DU0_NITEMS_OUT_X. CARACAL sends these constants
      // to its default branch.
      case NCO3DU0_NITEMS_OUT_X:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.NCO3DU0_NITEMS_OUT_X")
            .getAddress());
      case NCO3DU0_NITEMS_OUT_Y:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.NCO3DU0_NITEMS_OUT_Y")
            .getAddress());
      case NCO3DU0_NITEMS_OUT_Z:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.NCO3DU0_NITEMS_OUT_Z")
            .getAddress());
      case NCO3DU0_CFG:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.NCO3DU0_CFG").getAddress());
      case BILINU0_NITEMS_IN_X:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.BILINU0_NITEMS_IN_X")
            .getAddress());
      case BILINU0_NITEMS_IN_Y:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.BILINU0_NITEMS_IN_Y")
            .getAddress());
      case BILINU0_NITEMS_IN_Z:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.BILINU0_NITEMS_IN_Z")
            .getAddress());
      case BILINU0_3D_MODE:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.BILINU0_3D_MODE").getAddress());
      case BILINU0_MODE_NEAREST:
        return (addressMapper.getMemEntry("S_CORE0_SDSPA_REGFILE.BILINU0_MODE_NEAREST")
            .getAddress());

      // The assert fires only with assertions enabled (-ea). Without them, an unmatched register
      // returns -1, which is never a mapped address in this switch.
      default:
        assert (false) : "Invalid Cfg Register";
        return -1;
    }
  }
  
  /**
   * 0x3FFF is 16383, the same value CARACAL returns.
   */
  @Override
  public int getSdmaMaxDimSizeZp() {
    return 0x3FFF;
  }
}
