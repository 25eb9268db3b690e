/*
 * Declares a procedure-count limit and predicates that sort an argument type into hardware kinds:
 * normal, AGU, FIFO, 1D AGU or 2D AGU.
 */
package braveRa.common;

public interface IArgumentResourcesApi {

    int getMaxNumOfProcedures();

    boolean isNormalHwArg(ArgumentDescriptor.ArgumentType argType);

    boolean isAguHwArg(ArgumentDescriptor.ArgumentType argType);

    boolean isFifoHwArg(ArgumentDescriptor.ArgumentType argType);

    boolean isAgu1dHwArg(ArgumentDescriptor.ArgumentType argType);

    boolean isAgu2dHwArg(ArgumentDescriptor.ArgumentType argType);

}
