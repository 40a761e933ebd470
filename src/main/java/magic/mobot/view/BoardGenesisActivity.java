/*
 * Parses the BOARD_LIST string with QuoteList into SceneEntity items, takes editable and the start
 * position from their victory and current flags, and shows them through GenesisAdapter in a
 * vertical list. The edit menu item switches the adapter into action mode. The adapter then calls
 * selectVariant, acceptVariant or deleteVariant, and each of these ends in returnItem with
 * RESULT_OK. The scroll position is kept from pause to resume, and an optional AdLoader is
 * destroyed when the activity finishes or is recreated.
 */
package magic.mobot.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.AdLoader;
import ads.BannerFragment;
import app.browse.SudokuApp;
import app.help.ActivityHelper;
import app.puzzle.model.QuoteList;
import app.scene.SceneEntity;
import app.ui.BaseActivity;
import magic.sudoku.pro.R;

/**
 * The board list of the game screen: one card per board of the puzzle tree (BOARD_LIST). Picking
 * a card, or accepting or deleting a branch, returns its key as BOARD_ITEM with the action as
 * BOARD_TODO.
 */
public class BoardGenesisActivity extends BaseActivity
{

    /**
     * Filled once in onCreate; adapter positions index this list, which returnItem relies on.
     */
    public ArrayList<SceneEntity> items;
    public GenesisAdapter adapter;
    /**
     * The start index in onCreate, then the first fully visible row after each pause; onResume
     * scrolls back to it.
     */
    public int selectedPosition;
    /**
     * Cleared when any item is a victory; the adapter gets the same value, and startEdit refuses
     * to run when it is false.
     */
    public boolean editable = true;

    private LinearLayoutManager layoutManager;
    private AdLoader interstitialAd;


    /**
     * Banner fragment bound to the adFragment view with its ad unit id.
     */
    public static class AdFragment extends BannerFragment
    {

        public AdFragment()
        {
            // Binds the banner to the adFragment view id with its fixed ad unit id.
            super(R.id.adFragment, "ca-app-pub-0000000000000000/1111111111");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read BOARD LIST argument.
        String data = getIntent().getStringExtra("BOARD_LIST");

        QuoteList loader = new QuoteList("quote_list");
        loader.parse(data);
        items = new ArrayList<SceneEntity>();
        // store fills the newly created list with the parsed entries, so items is never shared
        // with the loader's state.
        loader.store(items);

        // One solved board disables editing for the whole list. If several boards lie on the
        // current path, the last (deepest) one is shown first.
        editable = true;
        selectedPosition = 0;
        for (int ii = 0; ii < items.size(); ii++)
        {
            if (items.get(ii).isVictory) editable = false;
            // With current flags on items 1 and 3, the loop ends with selectedPosition 3.
            if (items.get(ii).isCurrent) selectedPosition = ii;
        }

        // Built before the layout is set, so the adapter already exists when onCreateOptionsMenu
        // reads adapter.actionsEnabled.
        adapter = new GenesisAdapter(this, items, editable);

        if (SudokuApp.getInstance().getAudio().shouldShowAds()) setContentView(R.layout.activity_tree_show_ads);
        // Both checks run in order, so if both flags hold, the hide-ads layout replaces the
        // show-ads one.
        if (SudokuApp.getInstance().getAudio().isAdsFree()) setContentView(R.layout.activity_tree_hide_ads);

        ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
            // The home icon is hidden, though onOptionsItemSelected still handles
            // android.R.id.home if it arrives.
            bar.setDisplayShowHomeEnabled(false);
            bar.setTitle(getResources().getString(R.string.tree));
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Item heights may change, for example when edit mode rebinds the rows.
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        interstitialAd = null;
        // Created only when ads are shown, so the null checks in onPause also cover the ads-free
        // case.
        if (SudokuApp.getInstance().getAudio().shouldShowAds()) interstitialAd = new AdLoader(this, new String[]{ "ca-app-pub-0000000000000000/2222222222" }, true);
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // The position kept by onPause, or the current board at first show, 18 dp from the top.
        int offset = Math.round(18 * getResources().getDisplayMetrics().density);
        layoutManager.scrollToPositionWithOffset(selectedPosition, offset);
    }


    @Override
    protected void onPause()
    {
        super.onPause();

        // -1 (RecyclerView.NO_POSITION) when no item is fully visible.
        selectedPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        // A pause that neither ends nor recreates the activity keeps the ad for the next resume;
        // only finishing or recreation frees it.
        if (!isFinishing() && !isChangingConfigurations()) return;

        if (interstitialAd != null) interstitialAd.destroy();
        // Cleared so that a later finishing pause does not destroy the same ad again.
        interstitialAd = null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        try
        {
            // The work menu (with the edit action) appears only while editing is possible and not
            // yet active. Once editing starts, the idle menu replaces it.
            if (editable && !adapter.actionsEnabled) inflater.inflate(R.menu.menu_tree_work, menu);
            else inflater.inflate(R.menu.menu_tree_idle, menu);
        }
        catch (Exception e)
        {
            // Inflate errors are only logged, and the base method below still runs with whatever
            // the menu holds.
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Menu taps that arrive while the activity is closing or destroyed are consumed without
        // doing anything.
        if (isFinishing()) return true;
        if (isDestroyed()) return true;

        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            // Runs the shared menu hook, then closes without setting a result, so the caller
            // receives RESULT_CANCELED.
            ActivityHelper.onMenuAction(this);
            finish();
            return true;
        }

        if (id == R.id.edit)
        {
            ActivityHelper.onMenuAction(this);
            startEdit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public void startEdit()
    {
        // Stops edit mode from starting on a list that holds a victory, even if the edit item was
        // somehow shown.
        if (!editable) return;

        adapter.actionsEnabled = true;
        // Rebinds every row so each one picks up actionsEnabled.
        adapter.notifyDataSetChanged();

        // Rebuilds the menu so onCreateOptionsMenu sees the actions and switches to the idle menu.
        invalidateOptionsMenu();
    }


    public void selectVariant(int position)
    {
        returnItem(position, "select");
    }


    public void acceptVariant(int position)
    {
        returnItem(position, "accept");
    }


    public void deleteVariant(int position)
    {
        // The three actions differ only in the BOARD_TODO string they send; acting on the chosen
        // key is left to the caller.
        returnItem(position, "delete");
    }


    /**
     * Replies with the launching intent, so BOARD_LIST goes back too. position must be a valid
     * index into items.
     */
    private void returnItem(int position, String todo)
    {
        Intent intent = getIntent();
        // The item's title is sent as its key; a position outside items throws
        // IndexOutOfBoundsException.
        intent.putExtra("BOARD_ITEM", items.get(position).title);
        intent.putExtra("BOARD_TODO", todo);

        // An embedded activity sets the result on its parent so that the caller receives it.
        if (getParent() == null) setResult(Activity.RESULT_OK, intent);
        else getParent().setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
