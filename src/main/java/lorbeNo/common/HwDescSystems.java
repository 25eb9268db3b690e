/*
 * Lists the chips HwDescApi can configure, plus UNDEFINED for no chip selected.
 */
package lorbeNo.common;

public enum HwDescSystems
{
    CARACAL,
    TIGER,
    LYNX, 
    UNDEFINED
}
