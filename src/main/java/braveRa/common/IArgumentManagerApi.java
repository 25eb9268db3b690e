/*
 * Declares the allocator contract for argument ids drawn from an ArgumentResourcesSet. Ids are
 * handed out from separate pools: simple, 1D AGU, 2D AGU and FIFO. Each pool has its own usage and
 * free-count queries, and each call names the resource set it works on.
 */
package braveRa.common;

import dsp.common.Tuple2;

import java.util.Set;

public interface IArgumentManagerApi {

    /**
     * Releases a single id, while the allocating calls below return sets of ids.
     */
    public void freeSimpleArgumentId(Integer argId, ArgumentResourcesSet argRes);

    public Set<Integer> getSimpleArgumentId(ArgumentDescriptor.ArgumentType argType, ArgumentResourcesSet argRes);

    public Integer getNumOfFreeSimpleArguments(ArgumentResourcesSet argRes);

    Set<Integer> get2dAguArgumentId(ArgumentResourcesSet argRes);

    Set<Integer> get1dAguArgumentId(ArgumentResourcesSet argRes);

    Integer getSimpleArgumentUsage(ArgumentResourcesSet argRes);

    Integer get2dAguArgumentUsage(ArgumentResourcesSet argRes);

    Integer getNumOfFree2dAguArgument(ArgumentResourcesSet argRes);

    Integer get1dAguArgumentUsage(ArgumentResourcesSet argRes);

    Integer getNumOfFree1dAguArgument(ArgumentResourcesSet argRes);

    /**
     * Unlike the other allocators, the FIFO request also takes a depth.
     */
    Set<Integer> getFifoArgumentId(ArgumentResourcesSet argRes, int depth);

    Integer getNumOfFreeFifoArguments(ArgumentResourcesSet argRes);

    Integer getFifoArgumentUsage(ArgumentResourcesSet argRes);
    
    /**
     * Returns the chosen argument type paired with the allocated ids, so the caller sees which
     * kind was used.
     */
    Tuple2<ArgumentDescriptor.ArgumentType, Set<Integer> > getAguArgumentId(ArgumentDescriptor.ArgumentType  argType, ArgumentResourcesSet argRes);
}
