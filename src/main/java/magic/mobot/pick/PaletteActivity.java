/*
 * Loads the family's palette from the PALETTE_GENUS extra, titles the screen with it and lists its
 * entries through PaletteAdapter in a vertical RecyclerView. The pickers it starts save their
 * choice themselves, so when one of them returns under request 101 or 102 this screen only rebinds
 * the list.
 */
package magic.mobot.pick;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.PaletteAdapter;
import app.colorpicker.PaletteSet;
import app.ui.BaseActivity;
import magic.sudoku.pro.R;

/**
 * The colours and paints of one family, opened from the main screen's palettes tab with the
 * family under the PALETTE_GENUS extra (app.palette.PaletteRegistry.startPalette).
 */
public class PaletteActivity extends BaseActivity {

    private PaletteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palette);

        PaletteSet palette = PaletteSet.load(getIntent().getStringExtra("PALETTE_GENUS"), getResources());
        setTitle(palette.title);

        adapter = new PaletteAdapter(this, palette);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Binds every card again, so each shows its entry's current colour or paint. */
    public void refreshList() {
        // Rebinds every row without computing which ones changed, so cards for all entries are
        // redrawn.
        adapter.notifyDataSetChanged();
    }

    /** The pickers (101 colour, 102 paint) have saved the choice already; the list shows it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled pick also rebinds; any other request code
        // only reaches the base class.
        if (requestCode == 101 || requestCode == 102) {
            refreshList();
        }
    }
}
