/*
 * Describes the hardware's argument-id layout and sorts ArgumentType values into normal, AGU and
 * FIFO kinds, with the AGU kind split into 1D and 2D subsets. ArgumentsManagerCaracalTiger reads
 * the static counts and bounds here to work out the id range each of its allocators scans.
 */
package braveRa.caracalTiger;

import braveRa.common.ArgumentDescriptor.ArgumentType;
import braveRa.common.IArgumentResourcesApi;

/***
 * Argument resources of the hardware. Argument id ranges:
 * regular 2..127, 2D AGU 128..159, 1D AGU 160..191, FIFO 192..199.
 */
public class ArgumentResourcesCaracalTiger implements IArgumentResourcesApi
{
   /**
    * Returned by getMaxNumOfProcedures as the procedure limit.
    */
   private static int   MAX_NUM_OF_PROCEDURES            = 5000;

   public static final int MasonRegularArgument0        = 0;
   public static final int MasonRegularArgument1        = 1;
   /**
    * These counts are not final because the manager computes range ends from them: 2D AGU ends at
    * 128 + 32 = 160, 1D AGU at 160 + 32 = 192, and FIFO at 192 + 8 - 1 = 199. Changing a count
    * therefore moves the upper bound of that range.
    */
   public static int        NumberOfAgu2DArguments      = 32;
   public static int        NumberOfAgu1DArguments      = 32;
   /**
    * The regular allocator scans from 2 up to this value minus one, so ids 2..127 give 126
    * allocatable ids and ids 0 and 1 stay outside the scan.
    */
   public static int        NumberOfRegularArguments    = 128;
   public static int        NumberOfFifoArguments       = 8;
   public static int      maxFifoArgumentDepth      = 16;

   public static final int  finalNumberOfAgu2DArguments = 32;
   public static final int  FirstNumberOfRegularArguments = 2;
   public static final int  MaxNumberOfRegularArguments = 127;
   public static final int  FirstAguArguments           = 128;
   public static final int  MaxNumberOfAgu2DArguments   = 160;
   public static final int  MaxNumberOfAgu1DArguments   = 192;
   public static final int  FirstFifoArgumentNumber      = 192;
   public static final int  LastFifoArgumentNumber       = 199;
   
   /**
    * 0x3FF is 1023, the largest value 10 bits can hold.
    */
   public static int        maxProcLoopCount          = 0x3FF;      // 10 bits
   public static final int  readOnlyArgumentMemoryOffset = 0x100;

    @Override
    public int getMaxNumOfProcedures()
    {
        return ArgumentResourcesCaracalTiger.MAX_NUM_OF_PROCEDURES;
    }

    @Override
    public boolean isNormalHwArg(ArgumentType argType)
    {
        return argType == ArgumentType.NormalArgument;
    }

    @Override
    public boolean isAguHwArg(ArgumentType argType)
    {
        // True for both 1D and 2D AGU types; isAgu1dHwArg tests the 1D subset alone.
        return argType == ArgumentType.AGU1DArgument || argType == ArgumentType.AGU2DArgument || argType ==  ArgumentType.AGU1DArgumentSimple|| argType ==  ArgumentType.AdaptiveAGU1DArgument;
    }

    @Override
    public boolean isFifoHwArg(ArgumentType argType)
    {
        return argType == ArgumentType.FifoSimpleArgument || argType == ArgumentType.FifoCyclicArgument;
    }

    @Override
    public boolean isAgu1dHwArg(ArgumentType argType)
    {
        return argType == ArgumentType.AGU1DArgument || argType ==  ArgumentType.AGU1DArgumentSimple || argType ==  ArgumentType.AdaptiveAGU1DArgument;
    }

    @Override
    public boolean isAgu2dHwArg(ArgumentType argType)
    {
        return argType == ArgumentType.AGU2DArgument;
    }
}
