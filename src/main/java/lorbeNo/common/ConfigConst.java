/*
 * Four int codes, 0 to 3, naming signed and unsigned data width modes.
 */
package lorbeNo.common;

public class ConfigConst 
{
    public static final int MODE_8BITS_SIGNED   = 0;
    public static final int MODE_16BITS_SIGNED  = 1;
    public static final int MODE_32BITS_SIGNED  = 2;
    public static final int MODE_8BITS_UNSIGNED = 3;
}
