/*
 * Names the PSE registers whose offsets PseRegs.getAll maps.
 */
package braveRa.lynx;

public enum PseRegsE {
    MODE,
    LENGTH,
    L1WR0,
    L1WR1,
    L1RDWR0,
    L1RDWR1,
    L1RD0,
    L1RD1,
    BIAS,
    BIAS_H,
    SCALE,
    SCALE_H,
    QUANT,
    QUANT_H,
    MAX
}
