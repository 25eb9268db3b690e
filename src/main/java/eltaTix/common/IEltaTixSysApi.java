/*
 * Declares the per-chip address queries as abstract methods with no shared state, leaving every
 * value to the implementing class.
 */
package eltaTix.common;

import braveRa.common.EngCapabilities;
import braveRa.common.IEngines;

import dsp.common.Tuple2;
import dsp.common.enums.MemBankNames;
import dsp.common.enums.ProcTypes;

/**
 * Chip-specific address queries: bank addresses per memory view, engine base and region addresses,
 * DFM addresses and types, LSU bases, and load addresses. EltaTixSysApiUndefined implements
 * every method as a failing fallback.
 */
public interface IEltaTixSysApi {

    public int getMemBankAddr(MemBankNames memBankName, Memviews memview);
    
    public int getEngineBaseAddr(IEngines engine);
    
    public int getTotalOffset(IEngines engine,Integer field);
    
    public int getAuxBase(IEngines engine);
    
    public Integer getExtPc(IEngines engine);

    /**
     * Runs the other way from getEnRgn: an Integer address goes in and an engine comes out.
     */
    public IEngines getInvEnRgn(Integer addr);

    public Integer getEnRgn(IEngines engine);
    
    public int getLsuAuxOffset(EngCapabilities.EngineType engineType);
    
    public Integer getBreakPoint();
    
    public Integer getDfmAddr(IEngines engine,EngCapabilities.CopyType copyEng);
    /**
     * Unlike getDfmAddr, it also receives the processor type and capability set; the fallback
     * ignores all four arguments.
     */
    public Integer getDfmAddrWrapper(ProcTypes procType,EngCapabilities engCapabilities,IEngines engine,EngCapabilities.CopyType copyEng);
    public EngCapabilities.CopyType getDfmType(Integer addr);
    
    /**
     * Returns two Integer values as one pair; the fallback sets both to -1.
     */
    public Tuple2<Integer,Integer> getLSU01BaseAdrr(IEngines engine);
    
    public int getGlobalMemBankStartAddr(MemBankNames memBankName);
    public int getCopyMemBankStartAddr(MemBankNames memBankName);
    public int getAsipMemBankStartAddr(MemBankNames memBankName);
    public int getScpuMemBankStartAddr(MemBankNames memBankName);
    public int getL2AddressOffset();
    public int getSdspALoadAddress();
    public int getSdspCLoadAddress();
}
