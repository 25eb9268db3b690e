/*
 * Engine kinds; unlike EngCapabilities.EngineType, this enum has no SCPU constant.
 */
package braveRa.common;

public enum EngineType {
	COPY, PSUM, DSPC, DSPA, CONTROL
}
