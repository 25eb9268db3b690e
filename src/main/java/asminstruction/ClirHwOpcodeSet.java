package asminstruction;

/**
 * Hardware opcodes of the CLIR instruction form.
 */
public enum ClirHwOpcodeSet {
    WrImm2Imm
}
