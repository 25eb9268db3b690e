package quaraVia.common;

import braveRa.common.ControlRegsE;
import braveRa.common.IEngines;
import braveRa.common.SdmaModuls;
import braveRa.common.SdmaRegsE;
import braveRa.lynx.PseRegsE;

import dsp.common.Tuple2;
import dsp.common.enums.ProcTypes;

import java.util.Map;

/** Interface which resolves all system config regs and configure modules */
public interface IQuaraViaSysApi {
  boolean isCpModulExist(IEngines engine, SdmaModuls cpModul);

  Map<String, Integer> getCpModulRegs(IEngines engine, SdmaModuls cpModul);

  Tuple2<String, Integer> getEnRgn(IEngines engine);

  Map<SdmaRegsE, Integer> getSdmaRegs();

  Map<PseRegsE, Integer> getPseRegs();

  Map<ControlRegsE, Integer> getControlRegs();

  /**
   * There are three overloads, and Java picks one by the argument's static type. A boxed Integer,
   * even null, goes to the Integer form; an int goes to the int form.
   */
  Integer getRmaBase(ProcTypes procType);

  Integer getRmaBase(int rmaId);

  Integer getRmaBase(Integer rmaId);

  Integer getSmphRegAddr(ProcTypes procType, int smphIndex);

  // Address of the given config register on the current chip
  Integer getRegisterAddress(CfgConvRegisters cfgReg);
  
  /**
   * Known chips return 0x3FFF (16383); the undefined chip returns -1.
   */
  int getSdmaMaxDimSizeZp();
}
