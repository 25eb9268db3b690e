package dsp.common.chip;

/**
 * Chip-wide constants.
 */
public class Consts {

    /**
     * Classpath resource holding the LYNX system hardware interface description.
     */
    public static final String systemHwInterfaceStr = "lynx-system-hw-interface.txt";
}
