/*
 * Drives MainActivity under Robolectric as a user would: through its five tabs, cards, star icons
 * and drawer. It checks the activities started and what survives a restart. Helpers start the
 * activity, bring a tab's list on screen with every row laid out, click a view inside a row and
 * pop the next started intent. Each test first drains the intent fired at start-up before checking
 * its own. Clicks idle the main looper so work posted to it runs before the asserts.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.palette.PaletteEntry;
import app.palette.PaletteGroup;
import app.puzzle.PatternRegistry;
import app.scores.ScoreTarget;
import magic.focal.tutorial.TutorialOnboarding;
import magic.mobot.gles.EntityGlesActivity;
import magic.mobot.html.EntityRuleActivity;
import magic.mobot.pick.PaletteActivity;
import magic.mobot.settings.SettingsActivity;
import magic.sudoku.pro.MainActivity;
import magic.sudoku.pro.R;

/** The main screen as a person uses it: MainApplication has started, MainActivity is shown. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static MainActivity start() {
        // setup carries the activity through its start-up lifecycle, so the tabs and adapters
        // exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the page and returns its list, laid out. */
    private static RecyclerView page(MainActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Switches without animation; the idle then lets the pager add the page's view before its
        // children are searched.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The array order is the tab order, so index 0 is the favourites list and 4 the palette
        // list.
        RecyclerView.Adapter<?> adapter = new RecyclerView.Adapter<?>[] { activity.embraceAdapter,
                activity.groupAdapter, activity.masteryAdapter, activity.tuitionAdapter, activity.paletteAdapter }[index];
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The pager can hold neighbouring pages as children too, so the list is found by its
            // adapter rather than by child position.
            if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() == adapter) {
                RecyclerView list = (RecyclerView) child;
                // A tall exact size makes the list bind every row, so
                // findViewHolderForAdapterPosition finds holders far down, such as row 9 of the
                // mastery list.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 20000);
                return list;
            }
        }
        throw new AssertionError("page " + index + " not shown");
    }

    private static void click(RecyclerView list, int position, int viewId) {
        // The row must have been laid out by page for the current contents, or there is no holder
        // to click.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(MainActivity activity) {
        // Pops the oldest started intent not yet read, so calls step through activities in start
        // order and return null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsFiveTabsFromTheCatalogueAndTheFirstTutorial() {
        MainActivity activity = start();
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabCount());
        assertEquals(activity.getString(R.string.tab_favorites), activity.getSupportActionBar().getTitle());
        // The first day seeds the favourites and opens the first tutorial.
        assertEquals(4, page(activity, 0).getAdapter().getItemCount());
        // Before any group is expanded the gallery shows one row per pattern name, and the palette
        // tab one per base name.
        assertEquals(PatternRegistry.listPatternNames().size(), page(activity, 1).getAdapter().getItemCount());
        assertEquals(18, page(activity, 2).getAdapter().getItemCount());
        assertEquals(10, page(activity, 3).getAdapter().getItemCount());
        assertEquals(PatternRegistry.listBaseNames().size(), page(activity, 4).getAdapter().getItemCount());
        // This start-up tutorial is the first intent queued, which is why the other tests read it
        // off before their own checks.
        assertEquals(TutorialOnboarding.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void favouriteOpensTheGameAndItsStarIsKeptAfterARestart() {
        MainActivity activity = start();
        // Drops the start-up tutorial intent so the next call returns the game.
        next(activity);
        RecyclerView favourites = page(activity, 0);
        PaletteEntry first = SudokuApp.getInstance().getPaletteCatalog().findEntry("single_standard_complete", 9);
        click(favourites, 0, R.id.embrace_card_view);
        Intent game = next(activity);
        assertEquals(EntityGlesActivity.class.getName(), game.getComponent().getClassName());
        ScoreTarget target = ScoreTarget.fromIntent(game);
        assertEquals(first.targetType, target.targetType);
        assertEquals(first.targetSize, target.targetSize);
        // The game opens at the player's highest level for this type and size, capped at 4.
        assertEquals(Math.min(4, SudokuApp.getInstance().getStats().maxLevelFor(first.targetType, first.targetSize)), target.targetMark);

        click(favourites, 0, R.id.embrace_icon_star);
        // Unstarring removes the card from the favourites list at once, 4 becoming 3.
        assertEquals(3, favourites.getAdapter().getItemCount());
        assertFalse(first.selected);

        // A new process: the app loads its models again from what was saved.
        SudokuApp.getInstance().onCreate();
        // Counted on a new activity, so the 3 must come from what onCreate reloaded, not from the
        // old adapter.
        activity = start();
        assertEquals(3, page(activity, 0).getAdapter().getItemCount());
        assertFalse(SudokuApp.getInstance().getPaletteCatalog().findEntry("single_standard_complete", 9).selected);
    }

    @Test
    public void galleryGroupExpandsAddsAFavouriteAndOpensItsRules() {
        MainActivity activity = start();
        next(activity);
        RecyclerView gallery = page(activity, 1);
        int groups = gallery.getAdapter().getItemCount();
        PaletteGroup group = SudokuApp.getInstance().getPaletteCatalog().groups.get(0);
        click(gallery, 0, R.id.gallery_card_view);
        // Lays the list out again so the rows added by the expansion get holders.
        page(activity, 1);
        // The group's entries and its rules card follow its header.
        assertEquals(groups + group.getEntries().size() + 1, gallery.getAdapter().getItemCount());

        PaletteEntry entry = group.getEntries().get(group.getEntries().size() - 1);
        boolean wasFavourite = entry.selected;
        int favourites = activity.embraceAdapter.getItemCount();
        // Rows run header at 0, entries at 1 to size, then the rules card at size + 1, so position
        // size is the last entry; with three entries the last is at 3 and the rules card at 4.
        click(gallery, group.getEntries().size(), R.id.gallery_icon_star);
        assertEquals(!wasFavourite, entry.selected);
        // The star toggles, so the favourites count moves by one in either direction, depending on
        // the starting state.
        assertEquals(favourites + (wasFavourite ? -1 : 1), activity.embraceAdapter.getItemCount());

        page(activity, 1);
        click(gallery, group.getEntries().size() + 1, R.id.gallery_card_view);
        Intent rules = next(activity);
        assertEquals(EntityRuleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(group.targetType, ScoreTarget.fromIntent(rules).targetType);
    }

    @Test
    public void masteryLevelIsChosenAndKept() {
        // Kept as a controller so this same activity can be paused, stopped and destroyed below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        next(activity);
        RecyclerView levels = page(activity, 2);
        click(levels, 9, R.id.mastery_card_view); // the third level of "master"
        assertEquals(7, activity.masteryLevel);
        click(levels, 0, R.id.mastery_card_view); // a header is not a level
        assertEquals(7, activity.masteryLevel);

        // The tear-down through stop and destroy is what must save both the level and the open tab
        // for the next start.
        controller.pause().stop().destroy();
        activity = start();
        assertEquals(7, activity.masteryLevel);
        // The pager reopens on the mastery tab, index 2, the last tab shown.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void tutorialAndPaletteCardsOpenTheirScreens() {
        MainActivity activity = start();
        next(activity);
        // Position 1 is the second tutorial, so the started class must match entry 1 of the
        // tutorial manager.
        click(page(activity, 3), 1, R.id.tuition_card_view);
        Intent tutorial = next(activity);
        assertEquals(SudokuApp.getInstance().getTutorialManager().tutorials.get(1).activityClass.getName(), tutorial.getComponent().getClassName());
        assertNotNull(tutorial.getStringExtra("tutorial_title"));

        click(page(activity, 4), 0, R.id.palette_card_view);
        Intent palette = next(activity);
        assertEquals(PaletteActivity.class.getName(), palette.getComponent().getClassName());
        // The palette card passes its base name under the PALETTE_GENUS extra.
        assertEquals(PatternRegistry.listBaseNames().get(0), palette.getStringExtra("PALETTE_GENUS"));
    }

    @Test
    public void drawerItemsAndHeaderDoTheirActions() {
        MainActivity activity = start();
        next(activity);
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // Built from the package name, this store address is expected in the share text, the store
        // item and the header.
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

        drawer.getMenu().performIdentifierAction(R.id.navigation_share, 0);
        Intent share = next(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        drawer.getMenu().performIdentifierAction(R.id.navigation_store, 0);
        assertEquals(Uri.parse(store), next(activity).getData());

        drawer.getMenu().performIdentifierAction(R.id.navigation_privacy, 0);
        Intent policy = next(activity);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().startsWith("https://"));

        drawer.getMenu().performIdentifierAction(R.id.navigation_settings, 0);
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());

        drawer.getHeaderView(0).findViewById(R.id.navigation_header).performClick();
        assertEquals(Uri.parse(store), next(activity).getData());

        // Rate asks Play for the review flow; it leaves no screen of its own.
        drawer.getMenu().performIdentifierAction(R.id.navigation_rate, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, next(activity));
    }
}
