/*
 * Fallback implementation of IEltaTixSysApi for when no chip is configured. Each query raises a
 * TestOptions assertion with the message "Chip is not defined" and, if that call returns, hands
 * back a placeholder. Numeric queries give -1, the DFM type query gives SDMA, the LSU base query a
 * pair of -1 values, and the address-to-engine query EnginesCommon.UNDEFINED. No state is kept, so
 * every instance behaves the same.
 */
package eltaTix.common;

import braveRa.common.EngCapabilities;
import braveRa.common.EnginesCommon;
import braveRa.common.IEngines;

import dsp.common.TestOptions;
import dsp.common.Tuple2;
import dsp.common.enums.MemBankNames;
import dsp.common.enums.ProcTypes;

public class EltaTixSysApiUndefined implements IEltaTixSysApi {

    @Override
    public int getMemBankAddr(MemBankNames memBankName, Memviews memview) {
        // The assertion runs before the return in every method, so a placeholder is reached only
        // when TestOptions lets a failed assertion continue.
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getEngineBaseAddr(IEngines engineName) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getTotalOffset(IEngines engineName, Integer addr) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getAuxBase(IEngines engineName) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public Integer getExtPc(IEngines engineName) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        // The -1 is autoboxed to an Integer, so callers get a non-null value rather than null.
        return -1;
    }

    @Override
    public Integer getEnRgn(IEngines engine) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getLsuAuxOffset(EngCapabilities.EngineType engineType) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public Integer getBreakPoint() {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public Integer getDfmAddr(IEngines engine, EngCapabilities.CopyType cpEngType) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public Integer getDfmAddrWrapper(ProcTypes procType, EngCapabilities engRequirements, IEngines engine,
            EngCapabilities.CopyType cpEngType) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public EngCapabilities.CopyType getDfmType(Integer configValue) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        // CopyType has no sentinel constant here, so the real SDMA constant is returned, which
        // looks the same as a genuine SDMA answer.
        return EngCapabilities.CopyType.SDMA;
    }

    @Override
    public Tuple2<Integer, Integer> getLSU01BaseAdrr(IEngines engine) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        // Both elements of the pair are -1, matching the int placeholders.
        return new Tuple2(-1, -1);
    }

    @Override
    public int getGlobalMemBankStartAddr(MemBankNames memBankName) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getCopyMemBankStartAddr(MemBankNames memBankName) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getAsipMemBankStartAddr(MemBankNames memBankName) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getScpuMemBankStartAddr(MemBankNames memBankName) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }
    @Override
    public IEngines getInvEnRgn(Integer addr) {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        // Returns the shared UNDEFINED engine constant rather than null.
        return EnginesCommon.UNDEFINED;
    }

    @Override
    public int getL2AddressOffset() {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getSdspALoadAddress() {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }

    @Override
    public int getSdspCLoadAddress() {
        TestOptions.getInstance().assertion(false, "Chip is not defined");
        return -1;
    }
}
