/*
 * Round-trips a KeyTagStore and an IntArraySetting through serialize(false) and parse into fresh
 * instances, and compares what comes back.
 */
package settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import savedata.KeyTagStore;
import savedata.NamedStrings;

/**
 * The compact text of lists and int arrays reads back the same: strings holding the separators,
 * an empty last item, and each form of an int array.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompactTextTest {

    @Test
    public void compactTextReadsBackTheSame() {
        ArrayList<NamedStrings> records = new ArrayList<>();
        // The first name holds a semicolon, comma, bar, space and a literal "%3B", so both the
        // separators and text that looks like an escape must survive. The second record is all
        // empty and comes last.
        for (String[] pair : new String[][] {{"a;b,c|d %3B", "x"}, {"", ""}}) {
            NamedStrings record = new NamedStrings();
            record.name = pair[0];
            record.value = pair[1];
            records.add(record);
        }
        KeyTagStore tags = new KeyTagStore("tags");
        tags.readFrom(records);
        KeyTagStore back = new KeyTagStore("tags");
        // The text goes into a new store, so nothing can carry over except through it.
        assertTrue(back.parse(tags.serialize(false)));
        ArrayList<NamedStrings> read = new ArrayList<>();
        back.writeTo(read);
        assertEquals(2, read.size());
        assertEquals("a;b,c|d %3B", read.get(0).name);
        assertEquals("x", read.get(0).value);
        assertEquals("", read.get(1).name);

        IntArraySetting values = new IntArraySetting("values");
        // One reader is reused for every array, so each parse must replace whatever the previous
        // one left.
        IntArraySetting valuesBack = new IntArraySetting("values");
        for (int[] array : new int[][] {{}, {-1, 5, 7}, {3, 10, 4}, {300, 301, 335}, {1295, 0}, {1, 0, 1, 1, 1, 0, 1}}) {
            values.set(array);
            assertTrue(valuesBack.parse(values.serialize(false)));
            assertArrayEquals(array, valuesBack.get());
        }
    }
}
