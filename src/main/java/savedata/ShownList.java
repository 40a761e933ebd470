/*
 * Mutable list of text and selection flag pairs, filled and read by ShownSettings.
 */
package savedata;

import java.util.ArrayList;

public class ShownList {
    public final ArrayList<NamedFlag> shown = new ArrayList<NamedFlag>();
}
