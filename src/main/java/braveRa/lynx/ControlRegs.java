/*
 * Gives a fixed index from 0 to 7 to each of eight control registers. getAll builds a new HashMap
 * on every call, so changes a caller makes to it do not carry over to later calls. The address
 * mapper is built once, at class load, from Consts.systemHwInterfaceStr.
 */
package braveRa.lynx;

import eltaTix.common.AddressMapper;
import eltaTix.common.AddressMapperBuilder;

import braveRa.common.ControlRegsE;

import dsp.common.chip.Consts;

import java.util.HashMap;
import java.util.Map;

public class ControlRegs {



	private static AddressMapper addressMapper = (new AddressMapperBuilder()).build(Consts.systemHwInterfaceStr);
	static public void get(ControlRegsE regId){

	}

	static public Map<ControlRegsE, Integer> getAll(){
		Map<ControlRegsE, Integer> map = new HashMap<>();

		map.put(ControlRegsE.RSTRT_CTL, 0);
		map.put(ControlRegsE.RMA_CFG, 1);
		map.put(ControlRegsE.ENG_SMPR, 2);
		map.put(ControlRegsE.RMA2Q, 3);
		map.put(ControlRegsE.RMA2RGN, 4);
		map.put(ControlRegsE.RMA_STAT, 5);
		map.put(ControlRegsE.RMA_IRPTC, 6);
		map.put(ControlRegsE.SMPR_EN_BUS, 7);

		return map;
	}




}
