/*
 * Groups a board's persisted counters and int arrays into one named setting group and converts
 * them to and from an ArrayState. Total, Order and Clamp carry count, width and noteCount, each
 * defaulting to 0. The five array settings carry the board arrays.
 */
package savedata;

import settings.IntArraySetting;
import settings.IntSetting;
import settings.SettingGroup;

public class BookletSettings extends SettingGroup {
    public final IntSetting total = new IntSetting("Total", 0);
    public final IntSetting order;
    public final IntSetting clamp;
    public final IntArraySetting dataArray;
    public final IntArraySetting goldArray;
    public final IntArraySetting maskArray;
    public final IntArraySetting noteArray;
    public final IntArraySetting linkArray;
    public BookletSettings(final String name) {
        super(name);
        register(total);
        order = new IntSetting("Order", 0);
        register(order);
        clamp = new IntSetting("Clamp", 0);
        register(clamp);
        dataArray = new IntArraySetting("DataArr");
        register(dataArray);
        goldArray = new IntArraySetting("GoldArr");
        register(goldArray);
        maskArray = new IntArraySetting("MaskArr");
        register(maskArray);
        noteArray = new IntArraySetting("NoteArr");
        register(noteArray);
        linkArray = new IntArraySetting("LinkArr");
        register(linkArray);
        reset();
    }
    /**
     * The arrays are handed to the record as returned by get, with no new arrays allocated here.
     * ArrayState.copyTo then copies them into a PuzzleSolution.
     */
    public void toRecord(final ArrayState record) {
        record.count = total.get();
        record.width = order.get();
        record.noteCount = clamp.get();
        record.dataArray = dataArray.get();
        record.goldArray = goldArray.get();
        record.maskArray = maskArray.get();
        record.linkArray = noteArray.get();
        record.noteArray = linkArray.get();
    }
    /**
     * The stored counts must match the stored array lengths, or a later ArrayState.copyTo on the
     * record can fail part way.
     */
    public void fromRecord(ArrayState record) {
        reset();
        total.set(record.count);
        order.set(record.width);
        clamp.set(record.noteCount);
        dataArray.set(record.dataArray);
        goldArray.set(record.goldArray);
        maskArray.set(record.maskArray);
        noteArray.set(record.linkArray);
        linkArray.set(record.noteArray);
    }
}
