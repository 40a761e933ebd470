/*
 * Builds the main screen's five pages for a ViewPager. getItem makes a new SectionFragment and
 * stores its position in the arguments. The fragment reads the position back in onCreateView and
 * attaches the matching adapter held by MainActivity2. The icon and title arrays are indexed by
 * the same position, and getCount takes the page count from PAGE_ICONS. Only the page on screen is
 * resumed; the others stay started.
 */
package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import magic.sudoku.pro.R;
import touch.ItemMoveCallback;

/**
 * The five pages of the main screen: favourites, gallery, mastery, tutorials and palettes. Each
 * page is a list bound to the activity's adapter for it.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Written by getItem and read by SectionFragment, so both sides must use this same key.
     */
    private static final String KEY_SECTION = "section";

    /**
     * Entry order must match the section numbers 0 to 4 that SectionFragment tests.
     */
    private static final int[] PAGE_ICONS = {
            R.drawable.ic_tab_favorites,
            R.drawable.ic_tab_gallery,
            R.drawable.ic_tab_mastery,
            R.drawable.ic_tab_tutorials,
            R.drawable.ic_tab_palettes
    };

    /**
     * Must stay as long as PAGE_ICONS, which sets getCount; a shorter array would throw in
     * getPageTitleRes.
     */
    private static final int[] PAGE_TITLES = {
            R.string.tab_favorites,
            R.string.tab_gallery,
            R.string.tab_mastery,
            R.string.tab_tutorials,
            R.string.tab_palettes
    };

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        SectionFragment page = new SectionFragment();
        Bundle args = new Bundle();
        // The position travels in the arguments, which the fragment manager restores after
        // re-creation, unlike a constructor value.
        args.putInt(KEY_SECTION, position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGE_ICONS.length;
    }

    public int getPageIcon(int position) {
        return PAGE_ICONS[position];
    }

    public int getPageTitleRes(int position) {
        return PAGE_TITLES[position];
    }

    /**
     * One page. The adapters live in the activity, so a page made again after a re-creation binds
     * to the new activity's adapters.
     */
    public static class SectionFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_section, container, false);
            RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            // The cast throws if the page is hosted by any other activity.
            MainActivity2 activity = (MainActivity2) requireActivity();
            int section = requireArguments().getInt(KEY_SECTION);
            if (section == 0) {
                recyclerView.setAdapter(activity.embraceAdapter);
                // Favourites are reordered by dragging.
                new ItemTouchHelper(new ItemMoveCallback(activity.embraceAdapter)).attachToRecyclerView(recyclerView);
            }
            if (section == 1) {
                recyclerView.setAdapter(activity.groupAdapter);
                // Offset 0 puts the requested position at the top edge. Each new page view
                // replaces the listener with one bound to its own layout manager.
                activity.groupAdapter.setListener(position -> layoutManager.scrollToPositionWithOffset(position, 0));
            }
            if (section == 2) {
                // Built once, on the first view of this page, and kept on the activity so later
                // views reuse it.
                if (activity.masteryAdapter == null) {
                    activity.masteryAdapter = new MasteryAdapter(activity, LevelListFactory.buildLevelList(getResources()));
                }
                recyclerView.setAdapter(activity.masteryAdapter);
            }
            if (section == 3) {
                recyclerView.setAdapter(activity.tuitionAdapter);
            }
            if (section == 4) {
                recyclerView.setAdapter(activity.paletteAdapter);
            }
            // A section outside 0 to 4 returns the list with no adapter.
            return root;
        }
    }
}
