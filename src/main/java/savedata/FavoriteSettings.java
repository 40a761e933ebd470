/*
 * Persists the favorites as a list of name and integer pairs through an IntKeyedStore, copying
 * them to and from a ChoiceList.
 */
package savedata;

import settings.SettingGroup;

public class FavoriteSettings extends SettingGroup {
    public final IntKeyedStore favorites = new IntKeyedStore("favorite_list");
    public FavoriteSettings(final String name) {
        super(name);
        register(favorites);
        reset();
    }
    public void toRecord(final ChoiceList record) {
        favorites.writeTo(record.choices);
    }
    public void fromRecord(final ChoiceList record) {
        reset();
        favorites.readFrom(record.choices);
    }
}
