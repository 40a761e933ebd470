/*
 * Hosts the main screen: a ViewPager with tabs, a navigation drawer, and the RecyclerView adapters
 * for favorites, gallery groups, tutorials and palettes, which it creates once and exposes as
 * public fields. onCreate initializes app services, builds the views and creates the adapters over
 * data owned by SudokuApp. It loads that data when the app reports ready, and after a day of
 * idleness it resets the start tab and adjusts the favorites before refreshing every adapter.
 * onPause and onResume save and restore the page index and mastery level in the default shared
 * preferences, and onResume loads native ads only after consent is confirmed. openGame and
 * openRules start the game and rules screens with a ScoreTarget after finishing, destroyed and
 * consent checks. Theme choice is left to subclasses through applyTheme.
 */
package app.browse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

import game.variant.catalog.HighscoreSeeder;
import game.variant.catalog.TutorialRegistry;
import app.help.InstallationId;
import help.TabStyle;
import app.help.VersionStore;
import magic.mobot.gles.EntityGlesActivity;
import magic.mobot.html.EntityRuleActivity;
import magic.mobot.settings.SettingsActivity;
import magic.sudoku.pro.R;
import app.monetization.PermissionHelper;
import app.palette.EmbraceSync;
import app.palette.EntryList;
import app.palette.NativeAdPool;
import app.palette.PaletteCatalog;
import app.palette.PaletteRegistry;
import app.palette.TutorialManager;
import preferences.AppInitializer;
import app.scores.ScoreTarget;
import app.ui.BaseActivity;

// Top-level navigation with tabs, drawer, and ad loading logic.
public abstract class MainActivity2 extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    // Request code of the play services error dialog.
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 1001;

    /**
     * 24 h × 60 min × 60 s × 1000 ms; the idle threshold after which onCreate resets the start
     * page and adjusts the favorites.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * Preference keys for the last shown tab and the mastery level, written in onPause and read in
     * onResume.
     */
    private static final String KEY_SAVED_PAGE_INDEX = "page_index";
    private static final String KEY_SAVED_MASTERY_LEVEL = "mastery_level";

    // Latch between embrace_model controller and recycler
    public EmbraceAdapter embraceAdapter = null;

    // Latch between the gallery model controller and recycler
    public GroupAdapter groupAdapter = null;

    // Latch between the mastery model controller and recycler
    public MasteryAdapter masteryAdapter = null;

    // Latch between tutorial model controller and recycler
    public TuitionAdapter tuitionAdapter = null;

    // Latch between palette model controller and recyclerView
    public PaletteAdapter paletteAdapter = null;

    // Pool of native ads for interleaving
    public NativeAdPool adPool = null;

    // The mastery level to use when loading levels
    public int masteryLevel = 0;

    // ---- FIELDS ----

    private SectionsPagerAdapter pagerAdapter;
    /**
     * Read in onPause and written in onResume, both of which depend on onCreate having set it.
     */
    private ViewPager viewPager;
    private ActionBarDrawerToggle drawerToggle;

    // ---- LIFECYCLE ----

    @Override
    @SuppressLint("ApplySharedPref")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // App-wide setup runs before any view is created, with the debug flag passed as false.
        AppInitializer.initialize(this, /*debug=*/false);
        InstallationId.getInstallationId(this);

        // Look and feel
        int savedVer = VersionStore.getSavedVersion(this);
        // The theme is applied before setContentView so that the inflated layout picks it up.
        applyTheme(savedVer);
        setContentView(R.layout.activity_main);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Tabs
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        // Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.accessibility_open, R.string.accessibility_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Navigation
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) { }
            // Each page switch updates the action bar title and rebuilds the options menu for the
            // new page.
            @Override public void onPageSelected(int i) {
                updateTitle(i);
                supportInvalidateOptionsMenu();
            }
            @Override public void onPageScrollStateChanged(int i) { }
        });

        // Tab icons
        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Any exception while decorating the tabs, including a null tab from getTabAt, shows a
        // toast and calls finish; the rest of onCreate still runs afterwards.
        try {
            int count = pagerAdapter.getCount();
            // Either every tab gets an ImageView as its custom view or every tab gets a plain
            // icon; both come from getPageIcon.
            if (TabStyle.useImageIcons(this)) {
                for (int i = 0; i < count; i++) {
                    ImageView icon = new ImageView(this);
                    icon.setImageResource(pagerAdapter.getPageIcon(i));
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.setCustomView(icon);
                }
            } else {
                for (int i = 0; i < count; i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.setIcon(pagerAdapter.getPageIcon(i));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, R.string.google_install_google, Toast.LENGTH_LONG).show();
            finish();
        }

        // Drawer-menu
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Drawer-header
        View header = navigationView.getHeaderView(0);
        LinearLayout headerView = header.findViewById(R.id.navigation_header);
        // Tapping the drawer header opens the store through HeaderClickListener.
        headerView.setOnClickListener(new HeaderClickListener(this));

        // Load the AsyncTask class early.
        try {
            // Class.forName loads and initializes the class on the calling thread; a missing class
            // is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException ex) {
        }
        // Asks the score repository to delete expired entries from the score database each time
        // the activity is created.
        SudokuApp.getInstance().getScoreRepository().deleteExpiredAsync(SudokuApp.getInstance().getScoreDatabase());

        // Update Firebases analytics permission.
        if (SudokuApp.getInstance().getAudio().shouldShowAds()) {
            // Both checks run in order, so when shouldShowAds and isAdsFree are both true,
            // collection ends up disabled; when neither holds, the setting is left unchanged.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        if (SudokuApp.getInstance().getAudio().isAdsFree()) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.setAnalyticsCollectionEnabled(false);
        }

        // Clean up the actionbar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle("");
        }

        // Initialize Google mobile ads.
        boolean enableAds = SudokuApp.getInstance().getAudio().shouldShowAds();
        // The ads SDK and the consent setup run only when ads are enabled and the app reports
        // ready; setAppVolume 0.5f sets ad audio to half volume.
        if (enableAds && SudokuApp.getInstance().isReady()) {
            MobileAds.initialize(this);
            MobileAds.setAppVolume(0.5f);
        }
        if (enableAds && SudokuApp.getInstance().isReady()) {
            SudokuApp.getInstance().getConsentManager().initConsent(this);
        }

        // Ad banner pool
        if (adPool == null) {
            // Native ad unit ids.
            String[] adIds = {
                "YOUR_NATIVE_AD_UNIT_ID_1",
                "YOUR_NATIVE_AD_UNIT_ID_2"
            };
            // The pool receives the enable flag and is shared by GroupAdapter and PaletteAdapter,
            // which insert ad slots only when it is not empty.
            adPool = new NativeAdPool(adIds, enableAds);
        }

        // Palette collection
        EntryList favoriteEntries = SudokuApp.getInstance().getFavoriteEntries();
        PaletteCatalog paletteCatalog = SudokuApp.getInstance().getPaletteCatalog();
        TutorialManager tutorialManager = SudokuApp.getInstance().getTutorialManager();
        PaletteRegistry paletteRegistry = SudokuApp.getInstance().getPaletteRegistry();
        // Adapters are created only while their fields are null, and they share the SudokuApp data
        // objects, so the loading below updates the same lists they display.
        if (embraceAdapter == null) {
            embraceAdapter = new EmbraceAdapter(this, favoriteEntries, paletteCatalog);
        }
        if (groupAdapter == null) {
            groupAdapter = new GroupAdapter(this, paletteCatalog, favoriteEntries, adPool);
        }
        if (tuitionAdapter == null) {
            tuitionAdapter = new TuitionAdapter(this, tutorialManager);
        }
        if (paletteAdapter == null) {
            paletteAdapter = new PaletteAdapter(this, paletteRegistry, adPool);
        }

        // Collection initialization when the app is ready.
        if (SudokuApp.getInstance().isReady()) {
            // The loading steps run only when isReady is true, and markNotReady is called before
            // them; the ads setup above also tests isReady and therefore runs before this call.
            SudokuApp.getInstance().markNotReady();

            // Embrace model
            paletteCatalog.load(this);
            // Favorites are restored after the catalog loads, because EmbraceSync receives the
            // catalog along with the list.
            EmbraceSync.loadState(this, paletteCatalog, favoriteEntries);

            // Tuition model.
            TutorialRegistry.registerTutorials(this, tutorialManager);
            // Tutorials are registered before their status is restored, so the restore has entries
            // to apply to.
            TutorialManager.restoreStatus(this, tutorialManager);

            // Palette model
            paletteRegistry.loadGenera();
        }

        // At most once a day, reset the launch page to the first tab.
        boolean idle = SudokuApp.getInstance().isIdleLonger(ONE_DAY_MILLIS);
        // After more than a day idle, markActive is called and the saved page index is set to 0,
        // which onResume then shows.
        if (idle) {
            SudokuApp.getInstance().markActive();

            // Make sure we display the first tab for the first view.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(KEY_SAVED_PAGE_INDEX, 0);
            // commit is synchronous, so onResume reads the reset index.
            editor.commit();

            EmbraceSync.loadState(this, paletteCatalog, favoriteEntries);
            // An empty favorites list is filled through HighscoreSeeder; otherwise
            // EmbraceSync.addRandomEntry is called with a new Random.
            if (favoriteEntries.isEmpty()) {
                HighscoreSeeder.seedHighscores(this, paletteCatalog, favoriteEntries);
            }
            else {
                Random rand = new Random();
                EmbraceSync.addRandomEntry(paletteCatalog, favoriteEntries, rand);
            }
            TutorialManager.showNextTutorial(this);
        }
        // The refreshes run after any loading, so each adapter reflects the loaded data;
        // refreshGroups(false) rebuilds without scrolling.
        refreshEmbrace();
        refreshGroups(false);
        refreshTuition();
        refreshPalette();
    }

    @Override
    @SuppressLint("ApplySharedPref")
    protected void onPause() {
        super.onPause();

        // Save state using edit and commit.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The values are written with commit, synchronously, so onResume and a later onCreate read
        // them back.
        SharedPreferences.Editor editor = prefs.edit();
            int pageIndex = viewPager.getCurrentItem();
            editor.putInt(KEY_SAVED_PAGE_INDEX, pageIndex);
            editor.putInt(KEY_SAVED_MASTERY_LEVEL, masteryLevel);
        editor.commit();

        // Let ads be destroyed if needed.
        boolean lastVisit = isFinishing();
        // Ads are destroyed only when the activity is finishing; an ordinary pause keeps them for
        // the next resume.
        if (!lastVisit) {
            return;
        }

        // Destroy ads on the way out.
        adPool.destroyAll();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle is synced again after the saved state is restored, so the drawer icon matches
        // whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Play services are checked after every resume, so a problem is reported each time the
        // screen returns.
        checkPlayServices();
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] request, int[] result) {
        // Only results for request code 101 go to PermissionHelper; any other code falls through
        // to the superclass.
        if (code == 101) {
            PermissionHelper.showDeniedToast(this, request, result);
        } else {
            super.onRequestPermissionsResult(code, request, result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SudokuApp.getInstance().getInput().refreshPurchases();
        // Purchases and SKU details are refreshed on every resume, before the saved state is read.
        SudokuApp.getInstance().getInput().ensureSkuDetailsLoaded();

        // Restore state.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int pageIndex = prefs.getInt(KEY_SAVED_PAGE_INDEX, 0);
        // The saved index is clamped to 0..4: 7 becomes 4 and -1 becomes 0.
        int currentPage = Math.max(0, Math.min(4, pageIndex));
        viewPager.setCurrentItem(currentPage);
        // The mastery level defaults to 4 when none has been saved.
        masteryLevel = prefs.getInt(KEY_SAVED_MASTERY_LEVEL, 4);

        // Update title.
        updateTitle(currentPage);

        // Don't load new ads if ads have not
        // been consented yet.
        // When checkConsent returns false, no native ads are loaded on this resume.
        if (!SudokuApp.getInstance().getConsentManager().checkConsent(this,
                SudokuApp.getInstance().getAudio().shouldShowAds())) {
            return;
        }

        // Load the native ads.
        adPool.loadAds(this);
    }

    // ---- HELPERS ----

    // Caps the current mastery level to the maximum
    // allowed for the target.
    public int getAllowedLevel(ScoreTarget current) {
        int maxAllowed = SudokuApp.getInstance().getStats().maxLevelFor(
                current.targetType,
                current.targetSize);
        // The cap depends on the target's type and size; for example, masteryLevel 4 with a
        // maximum of 2 gives 2, and with a maximum of 6 gives 4.
        return Math.min(masteryLevel, maxAllowed);
    }

    // Opens the game screen with the specified game type,
    // and difficulty level.
    public void openGame(ScoreTarget current) {
        // Launching is skipped while the activity is finishing or destroyed, or while consent is
        // still pending, so a tap in those states does nothing.
        boolean closing = isFinishing();
        if (closing) return;
        boolean destroyed = isDestroyed();
        if (destroyed) return;
        boolean waitForConsent = !SudokuApp.getInstance().getConsentManager().checkConsent(this,
                SudokuApp.getInstance().getAudio().shouldShowAds());
        if (waitForConsent) return;

        // Prepare the target that we want to play.
        ScoreTarget updated = new ScoreTarget(current.targetType,
                current.targetSize,
                getAllowedLevel(current));

        // Configure the game activity.
        Intent gameActivity = new Intent(this, EntityGlesActivity.class);
        // The target, with its capped level, is written into the intent by ScoreTarget.toIntent
        // for EntityGlesActivity to read.
        ScoreTarget.toIntent(gameActivity, updated);
        startActivity(gameActivity);
    }

    // Opens the rules screen for the game type of the target.
    public void openRules(ScoreTarget current) {
        boolean closing = isFinishing();
        if (closing) return;
        boolean destroyed = isDestroyed();
        if (destroyed) return;
        boolean waitForConsent = !SudokuApp.getInstance().getConsentManager().checkConsent(this,
                SudokuApp.getInstance().getAudio().shouldShowAds());
        if (waitForConsent) return;

        // Prepare the target whose rules we show.
        final int level = 0;
        // The rules target keeps only the game type; the size is fixed at 4 and the level at 0,
        // whatever current holds.
        ScoreTarget updated = new ScoreTarget(current.targetType,
                4,
                level);

        // Configure the rules activity.
        Intent rules = new Intent(this, EntityRuleActivity.class);
        ScoreTarget.toIntent(rules, updated);
        startActivity(rules);
    }

    // ---- REFRESHERS ----

    // Ensure the adapter are consistent
    // with their underlying data.
    @SuppressLint("NotifyDataSetChanged")
    public void refreshEmbrace() {
        // Each refresher returns early while its adapter is null, so it can be called before
        // onCreate has created the adapters.
        RecyclerView.Adapter collection = embraceAdapter;
        if (collection == null) {
            return;
        }
        collection.notifyDataSetChanged();
    }

    // Update the group adapter's items to keep them
    // consistent with the archived data.
    @SuppressLint("NotifyDataSetChanged")
    public void refreshGroups(boolean opening) {
        GroupAdapter collection = this.groupAdapter;
        if (collection == null) {
            return;
        }
        // Items are rebuilt before notifyDataSetChanged so that the count and types the view reads
        // match. Scrolling happens only when opening is true, after the rebuild, so the top
        // group's position is current.
        collection.rebuildItems();
        collection.notifyDataSetChanged();
        if (opening) {
            collection.scrollToGroupAtTop();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshMastery() {
        // Does nothing while masteryAdapter is null.
        RecyclerView.Adapter collection = masteryAdapter;
        if (collection != null) {
            collection.notifyDataSetChanged();
        }
    }

    // Does a complete refresh of the collection.
    public void refreshAll() {
        // The favorites and mastery adapters are not refreshed here.
        groupAdapter.rebuildItems();
        refreshPalette();
        refreshGroups(false);
        refreshTuition();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshTuition() {
        RecyclerView.Adapter collection = tuitionAdapter;
        if (collection == null) return;
        collection.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshPalette() {
        PaletteAdapter collection = this.paletteAdapter;
        if (collection == null) {
            return;
        }
        // As with groups, the item list is rebuilt before the change notification so that the
        // positions match.
        collection.rebuildItems();
        collection.notifyDataSetChanged();
    }

    // ---- NAVIGATION ----

    // Handles the items of the navigation drawer and
    // closes the drawer afterwards.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch tests a different menu id, so at most one action runs; the drawer closes and
        // true is returned for any item, recognized or not.
        int menuId = item.getItemId();

        // Start review request.
        if (menuId == R.id.navigation_rate) {
            AppInitializer.rate(this);
        }

        // Share the app.
        if (menuId == R.id.navigation_share) {
            AppInitializer.share(this);
        }

        // Open the store.
        if (menuId == R.id.navigation_store) {
            AppInitializer.openStore(this);
        }

        // Show the privacy policy.
        if (menuId == R.id.navigation_privacy) {
            AppInitializer.openPolicy(this);
        }

        // Display an activity with the global settings.
        if (menuId == R.id.navigation_settings) {
            openSettings();
        }

        // All done.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void openSettings() {
        Intent prefs = new Intent(this, SettingsActivity.class);
        startActivity(prefs);
    }

    // Close an open drawer when the back button is touched.
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when it is closed does the default back handling
        // run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    // Shows the title of the given page in the action bar.
    private void updateTitle(int i) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is the string resource the pager adapter gives for page i.
            int message = pagerAdapter.getPageTitleRes(i);
            String title = getString(message);
            actionBar.setTitle(title);
        }
    }

    // Use play services dialog support to report installation
    // errors in a human friendly way.
    private void checkPlayServices() {
        boolean closing = isFinishing();
        if (closing) return;
        boolean destroyed = isDestroyed();
        if (destroyed) return;
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(this);
        // A resolvable error shows the Play services dialog, whose outcome comes back to
        // onActivityResult with CONNECTION_FAILURE_RESOLUTION_REQUEST; an unresolvable one shows
        // the error text and finishes the activity.
        if (result != ConnectionResult.SUCCESS) {
            final int req = CONNECTION_FAILURE_RESOLUTION_REQUEST;
            if (apiAvailability.isUserResolvableError(result)) {
                apiAvailability.showErrorDialogFragment(this, result, req);
            } else {
                String message = GoogleApiAvailability.getInstance().getErrorString(result);
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        boolean closing = isFinishing();
        if (closing) return;
        boolean destroyed = isDestroyed();
        if (destroyed) return;
        if (reqCode == CONNECTION_FAILURE_RESOLUTION_REQUEST) {
            // RESULT_OK needs no action, RESULT_CANCELED shows a toast and finishes the activity,
            // and any other result code is ignored.
            switch (resCode) {
                case Activity.RESULT_OK:
                    break;
                case Activity.RESULT_CANCELED:
                    Toast.makeText(MainActivity2.this,
                            R.string.google_play_services,
                            Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        } else {
            super.onActivityResult(reqCode, resCode, data);
        }
    }

    // ---- THEMING ---

    // Applying and setting of themes are deferred to the
    // activity subtype.
    protected abstract void applyTheme(int savedVer);

    // ---- NESTED ----

    public static class HeaderClickListener implements View.OnClickListener {

        // ---- FIELDS ----

        private final MainActivity2 activity;

        // ---- CONSTRUCTORS ----

        public HeaderClickListener(MainActivity2 activity) {
            this.activity = activity;
        }

        // ---- COMMANDS ----

        @Override
        public void onClick(View view) {
            // Taps are ignored once the activity is gone, destroyed or finishing; otherwise the
            // view gives virtual-key haptic feedback and the store opens.
            final MainActivity2 ctx = this.activity;
            if (ctx == null) return;
            boolean destroyed = ctx.isDestroyed();
            if (destroyed) return;
            boolean closing = ctx.isFinishing();
            if (closing) return;
            final int mode = HapticFeedbackConstants.VIRTUAL_KEY;
            view.performHapticFeedback(mode);
            AppInitializer.openStore(ctx);
        }
    }
}
