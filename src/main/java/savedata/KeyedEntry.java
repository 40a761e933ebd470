/*
 * Named color entry; value is final, so colors are copied into it with set.
 */
package savedata;

import geometry.RgbaColor;

public class KeyedEntry {
    public String name;
    public final RgbaColor value = new RgbaColor();
}
