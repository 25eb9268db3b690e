/*
 * Writes two JSON parameter files into the given directory, args_cfgconv.json and
 * args_optconv.json. Each is built as a LinkedHashMap, so the keys keep their insertion order, and
 * is written through IChipPackagingApi.mapToJson. The values mix fixed binary file names with
 * addresses and the target name read from the HwDescApi singleton.
 */
package braveRa.lynx;

import braveRa.common.IChipPackagingApi;

import dsp.common.Calc;
import dsp.common.enums.MemBankNames;

import lorbeNo.common.HwDescApi;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChipPackagingApiSdspV2 implements IChipPackagingApi{

	@Override
	public void cfgConvArgumentsToJson(String path) {
		Map<String,String> argumentsCfgConv = new LinkedHashMap<>();
		argumentsCfgConv.put("sdpsAPath", "sdpsA.bin");
		argumentsCfgConv.put("sdpsCPath", "sdpsC.bin");
		// Load addresses are written as "0x" plus uppercase hex, so 0x1a2b becomes "0x1A2B".
		argumentsCfgConv.put("SdspALoadAddr", "0x"+Integer.toHexString(HwDescApi.getInstance().getAddrManagerApi().getSdspALoadAddress()).toUpperCase());
		argumentsCfgConv.put("SdspCLoadAddr", "0x"+Integer.toHexString(HwDescApi.getInstance().getAddrManagerApi().getSdspCLoadAddress()).toUpperCase());
		// Unlike the load addresses, the L2 offset is written in decimal through string
		// concatenation.
		argumentsCfgConv.put("L2BaseAddr", ""+HwDescApi.getInstance().getAddrManagerApi().getL2AddressOffset());
		argumentsCfgConv.put("VerTableAddr", "0x0000E000");
		argumentsCfgConv.put("sdspPath", "sdpsUnified.bin");
		argumentsCfgConv.put("scpuBootPath", "scpu_boot.bin");
		argumentsCfgConv.put("scpuRoutinesPath", "scpu_routines.bin");
		argumentsCfgConv.put("Target", HwDescApi.getInstance().getTargetName());

		IChipPackagingApi.mapToJson(Calc.fullfile(new String[]{path,"args_cfgconv.json"}), argumentsCfgConv);
	}
	
	@Override
	public void optConvArgumentsToJson(String path) {
		Map<String,String> argumentsOptConv = new LinkedHashMap<>();
		argumentsOptConv.put("Cfg1Path", "cfgA.bin");
		argumentsOptConv.put("Cfg2Path", "cfgC.bin");
		// Written in lowercase hex with no toUpperCase, so the same address would appear as
		// "0x1a2b" here.
		argumentsOptConv.put("Cfg1LoadAddr", "0x"+Integer.toHexString( HwDescApi.getInstance().getAddrManagerApi().getGlobalMemBankStartAddr(MemBankNames.L1_SDSPA) ));
		argumentsOptConv.put("Cfg2LoadAddr", "0x"+Integer.toHexString( HwDescApi.getInstance().getAddrManagerApi().getGlobalMemBankStartAddr(MemBankNames.L1_SDSPC) ));
		argumentsOptConv.put("CfgPath", "cfgAsmAll.bin");
		argumentsOptConv.put("NwActivationPath", "nwActivation.bin");
		IChipPackagingApi.mapToJson(Calc.fullfile(new String[]{path,"args_optconv.json"}), argumentsOptConv);
	}

	
}
