/*
 * Holds the Lynx argument-bank layout as static fields. The normal, AGU and FIFO banks each start
 * at a CSMAddresses base and span a fixed count, giving inclusive First..Last ranges that
 * ArgumentsManagerLynx scans when it allocates ids. The interface methods map an ArgumentType to
 * the bank that serves it.
 */
package braveRa.lynx;

import asminstruction.CSMAddresses;

import braveRa.common.ArgumentDescriptor.ArgumentType;
import braveRa.common.IArgumentResourcesApi;

public class ArgumentResourcesLynx implements IArgumentResourcesApi {

	private static int networkProcedureId = 0;
	private static int MAX_NUM_OF_PROCEDURES = 65535;
	public static final int MasonRegularArgument0 = 0;
	public static final int MasonRegularArgument1 = 1;
	public static final int NumOfMasonNormalArguments = 2;

	public static int NumberOfAgu2DArguments = 32;
	public static int NumberOfAgu1DArguments = 32;

	public static int NumberOfAguArguments = 64;

	public static int NumberOfNormalArguments = 128;
	public static int NumberOfFifoArguments = 128;

	/**
	 * Each FIFO argument covers this much depth, so the manager turns a requested depth into a
	 * count of consecutive FIFO arguments.
	 */
	public static int fifoArgumentUnitDepth = 8;
	public static int fifoArgumentMaxDepth = 32;
	/**
	 * FIFO arguments are grouped in packages of this many ids, and one FIFO may not span two
	 * packages.
	 */
	public static int NumOfFifoArgumentsInPackage = 4;

	public static final int finalNumberOfAgu2DArguments = 32;

	public static final int FirstNormalArgumentNumber = CSMAddresses.NORMAL_ARGUMENTS_BANK;
	/**
	 * Evaluated once at class load from the current NumberOfNormalArguments (128), so a base B
	 * gives B..B+127; later changes to the non-final count do not move this bound.
	 */
	public static final int LastNormalArgumentNumber = CSMAddresses.NORMAL_ARGUMENTS_BANK+NumberOfNormalArguments -1 ;

	public static final int FirstAguArgumentNumber = CSMAddresses.AGU_ARGUMENTS_BANK;
	public static final int LastAguArgumentNumber = CSMAddresses.AGU_ARGUMENTS_BANK+NumberOfAguArguments -1 ;

	public static final int FirstFifoArgumentNumber = CSMAddresses.FIFO_ARGUMENTS_BANK;
	public static final int LastFifoArgumentNumber = CSMAddresses.FIFO_ARGUMENTS_BANK+NumberOfFifoArguments -1 ;

	public static int maxProcLoopCount = 0xFFFF;

	@Override
	public int getMaxNumOfProcedures() {
		return MAX_NUM_OF_PROCEDURES;
	}
	
	@Override
	public boolean isNormalHwArg(ArgumentType argType) {
		// These three types are served from the normal bank; the manager gives
		// CyclicPeriod2Argument and AGU1DArgumentSimple an even-aligned pair there.
		return ((argType == ArgumentType.NormalArgument)
				|| (argType == ArgumentType.CyclicPeriod2Argument)
				|| (argType == ArgumentType.AGU1DArgumentSimple)

				);
	}

	@Override
	public boolean isAguHwArg(ArgumentType argType) {
		return ((argType == ArgumentType.AGU1DArgument)
				|| (argType == ArgumentType.AGU2DArgument)
				|| (argType == ArgumentType.AdaptiveAGU1DArgument)
				);
	}

	@Override
	public boolean isFifoHwArg(ArgumentType argType) {
		return ((argType == ArgumentType.FifoSimpleArgument)
				|| (argType == ArgumentType.FifoCyclicArgument)
				);
	}
	

	@Override
	public boolean isAgu1dHwArg(ArgumentType argType) {
		// Both types take one AGU id, while AGU2DArgument takes two adjoining ids.
		return ((argType == ArgumentType.AGU1DArgument) || (argType == ArgumentType.AdaptiveAGU1DArgument) );
	}

	@Override
	public boolean isAgu2dHwArg(ArgumentType argType) {
		return ((argType == ArgumentType.AGU2DArgument) );
	}
}
