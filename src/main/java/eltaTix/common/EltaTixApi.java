/*
 * Turns tensor descriptors into absolute memory addresses for the one engine type fixed at
 * construction. Each getAddr adds a bank start address, chosen by getAddrMemBankStartAddr from the
 * engine type, to an element offset from getOffset (indices dotted with meminc, plus base) shifted
 * by getAddrSpacing. CONTROL engines scale the offset by 32 inside getOffset, SCPU engines by a
 * shift of 5, and other engine types not at all. Static helpers forward bank lookups to the shared
 * HwDescApi address manager and split 32-bit values into 16-bit halves.
 */
package eltaTix.common;

import braveRa.common.EngCapabilities;

import dsp.common.Calc;
import dsp.common.TensorDescriptor;
import dsp.common.TestOptions;
import dsp.common.chip.Consts;
import dsp.common.enums.MemBankNames;

import lorbeNo.common.HwDescApi;
import lorbeNo.common.HwDescSystems;

import java.util.List;

public class EltaTixApi {

    /**
     * Set only in the constructor; it selects both the offset scaling and the bank start table in
     * every address method.
     */
    private EngCapabilities.EngineType engineType;
    

    public EltaTixApi(EngCapabilities.EngineType engineType) {
        super();
        this.engineType = engineType;
    }

    public int getAddr(TensorDescriptor tdb, int... indices) {
        int memBankStartAddr = getAddrMemBankStartAddr(tdb.getMemBankName());
        int offset = getOffset(tdb, indices);
        
        // Example on SCPU: bank start 0x1000 and offset 3 give 0x1000 + (3 << 5) = 0x1060.
        return memBankStartAddr + (offset << getAddrSpacing());
    }

    public int getAddr(TensorDescriptor tdb) {
        int memBankStartAddr = getAddrMemBankStartAddr(tdb.getMemBankName());
        // Uses the descriptor base alone, as if every index were zero.
        int offset = tdb.getBase();
        return memBankStartAddr + (offset << getAddrSpacing());
    }

    public int getAddr(TensorDescriptor tdb, List<Integer> indices) {
        int memBankStartAddr = getAddrMemBankStartAddr(tdb.getMemBankName());
        int offset = getOffset(tdb, indices);

        return memBankStartAddr + (offset << getAddrSpacing());
    }
    
    /**
     * A call with a single int binds to this fixed-arity overload, not the varargs one, because
     * Java tries non-varargs candidates first, so that int is a process id and never an index.
     */
    public int getAddr(TensorDescriptor tdb,int processId) {
        int memBankStartAddr = getAddrMemBankStartAddr(tdb.getMemBankName());
        int offset = tdb.getBase();
        
        int processIdOffset = getOffset(tdb.getMemBankName(),processId);
        // The process offset is added after the shift, so getAddrSpacing does not scale it.
        return memBankStartAddr +processIdOffset+ (offset << getAddrSpacing());
    }

    public int getAddr(TensorDescriptor tdb, List<Integer> indices, boolean RMWen) {
        int memBankStartAddr = getAddrMemBankStartAddr(tdb.getMemBankName());
        int offset = getOffset(tdb, indices);
        int HWAccOffset = 0x4000;
        int outAddr = memBankStartAddr + (offset << getAddrSpacing());
        // The 0x4000 is added after scaling, so it is the same amount on every engine type.
        if (RMWen)
            outAddr = outAddr + HWAccOffset;
        return outAddr;
    }

    public int getOffset(TensorDescriptor tdb, int... indices) {
        // listTarray turns meminc into an array to match the varargs indices; e.g. a dot product
        // of 17 with base 4 gives 21, or 672 on CONTROL.
        int outOffset = Calc.dotProduct(indices, Calc.listTarray(tdb.getMeminc())) + tdb.getBase();
        if (engineType == EngCapabilities.EngineType.CONTROL) {
            outOffset = outOffset * 32;
        }
        return outOffset;
    }

    public int getOffset(TensorDescriptor tdb, List<Integer> indices) {
        int outOffset = Calc.dotProduct(indices, tdb.getMeminc()) + tdb.getBase();
        if (engineType == EngCapabilities.EngineType.CONTROL) {
            outOffset = outOffset * 32;
        }

        return outOffset;
    }
    public int getOffset(MemBankNames memBankName,int processId) {
        int outOffset = 0;
        // AddressMapperBuilder reads the description once and hands back the same mapper.
        AddressMapper addressMapper = new AddressMapperBuilder().build(Consts.systemHwInterfaceStr);
        // L2 gets no per-process shift, while L1_SDSPA steps by the distance between the core0 and
        // core1 entries, e.g. entries 0x10000 apart put processId 2 at 0x20000. Any other bank
        // trips the Java assert when assertions are enabled and otherwise yields 0.
        if (memBankName == MemBankNames.L2 ) {
            outOffset=0;
        } else if (memBankName == MemBankNames.L1_SDSPA ) {
            int core0Addr=addressMapper.getMemEntry("SCPU_PROC", "S_CORE0_SDSPAMEMS_L1").getAddress();
            int core1Addr=addressMapper.getMemEntry("SCPU_PROC", "S_CORE1_SDSPAMEMS_L1").getAddress();
            outOffset=processId*(core1Addr-core0Addr);
            
        } else { 
            assert false; 
        }
        

        return outOffset;
    }
    

    public int getAddrSpacing() {
        // A shift of 5 multiplies by 32 on SCPU; 0 leaves offsets unchanged on other engines.
        return engineType.equals(EngCapabilities.EngineType.SCPU) ? 5:0;
    }

    public int getAddrMemBankStartAddr(MemBankNames memBankName) {
        if (engineType == EngCapabilities.EngineType.CONTROL) {
            // On a LYNX system, CONTROL addressing is flagged through TestOptions before the
            // global bank start is returned.
            if (HwDescApi.getInstance().getCrSystem() == HwDescSystems.LYNX) {
                TestOptions.getInstance().assertion(false, "Should Solve Address According To Processes");
            }
            return getGlobalMemBankStartAddr(memBankName);
        } else if (engineType == EngCapabilities.EngineType.COPY) {
            return getCopyMemBankStartAddr(memBankName);
        } else if (engineType.equals(EngCapabilities.EngineType.SCPU)) {
            return getScpuMemBankStartAddr(memBankName);
        }

        // Every engine type other than CONTROL, COPY and SCPU falls through to the ASIP bank
        // table.
        return getAsipMemBankStartAddr(memBankName);

    }

    public static int getAsipMemBankStartAddr(MemBankNames memBankName) {
        return HwDescApi.getInstance().getAddrManagerApi().getAsipMemBankStartAddr(memBankName);
    }

    public static int getGlobalMemBankStartAddr(MemBankNames memBankName) {
        return HwDescApi.getInstance().getAddrManagerApi().getGlobalMemBankStartAddr(memBankName);
    }

    public static int getCopyMemBankStartAddr(MemBankNames memBankName) {
        return HwDescApi.getInstance().getAddrManagerApi().getCopyMemBankStartAddr(memBankName);
    }
    
    public static int getScpuMemBankStartAddr(MemBankNames memBankName) {
        return HwDescApi.getInstance().getAddrManagerApi().getScpuMemBankStartAddr(memBankName);
    }

    public static int getBaseLow(int x) {
        // Keeps bits 0 to 15, e.g. 0x12345678 gives 0x5678.
        return x & 0xFFFF;
    }

    public static int getBaseHigh(int x) {
        int y = (x & 0xFFFF0000) >> 16;
        // The second mask clears the sign bits that the arithmetic shift copies in, e.g.
        // 0x80000000 shifts to 0xFFFF8000 and masks to 0x8000; 0x12345678 gives 0x1234.
        y = y & 0xFFFF;
        return y;
    }

}
