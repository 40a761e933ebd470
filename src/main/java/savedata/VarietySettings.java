/*
 * Combines the fashion, variety and current groups plus a curtain group. toRecord and fromRecord
 * pass each of the first three its matching part of a SessionSnapshot, in the same order.
 */
package savedata;

import debug.Assertions;
import settings.SettingGroup;

/**
 * Persists a SessionSnapshot: fashion, the session list and the current node. The curtain group is
 * registered but carried by no record.
 */
public class VarietySettings extends SettingGroup {
    public final FashionSettings fashion = new FashionSettings("fashion");
    public final VarietyListSettings variety;
    public final CurrentSettings current;
    public VarietySettings(final String name) {
        super(name);
        register(fashion);
        variety = new VarietyListSettings("variety");
        register(variety);
        current = new CurrentSettings("current");
        register(current);
        // The curtain group is held only by this registration; no field refers to it.
        register(new CurtainSettings("curtain"));
        reset();
    }
    public void toRecord(final SessionSnapshot record) {
        // A null record throws NullPointerException on this first access.
        fashion.toRecord(record.fashion);
        variety.toRecord(record.sessions);
        current.toRecord(record.currentNode);
    }
    public void fromRecord(final SessionSnapshot record) {
        // Reset runs before the null check, so a null record leaves every group at its defaults.
        reset();
        if (record == null) {
            Assertions.fail();
        }
        fashion.fromRecord(record.fashion);
        variety.fromRecord(record.sessions);
        current.fromRecord(record.currentNode);
    }
}
