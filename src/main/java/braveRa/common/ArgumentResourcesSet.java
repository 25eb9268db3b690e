/*
 * Groups FIFO, AGU and normal argument sets plus an fln index set. The getters return the live
 * TreeSets, so callers fill them in place and iterate them in ascending order.
 */
package braveRa.common;

import java.util.Set;
import java.util.TreeSet;

public class ArgumentResourcesSet {
	
	private Set<Integer> fifoArgument = new TreeSet<Integer>();
	private Set<Integer> aguArgument = new TreeSet<Integer>();
	private Set<Integer> normalArgument = new TreeSet<Integer>();
	private Set<Integer> flnIndexesSet = new TreeSet<Integer>();


	public Set<Integer> getFifoArgument() {
		return this.fifoArgument;
	}

	public Set<Integer> getAguArgument() {
		return this.aguArgument;
	}
	
	public Set<Integer> getNormalArgument() {
		return this.normalArgument;
	}
	
	public Set<Integer> getFlnIndexesSet() {
		return this.flnIndexesSet;
	}

}
