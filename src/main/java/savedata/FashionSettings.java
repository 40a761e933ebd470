/*
 * Persists a ContestRecord as a setting group: the UUID as text, plus a date, two flags, an int
 * flag and three longs. Every default except uuid matches ContestRecord's initial values, -1 or
 * false. uuid has no default given here.
 */
package savedata;

import debug.Assertions;
import settings.BooleanSetting;
import settings.IntSetting;
import settings.LongSetting;
import settings.SettingGroup;
import settings.StringSetting;

public class FashionSettings extends SettingGroup {
    public final StringSetting uuid = new StringSetting("uuid");
    public final LongSetting date;
    public final BooleanSetting contest;
    public final BooleanSetting victory;
    public final IntSetting flag;
    public final LongSetting actual;
    public final LongSetting elapsed;
    public final LongSetting recordId;
    public FashionSettings(final String name) {
        super(name);
        register(uuid);
        date = new LongSetting("date", -1L);
        register(date);
        contest = new BooleanSetting("contest", false);
        register(contest);
        victory = new BooleanSetting("victory", false);
        register(victory);
        flag = new IntSetting("flag", -1);
        register(flag);
        actual = new LongSetting("actual", -1L);
        register(actual);
        elapsed = new LongSetting("elapsed", -1L);
        register(elapsed);
        // The record id is stored under the key "record".
        recordId = new LongSetting("record", -1L);
        register(recordId);
        reset();
    }
    public void toRecord(final ContestRecord record) {
        if (record == null) {
            Assertions.fail();
        }
        // UUID.fromString throws on null or malformed text, and the catch takes any exception. An
        // unparsable or missing string therefore gives the all-ones UUID that ContestRecord starts
        // with.
        try {
            record.uuid = java.util.UUID.fromString(uuid.get());
        }
        catch (final Exception exception) {
            record.uuid = new java.util.UUID(-1L, -1L);
        }
        record.date = date.get();
        record.contest = contest.get();
        record.victory = victory.get();
        record.flag = flag.get();
        record.actual = actual.get();
        record.elapsed = elapsed.get();
        record.recordId = recordId.get();
    }
    public void fromRecord(final ContestRecord record) {
        // Reset runs before the null check, so the group holds its defaults if the record is null.
        reset();
        if (record == null) {
            Assertions.fail();
        }
        // record.uuid must not be null. toString of a UUID gives text that toRecord parses back to
        // the same value.
        uuid.set(record.uuid.toString());
        date.set(record.date);
        contest.set(record.contest);
        victory.set(record.victory);
        flag.set(record.flag);
        actual.set(record.actual);
        elapsed.set(record.elapsed);
        recordId.set(record.recordId);
    }
}
