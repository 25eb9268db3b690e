/*
 * Names the instruction memory, auxiliary memory and instruction-width values for the SDSP A and C
 * engines. It also provides a lookup that reads the actual value from the selected chip's
 * description.
 */
package braveRa.common;

import dsp.common.TestOptions;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

public enum Modules {
    SDSP_A_INSTRUCTION_MEMORY_SIZE,
    SDSP_C_INSTRUCTION_MEMORY_SIZE,

    SDSP_A_AUXILIARY_MEMORY_SIZE,
    SDSP_C_AUXILIARY_MEMORY_SIZE,

    SDSP_A_INSTRUCTION_MEMORY_WIDTH,
    SDSP_C_INSTRUCTION_MEMORY_WIDTH,
    ;

    public static int getModuleSize(Modules modul) {
        // A chip system must be chosen before this call, because the value comes from that chip's
        // API.
        TestOptions.getInstance().assertion(HwDescApi.getInstance().getCrSystem() != HwDescSystems.UNDEFINED,
                "Chip is not defined");
        return HwDescApi.getInstance().getBraveRaApi().getModuleSize(modul);
    }
}
