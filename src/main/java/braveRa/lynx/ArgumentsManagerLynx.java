/*
 * Hands out hardware argument ids for Lynx from a caller-owned ArgumentResourcesSet, whose normal,
 * AGU and FIFO sets hold ids already in use. Each get method scans the matching inclusive range
 * from ArgumentResourcesLynx, adds the chosen ids to the set to mark them busy, and returns them
 * in ascending order in a LinkedHashSet. An empty result means nothing fit. Normal ids are taken
 * from the bottom of the bank, AGU ids from the top, and FIFO ids from the bottom as runs kept
 * inside one package.
 */
package braveRa.lynx;

import braveRa.common.ArgumentDescriptor.ArgumentType;
import braveRa.common.ArgumentResourcesSet;
import braveRa.common.IArgumentManagerApi;

import dsp.common.Tuple2;

import java.util.LinkedHashSet;
import java.util.Set;

public class ArgumentsManagerLynx implements IArgumentManagerApi {

	/**
	 * Any type other than the three listed yields an empty set, and the resource set is left
	 * unchanged.
	 */
	@Override
	public Set<Integer> getSimpleArgumentId(ArgumentType argType, ArgumentResourcesSet argResSet) {
		Set<Integer> assignedArgSet = new LinkedHashSet<>();

		if (argType == ArgumentType.NormalArgument) {
			assignedArgSet.addAll(getSimpleArgumentId(argResSet));
		} else if (argType == ArgumentType.CyclicPeriod2Argument) {
			// Both paired types share the same even-aligned two-id search, so they draw from one
			// pool of pairs.
			assignedArgSet.addAll(getDoubleSimpleArgumentId(argResSet));
		} else if (argType == ArgumentType.AGU1DArgumentSimple) {
			assignedArgSet.addAll(getDoubleSimpleArgumentId(argResSet));
		}

		return assignedArgSet;
	}
	
	/**
	 * Takes the lowest free normal id. When all 128 are busy, the loop ends without a match and
	 * the set comes back empty.
	 */
	public Set<Integer> getSimpleArgumentId(ArgumentResourcesSet argResSet) {
		Set<Integer> assignedArgSet = new LinkedHashSet<>();

		for (int argId = ArgumentResourcesLynx.FirstNormalArgumentNumber; argId <= ArgumentResourcesLynx.LastNormalArgumentNumber; argId++) {
			if (argResSet.getNormalArgument().contains(argId) == false) { // Not busy, taking argument
				argResSet.getNormalArgument().add(argId);
				assignedArgSet.add(argId);
				break;
			}
		}
		return assignedArgSet;
	}

	/**
	 * An empty allocation, whether from a full bank or a non-AGU type, is reported as NoneArgument
	 * so callers can test the type instead of the set.
	 */
	@Override
	public Tuple2<ArgumentType, Set<Integer>> getAguArgumentId(ArgumentType argType, ArgumentResourcesSet argResSet) {
		Set<Integer> assignedArgSet = new LinkedHashSet<>();

		if ((argType == ArgumentType.AGU1DArgument) || (argType == ArgumentType.AdaptiveAGU1DArgument) ) {
			assignedArgSet.addAll(get1dAguArgumentId(argResSet));
		} else if (argType == ArgumentType.AGU2DArgument) {
			assignedArgSet.addAll(get2dAguArgumentId(argResSet));
		}

		if (assignedArgSet.isEmpty() == false) {
			return new Tuple2<>(argType, assignedArgSet);
		} else
			return new Tuple2<>(ArgumentType.NoneArgument, assignedArgSet);
	}

	@Override
	public void freeSimpleArgumentId(Integer argId, ArgumentResourcesSet argResSet) {
		// Frees a single id. A pair from getDoubleSimpleArgumentId needs two calls, and removing
		// an id that is not held changes nothing.
		argResSet.getNormalArgument().remove(argId);
	}

	@Override
	public Integer getNumOfFreeSimpleArguments(ArgumentResourcesSet argResSet) {
		Integer freeArgs = 0;

		for (int argId = ArgumentResourcesLynx.FirstNormalArgumentNumber; argId <= ArgumentResourcesLynx.LastNormalArgumentNumber; argId++) {
			if (argResSet.getNormalArgument().contains(argId) == false) {
				// This was never used then it is free
				freeArgs++;
			}
		}
		return freeArgs;
	}

	@Override
	public Set<Integer> get2dAguArgumentId(ArgumentResourcesSet argResSet) {
		Set<Integer> assignedArgSet = new LinkedHashSet<>();

		// Allocate two adjoining arguments from the top of the agu list
		for (int aguId = ArgumentResourcesLynx.LastAguArgumentNumber; aguId >= ArgumentResourcesLynx.FirstAguArgumentNumber +1; aguId--) {

			// Pairs are not aligned here. The first window (aguId-1, aguId) found free scanning
			// down wins, so with Last busy and Last-1 and Last-2 free the result is {Last-2,
			// Last-1}. Stopping at First+1 keeps aguId-1 inside the bank.
			if ((argResSet.getAguArgument().contains(aguId) == false) && (argResSet.getAguArgument().contains(aguId-1) == false)) {
				// This was never used then it is free
				argResSet.getAguArgument().add(aguId-1);
				argResSet.getAguArgument().add(aguId);

				assignedArgSet.add(aguId-1);
				assignedArgSet.add(aguId);
				break;
			}
		}

		return assignedArgSet;
	}

	// Get two free adjoining simple arguments, starting at an even offset
	private Set<Integer> getDoubleSimpleArgumentId(ArgumentResourcesSet argResSet) {

		Set<Integer> assignedArgSet = new LinkedHashSet<>();

		// The step of 2 keeps pairs at even offsets from the bank start: (First+2k, First+2k+1).
		// Since Last is First+127, argId+1 never passes Last.
		for (int argId = ArgumentResourcesLynx.FirstNormalArgumentNumber; argId <= ArgumentResourcesLynx.LastNormalArgumentNumber; argId+=2) {

			if ((argResSet.getNormalArgument().contains(argId) == false) && (argResSet.getNormalArgument().contains(argId+1) == false)) {
				argResSet.getNormalArgument().add(argId);
				argResSet.getNormalArgument().add(argId+1);
				
				assignedArgSet.add(argId);
				assignedArgSet.add(argId+1);
				break;
			}
		}

		// Empty when no even-aligned pair is free, even if an unaligned pair is free, such as
		// First+1 and First+2 with First and First+3 busy.
		return assignedArgSet;
	}


	// Get a two free adjoining simple arguments. return argument1 id
	private int getCyclicPeriod2ArgumentId(ArgumentResourcesSet argResSet) {

		for (int argId = ArgumentResourcesLynx.FirstNormalArgumentNumber; argId <= ArgumentResourcesLynx.LastNormalArgumentNumber; argId+=2) {

			if ((argResSet.getNormalArgument().contains(argId) == false) && (argResSet.getNormalArgument().contains(argId+1) == false)) {
				argResSet.getNormalArgument().add(argId);
				argResSet.getNormalArgument().add(argId+1);
				return argId;
			}
		}

		// -1 means no even-aligned pair was free, and in that case nothing is added to the set.
		return -1;
	}


	@Override
	public Set<Integer> get1dAguArgumentId(ArgumentResourcesSet argResSet) {
		Set<Integer> assignedArgSet = new LinkedHashSet<>();

		// Allocate from the top of the agu list
		for (int aguId = ArgumentResourcesLynx.LastAguArgumentNumber; aguId >= ArgumentResourcesLynx.FirstAguArgumentNumber; aguId--) {

			// The highest free AGU id is taken, so 1D ids fill from the top of the bank.
			if (argResSet.getAguArgument().contains(aguId) == false) {
				// This was never used then it is free
				argResSet.getAguArgument().add(aguId);
				assignedArgSet.add(aguId);
				break;
			}
		}

		return assignedArgSet;
	}

	@Override
	public Integer getSimpleArgumentUsage(ArgumentResourcesSet argResSet) {
		Integer totalSimple = 0;
		
		// Only ids inside the normal range are counted, so other ids in the same set do not raise
		// the total.
		for (int argId = ArgumentResourcesLynx.FirstNormalArgumentNumber; argId <= ArgumentResourcesLynx.LastNormalArgumentNumber; argId++) {
			if (argResSet.getNormalArgument().contains(argId) == true) {
				// This was ever used then it assigned
				totalSimple++;
			}
		}
		return totalSimple;
	}

	@Override
	public Integer get2dAguArgumentUsage(ArgumentResourcesSet argResSet) {
		return 0;
	}

	@Override
	public Integer getNumOfFree2dAguArgument(ArgumentResourcesSet argResSet) {
		return -1;
	}

	@Override
	public Integer get1dAguArgumentUsage(ArgumentResourcesSet argResSet) {
		return 0;
	}

	@Override
	public Integer getNumOfFree1dAguArgument(ArgumentResourcesSet argResSet) {
		return -1;
	}
	
	@Override
	public Set<Integer> getFifoArgumentId(ArgumentResourcesSet argResSet, int depth) {
		
		Set<Integer> assignedArgSet = new LinkedHashSet<>();

		// Allocate from the bottom of the fifo list; all arguments of one fifo must be free
		// and lie within the same package
		
		int numOfArgToAlloc = 1+ (depth-1)/ArgumentResourcesLynx.fifoArgumentUnitDepth  ;
		
		// numOfArgToAlloc is ceil(depth/8): depth 8 gives 1, 9 gives 2, and 32 gives 4, while
		// depth 0 gives 1 because -1/8 truncates to 0. The upper bound keeps the whole run inside
		// the FIFO bank.
		for (int argId = ArgumentResourcesLynx.FirstFifoArgumentNumber; argId <= ArgumentResourcesLynx.LastFifoArgumentNumber-numOfArgToAlloc+1; argId++) {

			boolean found= true;
			for (int u = argId; u < argId+numOfArgToAlloc; u++) {
				if (argResSet.getFifoArgument().contains(u) == false) {
					
					// Package membership is compared by dividing the absolute id by 4. With a
					// depth of 16 (two ids), a start of 6 takes {6,7}, both in package 1, but a
					// start of 7 fails because 8 is in package 2. A depth above 32 needs more than
					// 4 ids and can never fit.
					if (argId/ArgumentResourcesLynx.NumOfFifoArgumentsInPackage==u/ArgumentResourcesLynx.NumOfFifoArgumentsInPackage) 
						continue;
				}
				// Reached when id u is busy or lies in a different package from argId.
				found= false;
				break;
			}
			
			// This was never used then it is free
			if (found==true)
			{
				for (int u = argId; u < argId+numOfArgToAlloc; u++) 
				{
					argResSet.getFifoArgument().add(u);
					assignedArgSet.add(u);
				}
				break;
			}
		}

		return assignedArgSet;
	}

	@Override
	public Integer getNumOfFreeFifoArguments(ArgumentResourcesSet argResSet) {
		Integer freeArgs = 0;

		// The bound here equals LastFifoArgumentNumber, so the loop counts the free ids across the
		// whole FIFO bank.
		for (int argId = ArgumentResourcesLynx.FirstFifoArgumentNumber; argId <= ArgumentResourcesLynx.FirstFifoArgumentNumber+ArgumentResourcesLynx.NumberOfFifoArguments-1; argId++) {
			if (argResSet.getFifoArgument().contains(argId) == false) {
				// This was never used then it is free
				freeArgs++;
			}
		}
		return freeArgs;
	}

	@Override
	public Integer getFifoArgumentUsage(ArgumentResourcesSet argResSet) {
		Integer totalFifo = 0;

		// Ids in the set that fall outside the FIFO range are skipped.
		for (Integer setIndex : argResSet.getFifoArgument()) {
			if ((setIndex >= ArgumentResourcesLynx.FirstFifoArgumentNumber)
					&& (setIndex <= ArgumentResourcesLynx.FirstFifoArgumentNumber + ArgumentResourcesLynx.NumberOfFifoArguments - 1)) {
				totalFifo++;
			}
		}
		return totalFifo;
	}


}
