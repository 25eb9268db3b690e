/*
 * Combines per-engine bit values into one mask: a static map gives each engine a power of two, and
 * getRma2Rgn ORs together the values of all listed engines.
 */
package braveRa.caracalTiger;

import braveRa.common.EnginesTigerCaracal;
import braveRa.common.IEngines;

import dsp.common.TestOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceAddrCaracalTiger 
{

	/**
	 * Engines in a pair share a bit, so OR-ing both gives the same value as one alone; SDSP_A and
	 * SDSP_C both give 1.
	 */
	private static Map<IEngines,Integer> engine2rgnMap = new HashMap<IEngines,Integer>();
	static{
		engine2rgnMap.put(EnginesTigerCaracal.SDMA_A0, 32);
		engine2rgnMap.put(EnginesTigerCaracal.SDMA_A1, 32);
		engine2rgnMap.put(EnginesTigerCaracal.SDMA_A2, 64);
		engine2rgnMap.put(EnginesTigerCaracal.SDMA_A3, 64);
		engine2rgnMap.put(EnginesTigerCaracal.SDMA_C0, 2);
        engine2rgnMap.put(EnginesTigerCaracal.SDMA_C1, 2);
        engine2rgnMap.put(EnginesTigerCaracal.SDMA_C2, 4);
        engine2rgnMap.put(EnginesTigerCaracal.SDMA_C3, 4);
        engine2rgnMap.put(EnginesTigerCaracal.SDMA_C4, 8);
        engine2rgnMap.put(EnginesTigerCaracal.SDMA_C5, 8);
	    engine2rgnMap.put(EnginesTigerCaracal.SDMA_C6, 16);
		engine2rgnMap.put(EnginesTigerCaracal.SDMA_C7, 16);
        engine2rgnMap.put(EnginesTigerCaracal.SDSP_A, 1);
        engine2rgnMap.put(EnginesTigerCaracal.SDSP_C, 1);
	}

	/**
	 * Example: SDMA_C0 (2) with SDMA_C2 (4) gives 6, and SDMA_A0 with SDMA_A1 gives 32. An empty
	 * list returns 0.
	 */
	public static Integer getRma2Rgn(List<IEngines> engines)
	{
		Integer val = 0;
		for(IEngines engine : engines)
		{
			Integer mapVal = engine2rgnMap.get(engine);
			// Engines missing from the map are reported through the test assertion.
			TestOptions.getInstance().assertion(mapVal!=null,"Engine is not defined");
			val |= mapVal ;
		}
		return val;
	}	
}
