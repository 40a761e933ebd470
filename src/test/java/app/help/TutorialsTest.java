/*
 * Opens each of the ten tutorials from the tutorials tab and pages through it. Each page checks
 * the dots and which of Next, Skip and Done show. Done must mark the tutorial completed, and a
 * fresh manager must reload that state. Two more tests end a tutorial with Skip from the daily
 * start, and page through the older onboarding class by its own intent. Helpers bind a card
 * outside the list, open the activity its click starts, click with an idle, and check the dots.
 */
package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.browse.SudokuApp;
import app.browse.TuitionAdapter;
import app.palette.TutorialItem;
import app.palette.TutorialManager;
import game.variant.catalog.TutorialRegistry;
import magic.sudoku.pro.MainActivity;
import magic.sudoku.pro.R;

/**
 * The tutorials tab: each card opens its tutorial, which pages through Next to Done (or ends
 * with Skip) and is then shown as completed.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    @Test
    public void eachTutorialOpensFromTheTabPagesToDoneAndShowsCompleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TuitionAdapter tab = main.tuitionAdapter;
        assertEquals(10, tab.getItemCount());
        for (int position = 0; position < tab.getItemCount(); position++) {
            TuitionAdapter.TuitionViewHolder card = bindCard(main, position);
            TutorialItem item =
                    SudokuApp.getInstance().getTutorialManager().tutorials.get(position);
            // No tutorial is completed before its own pass, even though the first was launched at
            // start-up.
            assertFalse(item.completed);
            TutorialActivity tutorial = open(main, card);
            assertEquals(item.activityClass, tutorial.getClass());
            assertEquals(item.title, tutorial.getSupportActionBar().getTitle());

            ViewPager pager = tutorial.findViewById(R.id.container);
            // There are five dot views, so a tutorial may have from one to five pages.
            int pages = tutorial.getPageCount();
            assertTrue(pages >= 1 && pages <= 5);
            for (int page = 0; page < pages; page++) {
                // It starts on page 0 and each Next moves one page, so the pager index follows the
                // loop.
                assertEquals(page, pager.getCurrentItem());
                assertNotNull(pager.getChildAt(0)); // the page's view
                assertDot(tutorial, page, pages);
                boolean last = page == pages - 1;
                // On the last page Done replaces Next and Skip; a one-page tutorial shows Done at
                // once.
                assertEquals(last ? View.VISIBLE : View.GONE, tutorial.findViewById(R.id.tutorial_pager_done_button).getVisibility());
                assertEquals(last ? View.GONE : View.VISIBLE, tutorial.findViewById(R.id.tutorial_pager_next_button).getVisibility());
                assertEquals(last ? View.GONE : View.VISIBLE, tutorial.findViewById(R.id.tutorial_pager_skip_button).getVisibility());
                if (!last) click(tutorial, R.id.tutorial_pager_next_button);
            }
            // Pressed after the loop, on the last page.
            click(tutorial, R.id.tutorial_pager_done_button);

            assertTrue(tutorial.isFinishing());
            assertTrue(item.completed);
            // A newly bound holder reads the item's state again, so its card colour shows the
            // completion.
            assertEquals(0xFFafafff, bindCard(main, position).cardView.getCardBackgroundColor().getDefaultColor());
        }
        // Saved: a fresh list reads all ten as completed.
        TutorialManager restarted = new TutorialManager();
        // restoreStatus runs after registration, on the filled list.
        TutorialRegistry.registerTutorials(main, restarted);
        TutorialManager.restoreStatus(main, restarted);
        // With all ten saved as completed nothing is left pending, so nextPending gives null.
        assertEquals(null, restarted.nextPending());
    }

    @Test
    public void skipOnTheDailyTutorialMarksItCompleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first start of the day opens the first tutorial not yet completed.
        Intent daily = shadowOf(main).getNextStartedActivity();
        TutorialManager manager = SudokuApp.getInstance().getTutorialManager();
        TutorialItem first = manager.tutorials.get(0);
        assertEquals(first.activityClass.getName(), daily.getComponent().getClassName());

        // Built from the start-up intent itself, as the daily launch would be.
        TutorialActivity tutorial = (TutorialActivity) Robolectric.buildActivity(first.activityClass, daily).setup().get();
        click(tutorial, R.id.tutorial_pager_skip_button);

        assertTrue(tutorial.isFinishing());
        assertTrue(first.completed);
        // With the first one done, the second becomes the next pending tutorial.
        assertEquals(manager.tutorials.get(1), manager.nextPending());
    }

    @Test
    public void oldOnboardingByItsIntentPagesToDoneAndMarksTheOnboardingCompleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TutorialItem onboarding = SudokuApp.getInstance().getTutorialManager().tutorials.get(0);
        Intent intent = new Intent(main, magic.mobot.tutorial.TutorialOnboarding.class);
        // The older onboarding class sits in another package and is started by an explicit intent,
        // not from a card.
        Activity old = Robolectric.buildActivity(magic.mobot.tutorial.TutorialOnboarding.class, intent).setup().get();
        ViewPager pager = old.findViewById(R.id.container);
        // Three Next clicks move from page 0 to page 3, its last, where Next is hidden.
        for (int page = 1; page < 4; page++) {
            old.findViewById(R.id.tutorial_pager_next_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.GONE, old.findViewById(R.id.tutorial_pager_next_button).getVisibility());
        ArrayList<View> shown = new ArrayList<>();
        // Searches for the control page's text to confirm that page's content is in the pager.
        pager.findViewsWithText(shown, old.getString(R.string.tutorial_onboarding_control), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
        assertFalse(onboarding.completed);
        // Its Done marks the same first tutorial entry completed.
        old.findViewById(R.id.tutorial_pager_done_button).performClick();
        assertTrue(old.isFinishing());
        assertTrue(onboarding.completed);
    }

    private static TuitionAdapter.TuitionViewHolder bindCard(MainActivity main, int position) {
        TuitionAdapter tab = main.tuitionAdapter;
        // A FrameLayout stands in as parent, so a holder can be made and bound without the list
        // laying it out.
        TuitionAdapter.TuitionViewHolder card = tab.createViewHolder(new FrameLayout(main), tab.getItemViewType(position));
        tab.bindViewHolder(card, position);
        return card;
    }

    /** A tap on the card, then the activity it starts. */
    private static TutorialActivity open(MainActivity main, TuitionAdapter.TuitionViewHolder card) {
        // Drains every earlier started intent, the start-up tutorial included, so the one read
        // after the click is the card's.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        card.cardView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            // asSubclass throws ClassCastException if the started class is not a TutorialActivity.
            Class<? extends TutorialActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(TutorialActivity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(TutorialActivity tutorial, int button) {
        tutorial.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertDot(TutorialActivity tutorial, int page, int pages) {
        // The five dot views, one per possible page.
        int[] dots = {R.id.tutorial_indicator_a, R.id.tutorial_indicator_b, R.id.tutorial_indicator_c, R.id.tutorial_indicator_d, R.id.tutorial_indicator_e};
        for (int i = 0; i < dots.length; i++) {
            ImageView dot = tutorial.findViewById(dots[i]);
            // Dots beyond the page count are hidden; shown dots use the on drawable for the
            // current page and the off drawable for the rest.
            assertEquals(i < pages ? View.VISIBLE : View.GONE, dot.getVisibility());
            if (i < pages) {
                int drawable = shadowOf(dot.getBackground()).getCreatedFromResId();
                assertEquals(i == page ? R.drawable.tutorial_indicator_on : R.drawable.tutorial_indicator_off, drawable);
            }
        }
    }
}
