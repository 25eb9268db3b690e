/*
 * Provides the register offsets of the PSE block as a map keyed by PseRegsE. A single
 * AddressMapper is built from the system hardware interface string when the class loads. Each
 * getAll call then looks up every register by name, "PSE_" followed by the enum constant's name,
 * and returns their offsets.
 */
package braveRa.lynx;

import eltaTix.common.AddressMapper;
import eltaTix.common.AddressMapperBuilder;

import dsp.common.chip.Consts;

import java.util.HashMap;
import java.util.Map;

public class PseRegs {

    // DNN PSE regs
    private static AddressMapper addressMapper= new AddressMapperBuilder().build(Consts.systemHwInterfaceStr);

    public static void get(PseRegsE regId) {

    }

    public static Map<PseRegsE,Integer> getAll(){

        // A new map is built on every call, so the caller owns it; it holds all 15 PseRegsE keys.
        Map<PseRegsE,Integer> map = new HashMap<>();

        map.put(PseRegsE.MODE,      addressMapper.getPseReg("PSE_MODE").getOffset());
        map.put(PseRegsE.LENGTH,    addressMapper.getPseReg("PSE_LENGTH").getOffset());
        map.put(PseRegsE.L1WR0,     addressMapper.getPseReg("PSE_L1WR0").getOffset());
        map.put(PseRegsE.L1WR1,     addressMapper.getPseReg("PSE_L1WR1").getOffset());
        map.put(PseRegsE.L1RDWR0,   addressMapper.getPseReg("PSE_L1RDWR0").getOffset());
        map.put(PseRegsE.L1RDWR1,   addressMapper.getPseReg("PSE_L1RDWR1").getOffset());
        map.put(PseRegsE.L1RD0,     addressMapper.getPseReg("PSE_L1RD0").getOffset());
        map.put(PseRegsE.L1RD1,     addressMapper.getPseReg("PSE_L1RD1").getOffset());
        map.put(PseRegsE.BIAS,      addressMapper.getPseReg("PSE_BIAS").getOffset());
        map.put(PseRegsE.BIAS_H,    addressMapper.getPseReg("PSE_BIAS_H").getOffset());
        map.put(PseRegsE.SCALE,     addressMapper.getPseReg("PSE_SCALE").getOffset());
        map.put(PseRegsE.SCALE_H,   addressMapper.getPseReg("PSE_SCALE_H").getOffset());
        map.put(PseRegsE.QUANT,     addressMapper.getPseReg("PSE_QUANT").getOffset());
        map.put(PseRegsE.QUANT_H,   addressMapper.getPseReg("PSE_QUANT_H").getOffset());
        map.put(PseRegsE.MAX,       addressMapper.getPseReg("PSE_MAX").getOffset());

        return  map;
    }
}
