/*
 * Views that getMemBankAddr resolves a bank address through, UNDEF included.
 */
package eltaTix.common;

public enum Memviews {
    PROC,
    SDMA,
    SDSP,
    UNDEF
}
