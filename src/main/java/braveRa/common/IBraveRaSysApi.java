/*
 * Declares the chip-level view of engines, RMAs, semaphores, modules and per-process weights.
 * Engines are reached through IEngines, and special engines are fetched by role. Capabilities can
 * be looked up per engine, or by capability to find the engines that hold it. Engine capabilities
 * can be narrowed for a process and pipe channel and later restored.
 */
package braveRa.common;

import eltaTix.lynx.DfmPipeChannel;

import dsp.common.enums.ProcTypes;

import java.util.List;
import java.util.Set;

public interface IBraveRaSysApi {

    public Boolean isModulExist(SdmaModuls modul, IEngines engineType);

    public Integer getRma2Rgn(List<IEngines> engines);

    public Integer getRmaId(ProcTypes procType);

    public EngCapabilities getEngineCapabilities(IEngines engine);

    /**
     * Runs the reverse of getEngineCapabilities, going from a capability set to the engines that
     * match it.
     */
    public Set<IEngines> getCapableEngines(EngCapabilities engCap);

    public int getNumberOfEngines();

    public int[] getProcType2WeightsMap(ProcTypes procType);

    public boolean isEngIdMatching(int procId, int testId);

    Integer getModuleSize(Modules modul);

    public int numOfHwProcesses();

    public int getNumberOfRmas();

    public int getNumberOfSemaphores();

    public int getEngineOrdinal(IEngines engine);

    public IEngines[] getEngineValues();

    public IEngines getSdspAEngine();

    public IEngines getSdspCEngine();

    public IEngines getScpuEngine();

    public void restoreAllEngineCapabilities();

    public void removeDfmFromEngineCapabilities(ProcTypes.PROCESS pr, DfmPipeChannel ch);

}
