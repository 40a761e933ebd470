/*
 * Lists the paint names for one family entry through PaintAdapter and marks the entry's current
 * paint. onCreate finds that paint's index by a case-insensitive match of the resolved paint
 * against adapter.paintNames. selectPaint, called with a tapped position, sets that name as
 * primary in the entry's TagSet, saves the family session, reports RESULT_OK and rebinds the list
 * so the mark moves.
 */
package magic.mobot.pick;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.SudokuApp;
import app.colorpicker.PaintAdapter;
import app.colorpicker.PaintUtils;
import app.map.Session;
import app.motion.TagSet;
import app.ui.BaseActivity;
import magic.sudoku.pro.R;

/**
 * Picks the paint of one palette entry (extras PALETTE_GENUS, PALETTE_ASSET; request 102 of
 * PaletteActivity). A tapped paint is saved for the family at once and marked in the list.
 */
public class PickPaintActivity extends BaseActivity {

    /** Position of the entry's paint in the adapter's list; PaintAdapter marks that card. */
    public int selectedIndex;

    private PaintAdapter adapter;
    private Session session;
    private String genus;
    private String asset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_paint);

        genus = getIntent().getStringExtra("PALETTE_GENUS");
        asset = getIntent().getStringExtra("PALETTE_ASSET");
        session = SudokuApp.getPuzzleInfo(genus).getTheme();

        adapter = new PaintAdapter(this, genus, asset);
        // The adapter must be built first because its paintNames is searched here, and
        // session.paints.map must already hold an entry for asset.
        selectedIndex = PaintUtils.indexOfIgnoreCase(session.paints.map.get(asset).resolve(), adapter.paintNames);

        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    public void selectPaint(int pos) {
        selectedIndex = pos;
        TagSet paints = session.paints.map.get(asset);
        // pos indexes adapter.paintNames, so it must be a position from the adapter's current
        // list.
        paints.setPrimary(adapter.paintNames.get(pos));
        SudokuApp.getInstance().saveState(genus, session);
        // The screen stays open after this, so the user can tap again; the last result set stands
        // when the activity closes.
        setResult(RESULT_OK);
        adapter.notifyDataSetChanged();
    }
}
