package magic.mobot.pick;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.browse.SudokuApp;
import app.colorpicker.ColorPickerView;
import app.map.Session;
import app.ui.BaseActivity;
import geometry.Color2;
import gfx.RgbColor;
import magic.sudoku.pro.R;

/**
 * Picks the colour of one palette entry (extras PALETTE_GENUS, PALETTE_ASSET; request 101 of
 * PaletteActivity). Back keeps the colour on the picker: it is saved for the family.
 */
public class PickColorActivity extends BaseActivity {

    private ColorPickerView colorView;
    private Session session;
    private String genus;
    private String asset;
    private final RgbColor pick = new RgbColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_color);

        genus = getIntent().getStringExtra("PALETTE_GENUS");
        asset = getIntent().getStringExtra("PALETTE_ASSET");
        session = SudokuApp.getPuzzleInfo(genus).getTheme();

        // The picker starts at the entry's current colour.
        Color2 color = new Color2();
        session.counters.fetch(asset, color);
        pick.r = color.red;
        pick.g = color.green;
        pick.b = color.blue;

        colorView = new ColorPickerView(this);
        colorView.setColor(pick);
        FrameLayout container = findViewById(R.id.container);
        container.addView(colorView);
    }

    @Override
    public void onBackPressed() {
        colorView.copyColorTo(pick);
        // A colour equal to the default drops the entry's override (Blackboard.write).
        session.counters.write(asset, new Color2(pick.r, pick.g, pick.b));
        SudokuApp.getInstance().saveState(genus, session);
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        colorView.resetHuePanel();
        super.onDestroy();
    }
}
