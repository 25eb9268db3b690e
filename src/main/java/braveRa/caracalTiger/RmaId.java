/*
 * Maps process types to small numeric ids and maps ids back to a process index, using the hardware
 * system from HwDescApi to pick LYNX-specific values. getRmaId gives all four variants
 * (PROCESS0..3) of a process kind the same id. getProcessIdx turns an id into an index 0..3, but
 * only on LYNX. convertingProcTypeTable is a static identity lookup limited to the PROCESS0
 * variants and a few special types.
 */
package braveRa.caracalTiger;

import dsp.common.enums.ProcTypes;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import java.util.LinkedHashMap;
import java.util.Map;

public class RmaId {

	/**
	 * Results by group: CPL2TOL1C and CPL2ToL2 give 1, SDSPC gives 0, CPL2TOL1A and CPL1ATOL1A
	 * give 6, CPL1ATOL2 gives 5, CONTROL gives 7, and SDSPA gives 4, or 2 on LYNX. A null procType
	 * throws NullPointerException at the switch.
	 */
	public static Integer getRmaId(ProcTypes procType)
	{
		Integer rma = 0;
        switch (procType)
        {
        case PROCESS0_CPL2TOL1C:
        	rma = 1;
        	break;
        case PROCESS1_CPL2TOL1C:
            rma = 1;
            break;
        case PROCESS2_CPL2TOL1C:
            rma = 1;
            break;
        case PROCESS3_CPL2TOL1C:
        	rma = 1;
        	break;
        
        case PROCESS0_SDSPC:
        	rma = 0;
        	break;
        case PROCESS1_SDSPC:
        	rma = 0;
        	break;
        case PROCESS2_SDSPC:
        	rma = 0;
        	break;
        case PROCESS3_SDSPC:
        	rma = 0;
        	break;
        
        case PROCESS0_CPL2TOL1A:
        	rma = 6;
        	break;
        case PROCESS1_CPL2TOL1A:
        	rma = 6;
        	break;
        case PROCESS2_CPL2TOL1A:
        	rma = 6;
        	break;
        case PROCESS3_CPL2TOL1A:
        	rma = 6;
        	break;

        case PROCESS0_SDSPA:
        	rma = 4;
        	// On LYNX the SDSPA id is 2 instead of 4; the same check repeats for each SDSPA
        	// variant.
        	if(HwDescApi.getInstance().getCrSystem() == HwDescSystems.LYNX)
        	{
        		rma = 2;
        	}
        	break;
        case PROCESS1_SDSPA:
        	rma = 4;
        	if(HwDescApi.getInstance().getCrSystem() == HwDescSystems.LYNX)
        	{
        		rma = 2;
        	}
        	break;
        case PROCESS2_SDSPA:
        	rma = 4;
        	if(HwDescApi.getInstance().getCrSystem() == HwDescSystems.LYNX)
        	{
        		rma = 2;
        	}
        	break;
        case PROCESS3_SDSPA:
        	rma = 4;
        	if(HwDescApi.getInstance().getCrSystem() == HwDescSystems.LYNX)
        	{
        		rma = 2;
         	}
        	break;
        
        case PROCESS0_CPL2ToL2:
        	rma = 1;
        	break;
        case PROCESS1_CPL2ToL2:
            rma = 1;
            break;
        case PROCESS2_CPL2ToL2:
            rma = 1;
            break;
        case PROCESS3_CPL2ToL2:
        	rma = 1;
        	break;
        	
        case PROCESS0_CPL1ATOL2:
            rma = 5;
            break;
        case PROCESS1_CPL1ATOL2:
            rma = 5;
            break;
        case PROCESS2_CPL1ATOL2:
            rma = 5;
            break;
        case PROCESS3_CPL1ATOL2:
            rma = 5;
            break;
            
        case CONTROL:
        	rma = 7;
        	break;   
        	
        case PROCESS1_CPL1ATOL1A:
        	rma = 6;
            break;   
            
        case PROCESS3_CPL1ATOL1A:
        	rma = 6;
            break;   
            
        case PROCESS0_CPL1ATOL1A:
        	rma = 6;
        	break; 
        	
        case PROCESS2_CPL1ATOL1A:
        	rma = 6;
        	break;         	     	            	        	
        // Unlisted types, such as VIRTUAL or UNDEFINED, get -1. The assert stops execution only
        // when assertions are enabled with -ea; otherwise -1 is returned.
        default:
        	rma = -1;
            assert(false);
            break;
        }
        return rma;
	}
	
	/**
	 * Example on LYNX: getRmaId(PROCESS0_CPL1ATOL2) is 5, which maps to index 1; ids 8..11 give 2
	 * and ids 12..15 give 3. Any id outside 0..15 gives 0, as does every id on other systems.
	 */
	public static Integer getProcessIdx(int rmaId)
	{
		if(HwDescApi.getInstance().getCrSystem() == HwDescSystems.LYNX)
		{
			switch(rmaId)
			{
			case 0 : return 0;
			case 1 : return 0;
			case 2 : return 0;
			case 3 : return 0; 
			case 4 : return 0;
			case 5 : return 1;
			case 6 : return 1;
			case 7 : return 0;
			case 8 : return 2;
			case 9 : return 2;
			case 10 : return 2;
			case 11 : return 2;
			case 12 : return 3;
	    	case 13 : return 3;
	    	case 14 : return 3;
	    	case 15 : return 3;
			default : return 0;	
			}
		}
		else return 0;
	}
	/**
	 * Double-brace initialization builds an anonymous LinkedHashMap subclass that keeps insertion
	 * order. Each key maps to itself, and the PROCESS1..3 types are not keys, so get returns null
	 * for them.
	 */
	public static Map<ProcTypes,ProcTypes> convertingProcTypeTable = new LinkedHashMap<ProcTypes,ProcTypes>() {{
		
		put(ProcTypes.PROCESS0_CPL2TOL1C,ProcTypes.PROCESS0_CPL2TOL1C);
		put(ProcTypes.PROCESS0_SDSPC,ProcTypes.PROCESS0_SDSPC);
		put(ProcTypes.PROCESS0_CPL2TOL1A,ProcTypes.PROCESS0_CPL2TOL1A);
		put(ProcTypes.PROCESS0_SDSPA,ProcTypes.PROCESS0_SDSPA);
		put(ProcTypes.PROCESS0_CPL2ToL2,ProcTypes.PROCESS0_CPL2ToL2);
		put(ProcTypes.PROCESS0_CPL1ATOL2,ProcTypes.PROCESS0_CPL1ATOL2);
		put(ProcTypes.CONTROL,ProcTypes.CONTROL);
	    put(ProcTypes.PROCESS0_CPL1ATOL1A,ProcTypes.PROCESS0_CPL1ATOL1A);
	    put(ProcTypes.VIRTUAL,ProcTypes.VIRTUAL);
	    put(ProcTypes.UNDEFINED,ProcTypes.UNDEFINED);
		}};	
}
