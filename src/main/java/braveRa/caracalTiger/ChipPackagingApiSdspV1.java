package braveRa.caracalTiger;

import braveRa.common.IChipPackagingApi;

import dsp.common.Calc;
import dsp.common.enums.MemBankNames;

import lorbeNo.common.HwDescApi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Chip Specific Packaging,
 * responsible for creation of the json configuration files "args_cfgconv.json" and "args_optconv.json"
 * for the Sdsp engines.
 */
public class ChipPackagingApiSdspV1 implements IChipPackagingApi
{
    /**
     * Writes all arguments to be passed to the CFGCONV of SDSP-A and SDSP-C.
     * The output format is a file in json format.
     */
    @Override
    public void cfgConvArgumentsToJson(String path)
    {
        // LinkedHashMap, so the entries are iterated in the order they are put.
        Map<String, String> argumentsCfgConv = new LinkedHashMap<>();

        argumentsCfgConv.put("sdpsAPath","sdpsA.bin");
        argumentsCfgConv.put("sdpsCPath", "sdpsC.bin");
        // Load addresses are written as uppercase hex with a 0x prefix; 48879 becomes "0xBEEF".
        argumentsCfgConv.put("SdspALoadAddr", "0x" +  Integer.toHexString(HwDescApi.getInstance().getAddrManagerApi().getSdspALoadAddress()).toUpperCase());
        argumentsCfgConv.put("SdspCLoadAddr", "0x" +  Integer.toHexString(HwDescApi.getInstance().getAddrManagerApi().getSdspCLoadAddress()).toUpperCase());
        // Written in decimal without a prefix, unlike the hex addresses around it.
        argumentsCfgConv.put("L2BaseAddr", "" + HwDescApi.getInstance().getAddrManagerApi().getL2AddressOffset());
        // Fixed value, not read from HwDescApi.
        argumentsCfgConv.put("VerTableAddr", "0x" + "0000E000");
        argumentsCfgConv.put("Target", HwDescApi.getInstance().getTargetName());

        IChipPackagingApi.mapToJson(Calc.fullfile(path, "args_cfgconv.json"), argumentsCfgConv);
    }

    /**
     * Writes all arguments to be passed to the OPTCONV of SDSP-A and SDSP-C.
     * The output format is a file in json format.
     */
    @Override
    public void optConvArgumentsToJson(String path)
    {
        Map<String, String> argumentsOptConv = new LinkedHashMap<>();

        argumentsOptConv.put("Cfg1Path","cfgA.bin");
        argumentsOptConv.put("Cfg2Path", "cfgC.bin");
        // Lowercase hex here, since no toUpperCase is applied, unlike the cfgconv addresses.
        argumentsOptConv.put("Cfg1LoadAddr", "0x" +  Integer.toHexString(HwDescApi.getInstance().getAddrManagerApi().getGlobalMemBankStartAddr(MemBankNames.L1_SDSPA)));
        argumentsOptConv.put("Cfg2LoadAddr", "0x" +  Integer.toHexString(HwDescApi.getInstance().getAddrManagerApi().getGlobalMemBankStartAddr(MemBankNames.L1_SDSPC)));

        IChipPackagingApi.mapToJson(Calc.fullfile(path, "args_optconv.json"), argumentsOptConv);
    }

}
