/*
 * Robolectric tests drive a family's palette screen and the colour picker it opens, checking what
 * happens after OK, No and restore. openPalette captures the intent PaletteRegistry starts and
 * builds PaletteActivity from it. card idles the main looper and takes a row from the list, and
 * pickGreen taps that row, builds the picker from the launch record and touches two points.
 * ColorPickerViewDriver keeps the picker activity and that record, and its answer closes the
 * picker through the Back dialog and hands the result to the palette with receiveResult.
 * restartedColour reloads the family's save into a fresh theme, so persisted state is checked
 * apart from in-memory state, and native graphics mode lets draw() return real pixels.
 */
package magic.mobot.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.browse.SudokuApp;
import app.palette.PaletteGenus;
import app.palette.PaletteRegistry;
import game.variant.catalog.VariantByName;
import game.variant.catalog.VariantContext;
import geometry.RgbaColor;
import graphics.ColorKey;
import magic.sudoku.pro.R;

/**
 * A family's palette (palettes tab → PaletteActivity) opens the colour picker from a
 * card; Back asks, OK saves the picked colour for the family (it survives a restart and reaches
 * the session the game draws with), No keeps the old one; the restore icon asks, then resets it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * Opaque pure green as an ARGB int, the colour the two touches in pickGreen must produce and
     * what ColorKey.encode must return for it.
     */
    private static final int GREEN = 0xFF00FF00;

    /**
     * After OK the colour appears in three places: the card's swatch, its persisted save, and the
     * colour session a puzzle of that family draws with.
     */
    @Test
    public void pickedColourIsSavedKeptAndDrawn() {
        PaletteActivity palette = openPalette("standard_complete");
        ColorPickerViewDriver picker = pickGreen(palette, 0);
        // The hue cursor stays at the bottom of the touched column (its white frame's top edge).
        assertEquals(Color.WHITE, picker.draw().getPixel(142, 1791));
        // The picker's result code is what answer delivers to the palette, so RESULT_OK here is
        // what makes the palette store the colour.
        assertEquals(Activity.RESULT_OK, picker.answer(palette, DialogInterface.BUTTON_POSITIVE));

        View card = card(palette, 0);
        // The swatch background is a ColorDrawable, so its colour compares directly with the ARGB
        // int.
        assertEquals(GREEN, ((ColorDrawable) card.findViewById(R.id.pick_icon_current).getBackground()).getColor());
        assertEquals(View.VISIBLE, card.findViewById(R.id.pick_icon_restore).getVisibility());
        // A restart reads the save; the game reads the family session of its board type.
        assertEquals(GREEN, restartedColour("standard_complete", "primary"));
        RgbaColor drawn = new RgbaColor();
        // The puzzle reads its colours through fetch into a reusable RgbaColor, which is encoded
        // back to ARGB for the comparison.
        SudokuApp.getInstance().findPuzzle("single_standard_complete").colors.fetch("primary", drawn);
        assertEquals(GREEN, ColorKey.encode(drawn));
    }

    @Test
    public void noKeepsTheOldColour() {
        PaletteActivity palette = openPalette("standard_complete");
        // The old colour is read from the save before picking, so an equal read afterwards shows
        // No wrote nothing.
        int old = restartedColour("standard_complete", "primary");
        assertEquals(Activity.RESULT_CANCELED, pickGreen(palette, 0).answer(palette, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(old, restartedColour("standard_complete", "primary"));
        assertEquals(View.INVISIBLE, card(palette, 0).findViewById(R.id.pick_icon_restore).getVisibility());
    }

    @Test
    public void restoreAsksThenResetsToTheDefault() {
        // A second family and the third card; the expected value below is the theme's "tertiary"
        // default, so this test relies on card 2 holding that key.
        PaletteActivity palette = openPalette("diagonal_complete");
        pickGreen(palette, 2).answer(palette, DialogInterface.BUTTON_POSITIVE);

        card(palette, 2).findViewById(R.id.pick_icon_restore).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Restore the default colour?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's handler and the list refresh before the card is read again.
        shadowOf(Looper.getMainLooper()).idle();

        View card = card(palette, 2);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.pick_icon_restore).getVisibility());
        RgbaColor fallback = SudokuApp.getPuzzleInfo("diagonal_complete").getTheme().colors.defaults.entries.get("tertiary");
        assertEquals(ColorKey.encode(fallback), restartedColour("diagonal_complete", "tertiary"));
    }

    /** Opens the palette the way a card of the palettes tab does. */
    private static PaletteActivity openPalette(String genus) {
        // A plain Activity is enough as the launching context; its shadow records the started
        // intent instead of running it.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        PaletteRegistry.startPalette(tab, new PaletteGenus(genus));
        // Building from the recorded intent gives the palette the extras startPalette put there.
        return Robolectric.buildActivity(PaletteActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
    }

    private static View card(PaletteActivity palette, int position) {
        // Idling first lets the adapter bind its rows; getChildAt counts laid-out children only,
        // so a position past the visible rows gives null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = palette.findViewById(R.id.recycler_view);
        return list.getChildAt(position);
    }

    /** Taps the card, and on the picker it opens (request 101) touches pure green. */
    private static ColorPickerViewDriver pickGreen(PaletteActivity palette, int position) {
        card(palette, position).performClick();
        ShadowActivity.IntentForResult started = shadowOf(palette).getNextStartedActivityForResult();
        // The palette must start the picker with request code 101, which answer later passes back
        // with the result.
        assertEquals(101, started.requestCode);
        ColorPickerViewDriver picker = new ColorPickerViewDriver(Robolectric.buildActivity(PickColorActivity.class, started.intent).setup().get(), started);
        assertEquals("Select a colour", picker.activity.getSupportActionBar().getTitle().toString());
        // The bottom of the second hue column (hue 120), then full saturation and value.
        picker.touch(142, 1900);
        // x 1079 is the last pixel column of the 1080-wide surface that draw() renders.
        picker.touch(1079, 1900);
        return picker;
    }

    /** The colour a new load of the family's save gives (as at the app's start). */
    private static int restartedColour(String genus, String key) {
        // A fresh VariantContext has no colour set in memory, so whatever fetch reads next can
        // only come from loadState reading the save.
        VariantContext fresh = VariantByName.fromName(genus);
        SudokuApp.getInstance().loadState(genus, fresh.getTheme());
        RgbaColor color = new RgbaColor();
        fresh.getTheme().colors.fetch(key, color);
        return ColorKey.encode(color);
    }

    /** The picker screen at 1080×1920: its view is drawn once so that it lays out its panels. */
    private static class ColorPickerViewDriver {
        final PickColorActivity activity;
        final ShadowActivity.IntentForResult started;
        final View view;

        ColorPickerViewDriver(PickColorActivity activity, ShadowActivity.IntentForResult started) {
            this.activity = activity;
            this.started = started;
            view = activity.findViewById(R.id.phFragment);
            // Drawing once in the constructor gives the view a first layout pass, so the touches
            // below land on panels whose positions are known.
            draw();
        }

        Bitmap draw() {
            // The 1080×1920 size matches the coordinates the tests touch and read.
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        }

        void touch(float x, float y) {
            long t = SystemClock.uptimeMillis();
            // Down and up share downTime t and position, with up 50 ms later, so the view sees one
            // tap; meta state 0 means no modifier keys.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }

        /** Back asks whether to keep the colour; the button closes the picker, whose result goes to the palette. */
        int answer(PaletteActivity palette, int button) {
            // Back shows the "Keep this colour?" dialog instead of closing the picker at once.
            activity.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Keep this colour?", shadowOf(dialog).getTitle().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Either button must close the picker; the result it set is read from its shadow.
            assertTrue(activity.isFinishing());
            ShadowActivity picker = shadowOf(activity);
            // Passing the original launch intent lets the palette match the result to request 101
            // in its onActivityResult.
            shadowOf(palette).receiveResult(started.intent, picker.getResultCode(), picker.getResultIntent());
            return picker.getResultCode();
        }
    }
}
