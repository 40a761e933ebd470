package magic.sudoku.pro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import magic.mobot.base.WebViewSetup;
import magic.mobot.refs.AppConstants;

public class SudokuGenesisFragment extends Fragment
{

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(AppConstants.layoutRefs.fragment_genesis, container, false);

        SudokuGenesisActivity activity = (SudokuGenesisActivity)getActivity();

        recyclerView = (RecyclerView)root.findViewById(AppConstants.dialogStringRefs.recycler_view);
        // Item heights may change, for example when edit mode rebinds the rows.
        recyclerView.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Assign adapter to RecyclerView.
        recyclerView.setAdapter(activity.adapter);

        return root;
    }



    @Override
    public void onPause()
    {
        super.onPause();

        // Remember the first fully visible item position.
        SudokuGenesisActivity activity = (SudokuGenesisActivity)getActivity();
        // Returns -1 (RecyclerView.NO_POSITION) when no item is fully visible.
        activity.selectedPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    }


    @Override
    public void onResume()
    {
        super.onResume();

        SudokuGenesisActivity activity = (SudokuGenesisActivity)getActivity();
        // Restores the list position saved in onPause, or the current item at first show, with an
        // 18 dp top offset.
        layoutManager.scrollToPositionWithOffset(activity.selectedPosition, WebViewSetup.dpToPx(activity, 18));

        // Only a visible fragment contributes menu items.
        setHasOptionsMenu(isVisible());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Clears the menu so the fragment's inflated menu replaces existing items instead of being
        // added to them.
        menu.clear();

        SudokuGenesisActivity activity = (SudokuGenesisActivity)getActivity();
        try
        {
            if (activity.editable) inflater.inflate(AppConstants.menuRefs.menu_tree_work, menu);
            else inflater.inflate(AppConstants.menuRefs.menu_tree_idle, menu);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        SudokuGenesisActivity activity = (SudokuGenesisActivity)getActivity();
        if (activity == null) return true;
        if (activity.isFinishing()) return true;
        if (activity.isDestroyed()) return true;

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == AppConstants.dialogStringRefs.edit)
        {
            activity.hideContainer(AppConstants.dialogStringRefs.container);

            activity.startEdit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
