package dsp.common.enums;

/**
 * The memory banks an address can lie in.
 */
public enum MemBankNames {
    L0,
    L1_SDSPA,
    L1_SDSPC,
    L1_SDSPC_PSUM,
    L2,
    PIPE
}
