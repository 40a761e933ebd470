package magic.sudoku.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;

import app.ui.BaseActivity;
import magic.mobot.ads.AdBanner;
import magic.mobot.ads.AdBannerFragment;
import magic.mobot.core.AppComponents;
import magic.mobot.refs.AppConstants;
import magic.sudoku.model.SudokuItem;
import magic.sudoku.data.SudokuListLoader;

public class SudokuGenesisActivity extends BaseActivity
{

    public ArrayList<SudokuItem> items;
    public SudokuGenesisAdapter adapter;
    public int selectedPosition;
    public boolean editable = true;


    private AdBanner interstitialAd;


    /**
     * Banner fragment bound to the adFragment view with its ad unit id.
     */
    public static class AdFragment extends AdBannerFragment
    {

        public AdFragment()
        {
            super(R.id.adFragment, "ca-app-pub-0000000000000000/1111111111");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read SUDOKU LIST argument.
        Intent intent = getIntent();
        String data = intent.getStringExtra("magic.sudoku.pro.SUDOKU_LIST");

        // Process data.
        SudokuListLoader loader = new SudokuListLoader("quote_list");
        loader.setData(data);
        items = new ArrayList<SudokuItem>();
        loader.fill(items);

        // Analyze data.
        int size = items.size();
        editable = true;
        selectedPosition = 0;
        for (int ii = 0; ii < size; ii++)
        {
            // One locked item disables editing for the whole list. If several items are current,
            // the last one wins. An empty list leaves editable true and position 0.
            if (items.get(ii).locked) editable = false;
            if (items.get(ii).current) selectedPosition = ii;
        }

        // Built before the layout is set, since SudokuGenesisFragment reads activity.adapter in
        // onCreateView.
        adapter = new SudokuGenesisAdapter(this, items, editable);

        if (AppComponents.getInstance().getAdConfig().isAdsShown()) setContentView(R.layout.activity_tree_show_ads);
        if (AppComponents.getInstance().getAdConfig().isAdsHidden()) setContentView(R.layout.activity_tree_hide_ads);

        ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
            bar.setDisplayShowHomeEnabled(false);
            bar.setTitle(getResources().getString(R.string.tree));
        }

        interstitialAd = null;
        if (AppComponents.getInstance().getAdConfig().isAdsShown()) interstitialAd = new AdBanner(this, "ca-app-pub-0000000000000000/2222222222", AppComponents.getInstance().getAdConfig().isAdsShown());
    }


    @Override
    protected void onPause()
    {
        super.onPause();

        // The interstitial is released only when the activity is finishing. An ordinary pause
        // keeps it for resume.
        if (!isFinishing()) return;

        if (interstitialAd != null) { interstitialAd.pause(); interstitialAd.destroy(); }
        interstitialAd = null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        try
        {
            // The work menu (with the edit action) appears only while editing is possible and not
            // yet active. Once editing starts, the idle menu replaces it.
            if (editable && !adapter.editMode) inflater.inflate(AppConstants.menuRefs.menu_tree_work, menu);
            else inflater.inflate(AppConstants.menuRefs.menu_tree_idle, menu);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Menu actions are consumed without effect once the activity is closing.
        if (isFinishing()) return true;
        if (isDestroyed()) return true;

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            hideContainer(AppConstants.dialogStringRefs.container);

            finish();
            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == AppConstants.dialogStringRefs.edit)
        {
            hideContainer(AppConstants.dialogStringRefs.container);

            startEdit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    public void startEdit()
    {
        if (!editable) return;

        adapter.editMode = true;
        adapter.notifyDataSetChanged();

        // Rebuilds the menu so onCreateOptionsMenu sees editMode and switches to the idle menu.
        supportInvalidateOptionsMenu();
    }


    public void chooseItem(int position)
    {
        // position must be a valid index into items.
        String id = items.get(position).id;

        // Replies with the launching intent, so its original extras, such as SUDOKU_LIST, go back
        // with the result. SUDOKU_TODO tells the caller which action to apply.
        Intent intent = getIntent();
        intent.putExtra("magic.sudoku.pro.SUDOKU_ITEM", id);
        intent.putExtra("magic.sudoku.pro.SUDOKU_TODO", "select");

        // When hosted inside a parent activity, the result must be set on the parent to reach the
        // caller.
        if (getParent() == null) setResult(Activity.RESULT_OK, intent);
        else getParent().setResult(Activity.RESULT_OK, intent);
        finish();
    }


    public void acceptItem(int position)
    {
        String id = items.get(position).id;

        Intent intent = getIntent();
        intent.putExtra("magic.sudoku.pro.SUDOKU_ITEM", id);
        intent.putExtra("magic.sudoku.pro.SUDOKU_TODO", "accept");

        if (getParent() == null) setResult(Activity.RESULT_OK, intent);
        else getParent().setResult(Activity.RESULT_OK, intent);
        finish();
    }


    public void deleteItem(int position)
    {
        String id = items.get(position).id;

        Intent intent = getIntent();
        intent.putExtra("magic.sudoku.pro.SUDOKU_ITEM", id);
        intent.putExtra("magic.sudoku.pro.SUDOKU_TODO", "delete");

        if (getParent() == null) setResult(Activity.RESULT_OK, intent);
        else getParent().setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
