/*
 * Identifies an engine by name and by flags for the virtual, SDSP C, SDSP A and SCPU kinds.
 */
package braveRa.common;

public interface IEngines {

    boolean isVirtualEngine();

    boolean isSdspCEngine();

    boolean isSdspAEngine();

    boolean isScpuEngine();

    String getEngineName();
}
