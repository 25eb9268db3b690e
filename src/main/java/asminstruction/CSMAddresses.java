package asminstruction;

/**
 * First id of each LYNX argument bank. The normal bank holds 128 ids, the AGU bank 64 and the
 * FIFO bank 128; the banks do not overlap, and the FIFO bank starts on a multiple of 4 so that
 * its packages of 4 ids (id / 4) are whole.
 */
public class CSMAddresses {
    public static final int NORMAL_ARGUMENTS_BANK = 0;
    public static final int AGU_ARGUMENTS_BANK = 128;
    public static final int FIFO_ARGUMENTS_BANK = 192;
}
