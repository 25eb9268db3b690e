/*
 * Selects the chip named by the first argument, prints what a program generator would ask of it,
 * then writes the chip's packaging arguments as JSON into the folder named by the second argument.
 * Every sub-API is fetched from the one HwDescApi instance after the chip is set. The output
 * covers three things: the sorted names of engines that can copy L2 to L2 by SDMA, the RMA id and
 * control base of PROCESS0_SDSPA, and two simple argument ids taken one after the other from the
 * same resource set.
 */
import braveRa.common.ArgumentDescriptor.ArgumentType;
import braveRa.common.ArgumentResourcesSet;
import braveRa.common.EngCapabilities;
import braveRa.common.IArgumentManagerApi;
import braveRa.common.IBraveRaSysApi;
import braveRa.common.IEngines;

import dsp.common.enums.ProcTypes;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import quaraVia.common.CfgConvRegisters;
import quaraVia.common.IQuaraViaSysApi;

import java.io.File;
import java.util.TreeSet;

/**
 * Selects a chip and prints what a program generator asks of it, then writes its packaging
 * arguments. Usage: HwDescExample CARACAL|TIGER|LYNX OUTPUT_FOLDER
 */
public class HwDescExample {

    public static void main(String[] args) {
        HwDescApi hwDesc = HwDescApi.getInstance();
        // Enum valueOf throws IllegalArgumentException for a name outside HwDescSystems, and a
        // missing argument fails here with ArrayIndexOutOfBoundsException.
        hwDesc.setCrSystem(HwDescSystems.valueOf(args[0]));
        IBraveRaSysApi braveRa = hwDesc.getBraveRaApi();
        IQuaraViaSysApi crSys = hwDesc.getCrSysApi();

        System.out.println("target: " + hwDesc.getTargetName());

        EngCapabilities l2ToL2Copy = new EngCapabilities(EngCapabilities.EngineType.COPY);
        l2ToL2Copy.add(EngCapabilities.CopyType.SDMA);
        l2ToL2Copy.add(EngCapabilities.MemoryConnectivity.SRC_L2, EngCapabilities.MemoryConnectivity.SNK_L2);
        // A TreeSet sorts the names and drops duplicates, so the printed list is in a stable order
        // whatever order the engines come back in.
        TreeSet<String> engines = new TreeSet<>();
        for (IEngines engine : braveRa.getCapableEngines(l2ToL2Copy)) {
            engines.add(engine.getEngineName());
        }
        System.out.println("SDMA copy L2 to L2: " + engines);

        System.out.println("PROCESS0_SDSPA: RMA " + braveRa.getRmaId(ProcTypes.PROCESS0_SDSPA)
                + ", control base 0x" + Integer.toHexString(crSys.getRmaBase(ProcTypes.PROCESS0_SDSPA)));
        System.out.println("DNN_SMPR_BANK: 0x" + Integer.toHexString(crSys.getRegisterAddress(CfgConvRegisters.DNN_SMPR_BANK)));
        System.out.println("SDMA registers: " + crSys.getSdmaRegs().size());

        IArgumentManagerApi argumentManager = hwDesc.getArgumentManagerApi();
        ArgumentResourcesSet arguments = new ArgumentResourcesSet();
        // Both requests share one set and the first id is never freed, so the second id differs
        // from the first; the tests expect 2 then 3 on CARACAL and 0 then 1 on LYNX.
        System.out.println("simple argument ids: " + argumentManager.getSimpleArgumentId(ArgumentType.NormalArgument, arguments)
                + " " + argumentManager.getSimpleArgumentId(ArgumentType.NormalArgument, arguments));

        // mkdirs also creates missing parent folders; its false result, which it also returns when
        // the folder already exists, is ignored.
        new File(args[1]).mkdirs();
        hwDesc.getChipPackagingApi().cfgConvArgumentsToJson(args[1]);
        hwDesc.getChipPackagingApi().optConvArgumentsToJson(args[1]);
    }
}
