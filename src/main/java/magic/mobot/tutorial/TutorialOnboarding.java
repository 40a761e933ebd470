/*
 * Shows a four-page swipeable tutorial and records it as completed when the user leaves it with
 * Skip or Done. onCreate wires a fragment pager adapter, four indicator images and three buttons.
 * Every page change, whether from a swipe or from Next, reaches updateIndicators through the
 * pager's listener, which lights the current dot and swaps Skip and Next for Done on the last
 * page. Skip and Done both save completion through the app's tutorial manager and then finish the
 * activity. The count of four appears in the indicators array, getCount and getItem, and these
 * must stay in step.
 */
package magic.mobot.tutorial;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.browse.SudokuApp;
import app.ui.BaseActivity;
import magic.sudoku.pro.R;

public class TutorialOnboarding extends BaseActivity
{

    /**
     * Read by the static NextClickListener through its activity reference to find the page count
     * and move the pager.
     */
    private PageAdapter pageAdapter;
    private ViewPager viewPager;

    /**
     * The array length also defines the last page, which is index length minus one, where Done
     * replaces Skip and Next.
     */
    private ImageView[] indicators;
    private Button skipButton;
    private ImageView nextButton;
    private Button doneButton;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tutorial_onboarding_pager);

        ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
            bar.setDisplayShowHomeEnabled(false);
            bar.setTitle(getString(R.string.app_name));
        }


        pageAdapter = new PageAdapter(getSupportFragmentManager());

        indicators = new ImageView[4];
        indicators[0] = findViewById(R.id.tutorial_indicator_a);
        indicators[1] = findViewById(R.id.tutorial_indicator_b);
        indicators[2] = findViewById(R.id.tutorial_indicator_c);
        indicators[3] = findViewById(R.id.tutorial_indicator_d);
        skipButton = findViewById(R.id.tutorial_pager_skip_button);
        nextButton = findViewById(R.id.tutorial_pager_next_button);
        doneButton = findViewById(R.id.tutorial_pager_done_button);

        // In right-to-left layouts the pager advances toward the left, so the Next arrow is
        // flipped to point in that direction.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
        {
            nextButton.setBackground(getResources().getDrawable(R.drawable.ic_arrow_left_bold_outline_white_48dp));
        }
        else
        {
            nextButton.setBackground(getResources().getDrawable(R.drawable.ic_arrow_right_bold_outline_white_48dp));
        }

        // The listeners are static nested classes that hold the activity explicitly rather than
        // anonymous inner classes.
        skipButton.setOnClickListener(new SkipClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));

        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pageAdapter);
        // This sets the first page's dots and buttons directly, because the page-change listener
        // is only added below.
        updateIndicators(0);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                updateIndicators(position);
            }
        });
    }


    /**
     * For example, position 3 turns on only indicator d, hides Skip and Next and shows Done.
     * Position 1 lights indicator b and hides Done. A position outside 0 to 3 lights no dot and
     * leaves Done hidden.
     */
    private void updateIndicators(int position)
    {
        for (int ii = 0, length = indicators.length; ii < length; ii++)
        {
            ImageView indicator = indicators[ii];
            indicator.setBackgroundResource(ii == position ? R.drawable.tutorial_indicator_on : R.drawable.tutorial_indicator_off);
        }

        skipButton.setVisibility(position == indicators.length - 1 ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(position == indicators.length - 1 ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(position == indicators.length - 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Leaves the tutorial early but still marks it completed, so it counts the same as finishing
     * it.
     */
    private static class SkipClickListener implements ImageView.OnClickListener
    {
        private final TutorialOnboarding activity;

        public SkipClickListener(TutorialOnboarding activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            // Clicks that arrive after the activity is finishing or destroyed are ignored, so
            // markCompletedAndSave and finish run at most once per live activity.
            if (activity == null) return;
            if (activity.isDestroyed()) return;
            if (activity.isFinishing()) return;

            SudokuApp.getInstance().getTutorialManager().markCompletedAndSave(activity, TutorialOnboarding.class);
            activity.finish();
        }
    }


    private static class NextClickListener implements ImageView.OnClickListener
    {
        private final TutorialOnboarding activity;

        public NextClickListener(TutorialOnboarding activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            if (activity == null) return;
            if (activity.isDestroyed()) return;
            if (activity.isFinishing()) return;

            // The target is clamped to the last index. From page 1 this scrolls smoothly to page
            // 2, but from page 3 min(3, 4) keeps it on page 3. The resulting page change then
            // reaches updateIndicators through onPageSelected.
            activity.viewPager.setCurrentItem(Math.min(activity.pageAdapter.getCount() - 1, activity.viewPager.getCurrentItem() + 1), true);
        }
    }


    /**
     * Shown only on the last page, and it records completion exactly as Skip does.
     */
    private static class DoneClickListener implements ImageView.OnClickListener
    {
        private final TutorialOnboarding activity;

        public DoneClickListener(TutorialOnboarding activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            if (activity == null) return;
            if (activity.isDestroyed()) return;
            if (activity.isFinishing()) return;

            SudokuApp.getInstance().getTutorialManager().markCompletedAndSave(activity, TutorialOnboarding.class);
            activity.finish();
        }
    }


    private static class PageAdapter extends FragmentStatePagerAdapter
    {

        public PageAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Parcelable saveState()
        {
            // The superclass may return null when it has nothing to save, and that null is passed
            // through.
            Bundle bundle = (Bundle)super.saveState();
            if (bundle == null) return null;

            // FragmentStatePagerAdapter keeps each page fragment's saved state under the "states"
            // key. Clearing it keeps the saved bundle small, and restored pages start without
            // their earlier state.
            bundle.putParcelableArray("states", null);

            return bundle;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each call creates a new fragment. Positions outside 0 to 3 yield null, and getCount
            // of 4 keeps the pager from asking for them.
            if (position == 0) return new OnboardingPageA();
            if (position == 1) return new OnboardingPageB();
            if (position == 2) return new OnboardingPageC();
            if (position == 3) return new OnboardingPageD();
            return null;
        }

        @Override
        public int getCount()
        {
            return 4;
        }
    }


    /**
     * The four page fragments differ only in the layout they inflate, and their onCreate adds
     * nothing beyond the superclass.
     */
    public static class OnboardingPageA extends Fragment
    {
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // attachToRoot is false because the ViewPager adds the returned view to its container
            // itself.
            return inflater.inflate(R.layout.tutorial_onboarding_sec_a, container, false);
        }
    }


    public static class OnboardingPageB extends Fragment
    {
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            return inflater.inflate(R.layout.tutorial_onboarding_sec_b, container, false);
        }
    }


    public static class OnboardingPageC extends Fragment
    {
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            return inflater.inflate(R.layout.tutorial_onboarding_sec_c, container, false);
        }
    }


    /**
     * This last page is the one where updateIndicators shows Done instead of Skip and Next.
     */
    public static class OnboardingPageD extends Fragment
    {
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            return inflater.inflate(R.layout.tutorial_onboarding_sec_d, container, false);
        }
    }


}
