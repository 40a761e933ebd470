/*
 * Mutable list of name and integer pairs, filled and read by FavoriteSettings.
 */
package savedata;

import java.util.ArrayList;

public class ChoiceList {
    public final ArrayList<NamedInt> choices = new ArrayList<NamedInt>();
}
