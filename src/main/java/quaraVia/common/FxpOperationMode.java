/*
 * Integer codes 0 to 3 for four FXP modes, by width and signedness.
 */
package quaraVia.common;

/** FXP operation modes */
public class FxpOperationMode {
  public static final int MODE_8S_BITS = 0x0;
  public static final int MODE_16S_BITS = 0x1;
  public static final int MODE_32S_BITS = 0x2;
  public static final int MODE_8U_BITS = 0x3;

}
