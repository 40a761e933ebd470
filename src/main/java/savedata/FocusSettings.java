/*
 * Persists the cursor selection as a setting group and maps it to and from a CellState. The two
 * indices default to -1 and the three flags to false, the same values CellState.reset gives. A
 * fresh group and a fresh CellState therefore agree.
 */
package savedata;

import settings.BooleanSetting;
import settings.IntSetting;
import settings.SettingGroup;

public class FocusSettings extends SettingGroup {
    public final IntSetting boardIndex = new IntSetting("boardIndex", -1);
    public final IntSetting driveIndex;
    public final BooleanSetting driveHyper;
    public final BooleanSetting isZoom;
    public final BooleanSetting isNote;
    public FocusSettings(final String name) {
        super(name);
        register(boardIndex);
        driveIndex = new IntSetting("driveIndex", -1);
        register(driveIndex);
        driveHyper = new BooleanSetting("driveHyper", false);
        register(driveHyper);
        isZoom = new BooleanSetting("isZoom", false);
        register(isZoom);
        isNote = new BooleanSetting("isNote", false);
        register(isNote);
        reset();
    }
    /**
     * Field pairs: boardIndex to selectedCell, driveIndex to selectedValue, driveHyper to isMarked,
     * isZoom to isFilled, isNote to isLocked; fromRecord keeps the same pairing.
     */
    public void toRecord(final CellState record) {
        record.selectedCell = boardIndex.get();
        record.selectedValue = driveIndex.get();
        record.isMarked = driveHyper.get();
        record.isFilled = isZoom.get();
        record.isLocked = isNote.get();
    }
    public void fromRecord(final CellState record) {
        // After reset, all five settings are set from the record, so none keeps a value from
        // before.
        reset();
        boardIndex.set(record.selectedCell);
        driveIndex.set(record.selectedValue);
        driveHyper.set(record.isMarked);
        isZoom.set(record.isFilled);
        isNote.set(record.isLocked);
    }
}
