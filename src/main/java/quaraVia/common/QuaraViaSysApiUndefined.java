/*
 * Answers every IQuaraViaSysApi query when no chip is selected. Each method except getPseRegs
 * first reports "Chip is not defined" through the shared TestOptions instance. If that call
 * returns, the method then gives an empty map, a pair of an empty name and -1, false, or -1.
 * getPseRegs skips the report and returns null. No state is kept, so the result depends only on
 * which method is called.
 */
package quaraVia.common;

import braveRa.common.ControlRegsE;
import braveRa.common.IEngines;
import braveRa.common.SdmaModuls;
import braveRa.common.SdmaRegsE;
import braveRa.lynx.PseRegsE;

import dsp.common.TestOptions;
import dsp.common.Tuple2;
import dsp.common.enums.ProcTypes;

import java.util.HashMap;
import java.util.Map;

/** Unknown Chip definition implementation */
public class QuaraViaSysApiUndefined implements IQuaraViaSysApi {

  @Override
  public boolean isCpModulExist(IEngines engine, SdmaModuls cpModul) {
    // If the TestOptions assertion returns instead of stopping the run, the caller goes on with
    // false.
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return false;
  }

  @Override
  public Map<String, Integer> getCpModulRegs(IEngines engine, SdmaModuls cpModul) {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return new HashMap<>();
  }

  @Override
  public Tuple2<String, Integer> getEnRgn(IEngines engine) {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    // The pair holds an empty name and -1, so code that reads it after the assertion gets no
    // usable region.
    return new Tuple2<>("", -1);
  }

  @Override
  public Map<SdmaRegsE, Integer> getSdmaRegs() {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return new HashMap<>();
  }

  /**
   * This is the only method here that raises no assertion; it returns null directly.
   */
  @Override
  public Map<PseRegsE, Integer> getPseRegs() {
    return null;
  }

  @Override
  public Map<ControlRegsE, Integer> getControlRegs() {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return new HashMap<>();
  }

  /**
   * Like every address query in this class, this one yields -1 after the assertion, whatever the
   * processor type.
   */
  @Override
  public Integer getRmaBase(ProcTypes procType) {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return -1;
  }

  @Override
  public Integer getRmaBase(int rmaId) {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return -1;
  }

  @Override
  public Integer getRmaBase(Integer rmaId) {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return -1;
  }

  @Override
  public Integer getSmphRegAddr(ProcTypes procType, int smphIndex) {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return -1;
  }

  @Override
  public Integer getRegisterAddress(CfgConvRegisters cfgReg) {
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return -1;
  }
  
  @Override
  public int getSdmaMaxDimSizeZp() {
    // Gives -1 here, where CARACAL and LYNX both give 0x3FFF.
    TestOptions.getInstance().assertion(false, "Chip is not defined");
    return -1;
  }

}
