/*
 * System API used when no chip is defined. Every method except getScpuEngine first reports a "Chip
 * is not defined" assertion through TestOptions and then returns a placeholder. The placeholders
 * are -1 for counts, ids and sizes, false for checks, empty collections, and EnginesCommon
 * constants for engine queries.
 */
package braveRa.common;

import eltaTix.lynx.DfmPipeChannel;

import dsp.common.TestOptions;
import dsp.common.enums.ProcTypes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BraveRaSysApiUndefined implements IBraveRaSysApi {

	@Override
	public Integer getRma2Rgn(List<IEngines> engines) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return -1;
	}

	@Override
	public Integer getRmaId(ProcTypes procType) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return -1;
	}

	@Override
	public Boolean isModulExist(SdmaModuls modul, IEngines engine) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return false;
	}

	@Override
	public EngCapabilities getEngineCapabilities(IEngines engine) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		// A default EngCapabilities has CONTROL type, PROCESS0 and empty sets. It therefore
		// complies only with CONTROL requirements that have empty sets and a PROCESS0 or null
		// process.
		return new EngCapabilities();
	}

	@Override
	public Set<IEngines> getCapableEngines(EngCapabilities requiredCapabilities) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return new HashSet<IEngines>();
	}

	@Override
	public int getNumberOfEngines() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return -1;
	}

	@Override
	public int[] getProcType2WeightsMap(ProcTypes procType) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		// Zero-length array: any index into it throws ArrayIndexOutOfBoundsException.
		return new int[0];
	}

	@Override
	public int numOfHwProcesses() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return -1;
	}

	@Override
	public boolean isEngIdMatching(int engId, int resAllocId) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return false;
	}

	@Override
	public Integer getModuleSize(Modules module) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return -1;
	}

	@Override
	public int getNumberOfRmas() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		// ArgumentResources.getProcId subtracts 8 times this value, so -1 would raise its ceiling
		// by 8 if execution continues past the assertion.
		return -1;
	}

	@Override
	public int getNumberOfSemaphores() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return -1;
	}

	@Override
	public int getEngineOrdinal(IEngines engine) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return -1;
	}

	@Override
	public IEngines[] getEngineValues() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		// Returns all fourteen EnginesCommon constants, so loops over engine values still run.
		return EnginesCommon.values();
	}

	@Override
	public IEngines getSdspAEngine() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return EnginesCommon.UNDEFINED;
	}

	@Override
	public IEngines getSdspCEngine() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
		return EnginesCommon.UNDEFINED;
	}

	@Override
	public IEngines getScpuEngine() {
		// Unlike every other method here, no assertion is raised; callers get null and must check
		// for it.
		return null;
	}

	@Override
	public void restoreAllEngineCapabilities() {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
	}

	@Override
	public void removeDfmFromEngineCapabilities(ProcTypes.PROCESS p, DfmPipeChannel ch) {
		TestOptions.getInstance().assertion(false, "Chip is not defined");
	}

}
