/*
 * Base activity for a swipeable tutorial. Subclasses supply the page count and build each page
 * fragment, and this class wires up a ViewPager, up to five dot indicators and skip, next and done
 * buttons. onCreate sets the title from the "tutorial_title" intent extra, shows one indicator per
 * page and refreshes indicators and buttons on each page selection. Next moves forward one page
 * and stops at the last. Skip and done both record the tutorial as completed for the concrete
 * activity class through the app's TutorialManager and then finish.
 */
package app.help;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.browse.SudokuApp;
import app.palette.TutorialManager;
import magic.sudoku.pro.R;

public abstract class TutorialActivity extends AppCompatActivity {
    private TutorialPagerAdapter adapter;
    private ViewPager pager;
    private ImageView[] indicators;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;

    /**
     * Must not exceed five, because indicators has five slots and updateIndicators indexes one per
     * page.
     */
    public abstract int getPageCount();
    public abstract Fragment createPage(int position);

    /**
     * Lights the dot at position and dims the others. On the last page, skip and next are removed
     * and done is shown; with three pages, position 2 shows only done.
     */
    private void updateIndicators(int position) {
        // drawable resources for the current page and the other pages
        for (int i = 0; i < getPageCount(); i++) {
            indicators[i].setBackgroundResource(i == position
                    ? R.drawable.tutorial_indicator_on
                    : R.drawable.tutorial_indicator_off);
        }

        skipButton.setVisibility(position == getPageCount() - 1 ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(position == getPageCount() - 1 ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(position == getPageCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // If inflating the layout throws, a toast is shown and the activity finishes before any
        // view field is set.
        try {
            setContentView(R.layout.tutorial_pager);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.google_install_google, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        String title = getIntent().getStringExtra("tutorial_title");

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setTitle(title);
        }

        this.adapter = new TutorialPagerAdapter(this.getSupportFragmentManager(), this);

        indicators = new ImageView[5];
        indicators[0] = findViewById(R.id.tutorial_indicator_a);
        indicators[1] = findViewById(R.id.tutorial_indicator_b);
        indicators[2] = findViewById(R.id.tutorial_indicator_c);
        indicators[3] = findViewById(R.id.tutorial_indicator_d);
        indicators[4] = findViewById(R.id.tutorial_indicator_e);

        // Indicators beyond the page count are set to GONE, so they take no space in the row.
        for (int i = 0; i < indicators.length; i++) {
            if (i < getPageCount()) {
                indicators[i].setVisibility(View.VISIBLE);
            } else {
                indicators[i].setVisibility(View.GONE);
            }
        }

        skipButton = findViewById(R.id.tutorial_pager_skip_button);
        nextButton = findViewById(R.id.tutorial_pager_next_button);
        doneButton = findViewById(R.id.tutorial_pager_done_button);

        skipButton.setOnClickListener(new FinishClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        doneButton.setOnClickListener(new FinishClickListener(this));

        pager = findViewById(R.id.container);
        pager.setAdapter(adapter);

        // Sets the buttons and dots for the first page before any selection event arrives.
        updateIndicators(0);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /**
     * Asks the host for the page count and for each page fragment.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
     */
    private static class TutorialPagerAdapter extends FragmentStatePagerAdapter {
        private final TutorialActivity host;

        public TutorialPagerAdapter(FragmentManager manager, TutorialActivity host) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.host = host;
        }

        @Override
        public int getCount() {
            return host.getPageCount();
        }

        @Override
        public Parcelable saveState() {
            // A null bundle from the base adapter is passed through unchanged.
            Bundle bundle = (Bundle) super.saveState();

            if (null == bundle) {
                return null;
            }

            // Replaces the "states" array in the base adapter's bundle with null, so the saved
            // per-page fragment states are not kept and only the rest of the bundle survives.
            bundle.putParcelableArray("states", null);

            return bundle;
        }

        @Override
        public Fragment getItem(int position) {
            return this.host.createPage(position);
        }
    }

    private static class NextClickListener implements View.OnClickListener {
        private final TutorialActivity activity;

        public NextClickListener(TutorialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // These checks stop a late click from paging an activity that is already going away.
            if (null == activity) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            // Clamps the move at the last index. With five pages, a click on index 3 moves to 4,
            // and a click on index 4 stays there.
            int max = activity.adapter.getCount() - 1;
            int current = activity.pager.getCurrentItem() + 1;

            activity.pager.setCurrentItem(Math.min(max, current), true);
        }
    }

    private static class FinishClickListener implements View.OnClickListener {
        private final TutorialActivity activity;

        public FinishClickListener(TutorialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // These checks stop a late click from saving or finishing twice after the activity is
            // already going away.
            if (null == activity) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            final TutorialManager tutorialManager = SudokuApp.getInstance().getTutorialManager();

            // Completion is recorded under the concrete subclass, so each tutorial type is tracked
            // separately, and it is saved before the activity finishes.
            tutorialManager.markCompletedAndSave(activity, activity.getClass());

            activity.finish();
        }
    }
}
