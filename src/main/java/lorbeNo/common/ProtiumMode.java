package lorbeNo.common;

/*
 * Use simulator mode - this is KT Protium mode without concatenate layer which is needed only on bare metal
 */
public enum ProtiumMode
{
    PROTIUM_MODE,
    SIMULATOR_MODE,
    /**
     * HwDescApi leaves protiumMode null, not UNDEFINED, until setProtiumMode is called.
     */
    UNDEFINED,
}
