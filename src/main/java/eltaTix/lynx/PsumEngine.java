/*
 * Resolves addresses for eight numbered ports and a register-file base from the hardware
 * description, read through a shared AddressMapper. The port table is a static map filled on the
 * first getPsumEngPortAddr call that finds it empty. The base address is looked up again on every
 * call.
 */
package eltaTix.lynx;

import eltaTix.common.AddressMapper;
import eltaTix.common.AddressMapperBuilder;

import dsp.common.TestOptions;
import dsp.common.chip.Consts;

import java.util.HashMap;
import java.util.Map;

public class PsumEngine {

    //Port Id to Address
    private static Map<Integer,Integer> psumEnginePortId2AddrMap = new HashMap<Integer,Integer>();  //key = port Id, value = address
    /**
     * Built once at class initialisation; both the port table and the base lookup read from it.
     */
    private static AddressMapper addressMapper = new AddressMapperBuilder().build(Consts.systemHwInterfaceStr);
    
    /**
     * Set Psum Engine Port Id to Address Map
     */
    public static void setPsumEnginePortId2AddrMap() {
        // Calling this again rewrites the same eight keys, so repeated fills leave the map
        // unchanged in size.
        psumEnginePortId2AddrMap.put(0, addressMapper.getMemEntry("VLSU", "S_SDSPC_PSEIN_0").getAddress());
        psumEnginePortId2AddrMap.put(1, addressMapper.getMemEntry("VLSU", "S_SDSPC_PSEIN_1").getAddress());
        psumEnginePortId2AddrMap.put(2, addressMapper.getMemEntry("VLSU", "S_SDSPC_PSEIN_2").getAddress());
        psumEnginePortId2AddrMap.put(3, addressMapper.getMemEntry("VLSU", "S_SDSPC_PSEIN_3").getAddress());
        psumEnginePortId2AddrMap.put(4, addressMapper.getMemEntry("VLSU", "S_SDSPC_PSEIN_4").getAddress());
        psumEnginePortId2AddrMap.put(5, addressMapper.getMemEntry("VLSU", "S_SDSPC_PSEIN_5").getAddress());
        psumEnginePortId2AddrMap.put(6, addressMapper.getMemEntry("VLSU", "S_SDSPC_PSEIN_6").getAddress());
        psumEnginePortId2AddrMap.put(7, addressMapper.getMemEntry("VLSU", "S_SDSPC_PSEIN_7").getAddress());
        
    } 
    
    /**
     * Get Psum Engine Base Address
     * @return int
     */
    public static int getPsumEngineBaseAddr() {
        return addressMapper.getMemEntry("S_CORE0_SDSPC_REGFILE").getAddress();       
    }
    

    /**
     * Get Psum Engine Port Address
     * @param portId - port Id
     * @return address
     */
    public static Integer getPsumEngPortAddr(int portId) {
        // Valid ids are 0 to 7, the eight keys the table holds.
        TestOptions.getInstance().assertion(portId >= 0 && portId<8 , "Psum Engine Port Id is not valid\n");
        if (psumEnginePortId2AddrMap.isEmpty()) {
            setPsumEnginePortId2AddrMap();
        }
        // An id outside 0 to 7 has no key, so get yields null if the assertion above lets the call
        // continue.
        return psumEnginePortId2AddrMap.get(portId);
    }

}
