package dsp.common;

import dsp.common.enums.MemBankNames;

import java.util.List;

/**
 * Where a tensor lies: its memory bank, its base within the bank and the address increment of
 * each dimension.
 */
public class TensorDescriptor {

    private final MemBankNames memBankName;
    private final int base;
    private final List<Integer> meminc;

    public TensorDescriptor(MemBankNames memBankName, int base, List<Integer> meminc) {
        this.memBankName = memBankName;
        this.base = base;
        this.meminc = meminc;
    }

    public MemBankNames getMemBankName() {
        return memBankName;
    }

    public int getBase() {
        return base;
    }

    public List<Integer> getMeminc() {
        return meminc;
    }
}
