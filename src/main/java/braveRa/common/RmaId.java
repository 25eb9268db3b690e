/*
 * Maps processing types to RMA ids through the chip's API, and maps RMA ids to hardware process
 * indices. It also keeps an ordered procedure-type conversion table.
 */
package braveRa.common;

import dsp.common.enums.ProcTypes;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import java.util.LinkedHashMap;
import java.util.Map;

public class RmaId {

    public static Integer getRmaId(ProcTypes procType) {
        return HwDescApi.getInstance().getBraveRaApi().getRmaId(procType);
    }

    /**
     * The mapping applies only on the LYNX system. There, RMAs 0 to 4 and 7 go to process 0, RMAs
     * 5 and 6 to process 1, RMAs 8 to 11 to process 2, and RMAs 12 to 15 to process 3. Any other
     * id, or any other system, yields 0.
     */
    public static Integer getProcessIdx(int rmaId) {
        if (HwDescApi.getInstance().getCrSystem() == HwDescSystems.LYNX) {
            switch (rmaId) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 7:
                    return 0;
                case 5:
                case 6:
                    return 1;
                case 8:
                case 9:
                case 10:
                case 11:
                    return 2;
                case 12:
                case 13:
                case 14:
                case 15:
                    return 3;
            }
        }
        return 0;
    }

    /**
     * Every listed type currently maps to itself. LinkedHashMap keeps insertion order for
     * iteration. The double-brace initialiser creates an anonymous subclass, and the public
     * non-final field can be replaced or modified by any caller.
     */
    public static Map<ProcTypes, ProcTypes> convertingProcTypeTable = new LinkedHashMap<ProcTypes, ProcTypes>() {
        {
            put(ProcTypes.PROCESS0_CPL2TOL1C, ProcTypes.PROCESS0_CPL2TOL1C);
            put(ProcTypes.PROCESS0_SDSPC, ProcTypes.PROCESS0_SDSPC);
            put(ProcTypes.PROCESS0_CPL2TOL1A, ProcTypes.PROCESS0_CPL2TOL1A);
            put(ProcTypes.PROCESS0_SDSPA, ProcTypes.PROCESS0_SDSPA);
            put(ProcTypes.PROCESS0_CPL2ToL2, ProcTypes.PROCESS0_CPL2ToL2);
            put(ProcTypes.PROCESS0_CPL1ATOL2, ProcTypes.PROCESS0_CPL1ATOL2);
            put(ProcTypes.CONTROL, ProcTypes.CONTROL);
            put(ProcTypes.PROCESS0_CPL1ATOL1A, ProcTypes.PROCESS0_CPL1ATOL1A);
            put(ProcTypes.VIRTUAL, ProcTypes.VIRTUAL);
            put(ProcTypes.UNDEFINED, ProcTypes.UNDEFINED);
        }
    };

}
