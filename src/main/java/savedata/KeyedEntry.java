package savedata;

import geometry.Color2;

/**
 * Named color entry; value is final, so colors are copied into it rather than replaced.
 */
public class KeyedEntry {
    public String name;
    public final Color2 value = new Color2();
}
