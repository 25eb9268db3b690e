/*
 * Hands out and counts hardware argument ids by first-fit over fixed id ranges, recording each
 * allocation in the caller's ArgumentResourcesSet, which is the only state these methods share.
 * Each allocator scans its range upward, adds the lowest absent id to the matching set and returns
 * it in a one-element set, or returns an empty set when the range is full. 1D and 2D AGU ids sit
 * in the same AGU set and are told apart only by range (2D 128..159, 1D 160..191), so the usage
 * counts filter by range. getAguArgumentId dispatches on the requested type and falls back from 1D
 * to 2D.
 */
package braveRa.caracalTiger;

import braveRa.common.ArgumentDescriptor.ArgumentType;
import braveRa.common.ArgumentResourcesSet;
import braveRa.common.IArgumentManagerApi;

import dsp.common.Tuple2;

import java.util.LinkedHashSet;
import java.util.Set;

public class ArgumentsManagerCaracalTiger implements IArgumentManagerApi {

    /**
     * argType is not read. For example, with {2,3,5} already used, the loop returns {4} and leaves
     * the set as {2,3,4,5}. When all 126 ids from 2 to 127 are taken, the empty set signals
     * failure.
     */
    @Override
    public Set<Integer> getSimpleArgumentId(ArgumentType argType, ArgumentResourcesSet argResSet)
    {
        Set<Integer> assignedArgSet = new LinkedHashSet<>();
        for (int argId = ArgumentResourcesCaracalTiger.FirstNumberOfRegularArguments; argId <= ArgumentResourcesCaracalTiger.NumberOfRegularArguments - 1; argId++)
        {
            if (!argResSet.getNormalArgument().contains(argId))
            {
                argResSet.getNormalArgument().add(argId);
                assignedArgSet.add(argId);
                return assignedArgSet;
            }
        }

        return assignedArgSet;
    }

    /**
     * Only regular ids can be given back here; removing an id that is not in the set leaves it
     * unchanged.
     */
    @Override
    public void freeSimpleArgumentId(Integer argId, ArgumentResourcesSet argResSet)
    {
        argResSet.getNormalArgument().remove(argId);
    }

    /**
     * Counts the absent ids in 2..127, so an empty set gives 126; ids 0 and 1 in the set never
     * lower the result.
     */
    @Override
    public Integer getNumOfFreeSimpleArguments(ArgumentResourcesSet argResSet)
    {
        Integer freeArgs = 0;
        for (int argId = ArgumentResourcesCaracalTiger.FirstNumberOfRegularArguments; argId <= ArgumentResourcesCaracalTiger.NumberOfRegularArguments - 1; argId++)
        {
            if (!argResSet.getNormalArgument().contains(argId))
            {
                freeArgs++;
            }
        }
        return freeArgs;
    }

    /**
     * First-fit over 128..159; because it returns inside the loop, each call claims at most one
     * id.
     */
    @Override
    public Set<Integer> get2dAguArgumentId(ArgumentResourcesSet argResSet)
    {
        Set<Integer> assignedArgSet = new LinkedHashSet<>();
        for (int aguId = ArgumentResourcesCaracalTiger.FirstAguArguments; aguId < ArgumentResourcesCaracalTiger.FirstAguArguments + ArgumentResourcesCaracalTiger.NumberOfAgu2DArguments; aguId++)
        {
            if (!argResSet.getAguArgument().contains(aguId))
            {
                argResSet.getAguArgument().add(aguId);
                assignedArgSet.add(aguId);
                return assignedArgSet;
            }
        }

        return assignedArgSet;
    }

    @Override
    public Set<Integer> get1dAguArgumentId(ArgumentResourcesSet argResSet)
    {
        Set<Integer> assignedArgSet = new LinkedHashSet<>();
        // The 1D range starts where the 2D range ends, at 160, and runs to 191.
        for (int aguId = ArgumentResourcesCaracalTiger.MaxNumberOfAgu2DArguments; aguId < ArgumentResourcesCaracalTiger.MaxNumberOfAgu2DArguments + ArgumentResourcesCaracalTiger.NumberOfAgu1DArguments; aguId++)
        {
            if (!argResSet.getAguArgument().contains(aguId))
            {
                argResSet.getAguArgument().add(aguId);
                assignedArgSet.add(aguId);
                return assignedArgSet;
            }
        }

        return assignedArgSet;
    }

    /**
     * Scans the range instead of taking the set size, so ids outside 2..127 are not counted.
     */
    @Override
    public Integer getSimpleArgumentUsage(ArgumentResourcesSet argResSet)
    {
        Integer totalSimple = 0;
        for (int argId = ArgumentResourcesCaracalTiger.FirstNumberOfRegularArguments; argId <= ArgumentResourcesCaracalTiger.NumberOfRegularArguments - 1; argId++)
        {
            if (argResSet.getNormalArgument().contains(argId))
            {
                totalSimple++;
            }
        }

        return totalSimple;
    }

    @Override
    public Integer get2dAguArgumentUsage(ArgumentResourcesSet argResSet)
    {
        Integer total2dAgu = 0;
        // Walks the shared AGU set and keeps only members in 128..159, which skips the 1D ids.
        for (Integer setIndex : argResSet.getAguArgument())
        {
            if (setIndex >= ArgumentResourcesCaracalTiger.FirstAguArguments && setIndex < ArgumentResourcesCaracalTiger.FirstAguArguments
                    + ArgumentResourcesCaracalTiger.NumberOfAgu2DArguments)
            {
                total2dAgu++;
            }
        }

        return total2dAgu;
    }

    @Override
    public Integer getNumOfFree2dAguArgument(ArgumentResourcesSet argResSet)
    {
        int usage2dArguments = this.get2dAguArgumentUsage(argResSet);
        // Example: with 5 ids of the 2D range in use, 32 - 5 = 27 remain.
        return ArgumentResourcesCaracalTiger.NumberOfAgu2DArguments - usage2dArguments;
    }

    @Override
    public Integer get1dAguArgumentUsage(ArgumentResourcesSet argResSet)
    {
        Integer total1dAgu = 0;
        for (Integer setIndex : argResSet.getAguArgument())
        {
            // Same range filter, applied to the 1D range 160..191.
            if (setIndex >= ArgumentResourcesCaracalTiger.MaxNumberOfAgu2DArguments && setIndex < ArgumentResourcesCaracalTiger.MaxNumberOfAgu2DArguments
                    + ArgumentResourcesCaracalTiger.NumberOfAgu1DArguments)
            {
                total1dAgu++;
            }
        }

        return total1dAgu;
    }

    @Override
    public Integer getNumOfFree1dAguArgument(ArgumentResourcesSet argResSet)
    {
        int usage1dArguments = this.get1dAguArgumentUsage(argResSet);
        // Mirrors getNumOfFree2dAguArgument, using the 1D count of 32.
        return ArgumentResourcesCaracalTiger.NumberOfAgu1DArguments - usage1dArguments;
    }

    /**
     * depth is ignored, so any free id among 192..199 is taken whatever depth is requested.
     */
    @Override
    public Set<Integer> getFifoArgumentId(ArgumentResourcesSet argResSet, @SuppressWarnings("unused") int depth)
    {
        Set<Integer> assignedArgSet = new LinkedHashSet<>();
        for (int argId = ArgumentResourcesCaracalTiger.FirstFifoArgumentNumber; argId <= ArgumentResourcesCaracalTiger.FirstFifoArgumentNumber + ArgumentResourcesCaracalTiger.NumberOfFifoArguments - 1; argId++)
        {
            if (!argResSet.getFifoArgument().contains(argId))
            {
                argResSet.getFifoArgument().add(argId);
                assignedArgSet.add(argId);
                return assignedArgSet;
            }
        }

        return assignedArgSet;
    }

    @Override
    public Integer getNumOfFreeFifoArguments(ArgumentResourcesSet argResSet)
    {
        // An empty FIFO set gives 8.
        Integer freeArgs = 0;
        for (int argId = ArgumentResourcesCaracalTiger.FirstFifoArgumentNumber; argId <= ArgumentResourcesCaracalTiger.FirstFifoArgumentNumber + ArgumentResourcesCaracalTiger.NumberOfFifoArguments - 1; argId++)
        {
            if (!argResSet.getFifoArgument().contains(argId))
            {
                freeArgs++;
            }
        }
        return freeArgs;
    }

    @Override
    public Integer getFifoArgumentUsage(ArgumentResourcesSet argResSet)
    {
        Integer totalFifo = 0;
        for (Integer setIndex : argResSet.getFifoArgument())
        {
            // Members outside 192..199 are ignored.
            if (setIndex >= ArgumentResourcesCaracalTiger.FirstFifoArgumentNumber && setIndex <= ArgumentResourcesCaracalTiger.FirstFifoArgumentNumber
                    + ArgumentResourcesCaracalTiger.NumberOfFifoArguments - 1)
            {
                totalFifo++;
            }
        }

        return totalFifo;
    }

    @Override
    public Tuple2<ArgumentType, Set<Integer>> getAguArgumentId(ArgumentType argType, ArgumentResourcesSet argResSet)
    {
        // Stays empty unless the 1D branch fills it, so unhandled types get it back empty.
        Set<Integer> assignedArgSet = new LinkedHashSet<>();

        if (argType == ArgumentType.AGU2DArgument)
        {
            return new Tuple2<>(argType, this.get2dAguArgumentId(argResSet));
        }
        else if (argType == ArgumentType.AGU1DArgument ||
                argType == ArgumentType.AGU1DArgumentSimple ||
                argType == ArgumentType.AdaptiveAGU1DArgument)
        {

            // Copies the one-element result; on success the tuple carries the requested 1D type
            // unchanged.
            assignedArgSet.addAll(this.get1dAguArgumentId(argResSet));

            // An empty result means every 1D id is in use. If the 2D fallback is also full, the
            // caller gets AGU2DArgument with an empty set, so only the set's emptiness, not the
            // type, shows failure.
            if (!assignedArgSet.isEmpty())
            {
                return new Tuple2<>(argType, assignedArgSet);
            }

            // no free 1D AGU argument left, fall back to a 2D AGU argument
            return new Tuple2<>(ArgumentType.AGU2DArgument, this.get2dAguArgumentId(argResSet));
        }

        // Non-AGU types, such as NormalArgument or the FIFO types, claim nothing and report
        // NoneArgument with an empty set.
        return new Tuple2<>(ArgumentType.NoneArgument, assignedArgSet);
    }
}
