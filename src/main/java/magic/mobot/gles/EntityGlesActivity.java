/*
 * Hosts a single sudoku game screen. It reads the puzzle type, size and level from the launching
 * intent, lays out the game surface and toolbar panel, and hands an ActivityUpdateTask the
 * settings it needs on the app's executor. createEntityManager assembles the game controller and
 * restores any saved state, and loadEntityManager attaches it to the surface and syncs the two
 * flags, hintsEnabled and gameFinished, that drive the menu, the panel mode and the choice of win
 * dialog. Menu items, toolbar callbacks and the task classes in GameWonDialogs call back into it,
 * and many entry points first return if the activity is finishing or destroyed.
 */
package magic.mobot.gles;

import app.puzzle.PatternNames;
import app.puzzle.PatternRegistry;
import app.puzzle.RenderSet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.action.BaseTask;
import app.action.BoardCallback;
import app.browse.SudokuApp;
import app.help.ActivityHelper;
import app.help.HelpUtils;
import app.map.GameController;
import app.map.LayerConfig;
import app.map.Session;
import app.puzzle.model.QuoteList;
import app.render.ActivityUpdateTask;
import app.render.AssetBoardSource;
import app.render.GameSurfaceView;
import app.scores.RecordSaveAction;
import app.scores.ScoreTarget;
import savedata.SessionSnapshot;
import variant.VariantBase;
import variant.VariantSpec;

import app.ui.BaseActivity;
import compat.TitleBar;

import app.scene.SceneEntity;

import ads.AdLoader;
import ads.BannerFragment;

import magic.mobot.html.EntityBestActivity;
import magic.mobot.html.EntityHighActivity;
import magic.mobot.view.BoardGenesisActivity;
import magic.mobot.view.BoardSnapshotTask;
import magic.mobot.view.RefreshRunnable;
import magic.mobot.view.ToolbarView;
import magic.sudoku.pro.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class EntityGlesActivity extends BaseActivity implements BoardCallback {

    /**
     * Puzzle parameters from the launching intent; set first in onCreate and then read by
     * getGridSize, the save file name, the level label and the score screens.
     */
    private ScoreTarget launchParams;
    /**
     * Created and assigned by PhFragment when its view is built, so it is null until then, and
     * many callers check for that.
     */
    private GameSurfaceView gameView;
    /**
     * Built from type, size and level, so each combination has its own save file; the same name is
     * used for saving in onPause and, as the layer label, for loading in createEntityManager.
     */
    private String saveFileName;
    private ToolbarView panelView;
    private TextView timerView;
    /**
     * Interstitial loader shown by openHighscores, on leaving the screen, for result code 1001 and
     * from the win dialogs.
     */
    private AdLoader interstitialAd;
    /**
     * True once the game is won or a loaded game is already finished; disables reset, mistakes and
     * coaching in the menu and sets the panel's junction mode.
     */
    private boolean gameFinished;
    /**
     * True while no mistake check or coaching has been used in the current game, and then the
     * Mistakes item asks for confirmation first. restartGame sets it back to true; loading and
     * winning overwrite it.
     */
    private boolean hintsEnabled;

    /**
     * Banner ad fragment bound to the adFragment container id and the banner unit-id key.
     */
    public static class AdFragment extends BannerFragment {

        public AdFragment() {
            super(R.id.adFragment, "ADMOB_BANNER_UNIT_ID");
        }

    }

    /**
     * Builds the board area: a linear layout holding the game surface and the toolbar panel,
     * stacked vertically in portrait and side by side in landscape. It also stores both views in
     * the host activity's fields, which is how the activity reaches them later.
     */
    public static class PhFragment extends Fragment {

        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {

            float ratio;

            EntityGlesActivity entityActivity = (EntityGlesActivity) getActivity();

            // Taller screens give the game surface a larger share: for a screen ratio above 1.55
            // the weights are 0.26 and 0.74, otherwise 0.23 and 0.77.
            if (ActivityHelper.getScreenRatio(entityActivity) > 1.55) {
                ratio = 0.26f;
            } else {
                ratio = 0.23f;
            }

            int orientation = entityActivity.getResources().getConfiguration().orientation;
            boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;

            LinearLayout linearLayout = new LinearLayout(getActivity());

            if (portrait) {
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            } else {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            int viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int viewHeight = ViewGroup.LayoutParams.MATCH_PARENT;

            linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(viewWidth, viewHeight)
            );

            GameSurfaceView gameView = new GameSurfaceView(entityActivity);

            // Stays hidden until loadEntityManager gives it a controller and makes it visible.
            gameView.setVisibility(View.INVISIBLE);

            entityActivity.gameView = gameView;

            viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewHeight);

            params.weight = 0 + ratio;

            gameView.setLayoutParams(params);

            // getGridSize reads launchParams, so onCreate must have set it before this fragment's
            // view is created.
            ToolbarView panelView = new ToolbarView(
                entityActivity, entityActivity, entityActivity.getGridSize(), portrait
            );

            viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            params = new LinearLayout.LayoutParams(viewWidth, viewHeight);

            // The two weights always sum to 1, so the spare space along the layout's orientation
            // is split between surface and panel in the proportion ratio to 1 - ratio.
            params.weight = 1 - ratio;

            panelView.setLayoutParams(params);

            entityActivity.panelView = panelView;

            linearLayout.addView(gameView);
            linearLayout.addView(panelView);

            return linearLayout;

        }

    }


    /**
     * Handles the results of screens started for a result. Nothing is done once the activity is
     * finishing or destroyed, because the views it would touch may already be gone.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String returnBoardText;

        super.onActivityResult(requestCode, resultCode, data);

        // We ignore the result if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        // Dispatch on the request code.

        switch (requestCode) {
            // Request code 1001 shows the interstitial whatever the result code was.
            case 1001:
                interstitialAd.showAd();
                break;
            // Request code 1002 comes back from the board genesis screen started by openBoardList;
            // only on RESULT_OK are its two string extras handed to gameView.postWhenReady.
            case 1002:
                // Make sure the request was successful.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Get Draw String from Genesis Activity.
                returnBoardText = data.getExtras().getString("BOARD_ITEM");
                // Get ToDo String from Genesis Activity.
                final String toDoText = data.getExtras().getString("BOARD_TODO");
                gameView.postWhenReady (returnBoardText, toDoText);
                break;
        }

    }

    /**
     * Assembles the game controller. It finds the variant spec for the layer settings, merges the
     * registered puzzle for the launch type into its theme, and wires five callback tasks into a
     * RenderSet. It then builds the variant factory, restores the saved game stored under
     * layerConfig.label and refreshes. Each task keeps a reference to this activity, so results
     * from rendering come back through GameWonDialogs and the board view helpers.
     */
    public GameController createEntityManager(LayerConfig layerConfig) {

        // Find and build the current preset.

        VariantSpec puzzleFactory = PatternRegistry.findFactoryFor(layerConfig);

        // Find and register the current puzzle.

        String pattern = launchParams.targetType;

        Session puzzle = SudokuApp.getInstance().findPuzzle(pattern);

        puzzleFactory.getTheme().mergeFrom(puzzle);

        // Create a rendering set from render strategies.

        RecordSaveAction recordSaveAction = new RecordSaveAction();
        GameWonDialogs.PostWonStateTask wonStateTask = new GameWonDialogs.PostWonStateTask(this);
        GameWonDialogs.ToolbarTextTask toolbarTask = new GameWonDialogs.ToolbarTextTask(this);
        BoardSnapshotTask snapshotTask = new BoardSnapshotTask(this);
        RefreshRunnable refreshTask = new RefreshRunnable(this);

        RenderSet renderSet = new RenderSet(
            recordSaveAction, wonStateTask, toolbarTask, snapshotTask, refreshTask
        );

        VariantBase entityFactory = PatternRegistry.createFactory(
            puzzleFactory, renderSet, new AssetBoardSource()
        );

        GameController entityManager = new GameController(puzzleFactory, entityFactory);

        // Null when no save file exists or reading it failed; restoreSave is given that value as
        // is.
        SessionSnapshot savedPuzzle = loadGame(layerConfig.label);

        entityManager.restoreSave(savedPuzzle);

        System.gc();

        entityManager.refresh();

        return entityManager;

    }


    /**
     * Attaches a built controller to the screen. If the fragment has not created the game view
     * yet, nothing is attached and both flags keep their old values.
     */
    public void loadEntityManager(GameController entityManager) {

        if (gameView == null) {
            return;
        }

        // Both flags come from the loaded game, so a restored finished game opens with reset,
        // mistakes and coaching disabled.
        hintsEnabled = entityManager.timedGame.isRecording();
        gameFinished = entityManager.timedGame.isFinished();

        gameView.setController(entityManager);
        gameView.setVisibility(View.VISIBLE);

        // Refresh the menu for the loaded game state.

        invalidateOptionsMenu();

        panelView.setJunctionMode(gameFinished);
        panelView.invalidate();

    }


    /**
     * Order matters here: launchParams and saveFileName are set before the content view is
     * inflated, and the update task is started last, after the toolbar views and the ad loader
     * exist.
     */
    @Override protected void onCreate(Bundle savedState) {

        super.onCreate(savedState);

        boolean autoClock;
        boolean autoFocus;
        boolean autoClean;

        // Read the puzzle parameters from the launching intent.

        Intent startIntent = getIntent();

        launchParams = ScoreTarget.fromIntent(startIntent);

        // Build the save file name from the puzzle parameters.

        saveFileName = PatternNames.buildFileName(
            launchParams.targetType, launchParams.targetSize, launchParams.targetMark
        );

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Defaults when a preference is unset: timer hidden, focus kept, notes cleaned.
        autoClock = preferences.getBoolean(
            "timer_show_checkbox", false
        );

        autoFocus = preferences.getBoolean(
            "keep_focus_checkbox", true
        );

        autoClean = preferences.getBoolean(
            "clean_notes_checkbox", true
        );

        LayerConfig layerConfig = new LayerConfig(
            launchParams.targetType, launchParams.targetSize, launchParams.targetMark
        );

        layerConfig.label = saveFileName;
        layerConfig.showTimer = autoClock;
        layerConfig.keepFocus = autoFocus;
        layerConfig.cleanNotes = autoClean;

        // Inflate screen view based on ad setting.

        if ( SudokuApp.getInstance().getAudio().shouldShowAds() ) {
            setContentView(R.layout.activity_gles_show_ads);
        }

        if ( SudokuApp.getInstance().getAudio().isAdsFree() ) {
            setContentView(R.layout.activity_gles_hide_ads);
        }

        // Inflate the custom toolbar layout.

        TitleBar actionBar = getTitleBar();

        // Without a title bar timerView stays null, and setTimerText and the reset paths then skip
        // the timer.
        if (actionBar != null) {

            actionBar.setShowHomeEnabled(false);
            actionBar.setShowCustomEnabled(true);
            actionBar.setShowTitleEnabled(false);

            actionBar.setCustomView(R.layout.toolbar_gles);

            TextView view = actionBar.getCustomView().findViewById(R.id.toolbar_level);

            // Levels are shown starting from one.

            String format = getResources().getString(R.string.level_complexity,
                launchParams.targetMark + 1
            );

            view.setText(format);

            timerView = actionBar.getCustomView().findViewById(R.id.toolbar_timer);

            // Left empty until the first update arrives through setTimerText.
            timerView.setText(null);

        }

        // The loader gets three ad unit keys and whether ads should be shown at all.
        interstitialAd = new AdLoader(this,
            new String[]{ "ADMOB_AD_UNIT_ID_1", "ADMOB_AD_UNIT_ID_2", "ADMOB_AD_UNIT_ID_3" },
            SudokuApp.getInstance().getAudio().shouldShowAds()
        );

        ActivityUpdateTask updateTask = new ActivityUpdateTask(this, layerConfig);

        // The update task runs on the data store's executor rather than inline in onCreate.
        SudokuApp.getInstance().dataStore.executor.execute(updateTask);

    }

    /**
     * Clearing hintsEnabled means later Mistakes taps skip the confirmation dialog.
     */
    public void checkMistakes() {

        hintsEnabled = false;
        gameView.checkMistakes();

    }

    /**
     * Reached through SetWonStateRunnable on the UI thread. useCoaching picks the dialog: true
     * shows the full win dialog with a highscores button, false shows the training variant.
     */
    public void onGameWon(boolean useCoaching) {

        // We ignore the WON state if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        hintsEnabled = useCoaching;
        gameFinished = true;

        // Refresh the menu for the finished game.

        invalidateOptionsMenu();

        // panelView is still null if the fragment view was never built.
        if (panelView != null) {
            panelView.setJunctionMode(gameFinished);
            panelView.invalidate();
        }

        if (hintsEnabled) {
            GameWonDialogs.showWinDialog(this, interstitialAd);
        } else {
            GameWonDialogs.showTrainingWinDialog(this, interstitialAd);
        }

    }

    /**
     * Restarts the current board without changing gameFinished or hintsEnabled, then clears the
     * timer text and marks; the panel is refreshed with the unchanged finished mode.
     */
    public void resetBoard() {

        gameView.restartBoard();

        if (timerView != null) timerView.setText(null);

        gameView.clearMarks();

        panelView.setJunctionMode(gameFinished);
        panelView.invalidate();

    }

    /**
     * Starts a new game: both flags return to their fresh-game values before the board is
     * reshuffled, and the menu is invalidated so coaching, reset and mistakes become available
     * again.
     */
    public void restartGame() {

        hintsEnabled = true;
        gameFinished = false;

        gameView.reshuffle();

        if (timerView != null) timerView.setText(null);

        gameView.clearMarks();

        invalidateOptionsMenu();

        panelView.setJunctionMode(gameFinished);
        panelView.invalidate();

    }

    /**
     * Using coaching clears hintsEnabled, just as a mistake check does.
     */
    public void startCoaching() {

        hintsEnabled = false;

        gameView.showHint();

    }

    /**
     * Passes the same puzzle parameters to the leaderboard screen; unlike openHighscores, it shows
     * no interstitial.
     */
    private void openLeaderboard() {

        Intent launchIntent = new Intent(this, EntityBestActivity.class);

        ScoreTarget.toIntent(
            launchIntent, launchParams
        );

        startActivity(launchIntent);

    }

    public void openHighscores() {

        interstitialAd.showAd();

        Intent launchIntent = new Intent(this, EntityHighActivity.class);

        // Pass the puzzle parameters to the high score screen.

        ScoreTarget.toIntent(
            launchIntent, launchParams
        );

        startActivity(launchIntent);

    }

    /**
     * Reached through OpenBoardListRunnable after createVariant. The board's entities are
     * serialized and sent to BoardGenesisActivity under request code 1002, and onActivityResult
     * feeds its answer back to the game view. A null list means no screen is started.
     */
    @Override public void openBoardList() {

        ArrayList<SceneEntity> entities;

        entities = gameView.getList();

        if (entities == null) {
            return;
        }

        // Create a list of puzzle strings from the current board.

        QuoteList entityList = new QuoteList("quote_list");

        entityList.load(entities);

        // Serialize the list.

        final String returnBoardData = entityList.serialize(true);

        // Here we call the Board Genesis Activity with the serialized list.

        final Intent genesisIntent = new Intent(this, BoardGenesisActivity.class);

        genesisIntent.putExtra("BOARD_LIST", returnBoardData);

        startActivityForResult(genesisIntent, 1002);

    }

    /**
     * Menu inflation errors are printed and swallowed, so the super result is returned even for a
     * partly built menu.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();

        try {
            menuInflater.inflate(R.menu.menu_gles, menu);

            // Set the coaching icon explicitly.

            MenuItem coachingItem = menu.findItem(R.id.coaching);

            if (coachingItem != null) {
                coachingItem.setIcon(R.drawable.ic_menu_coaching);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Saves on every pause, not only when leaving, so progress is on disk whenever the activity is
     * paused; the surface is paused and the renderer stopped before the save.
     */
    @Override protected void onPause() {

        super.onPause();

        if (gameView != null) {
            gameView.onPause();
            gameView.renderer.setPlaying(false);
        }

        saveGame(saveFileName);

        // Show the ad only when the activity is finishing.

        if ( !isFinishing() ) {
            return;
        }

        if (interstitialAd != null) {
            interstitialAd.showAd();
        }

    }

    /**
     * Runs after each invalidateOptionsMenu. The finished state hides coaching and disables reset
     * and mistakes, while new game, highscores and leaderboard stay usable. Returning true keeps
     * the menu shown.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {

        // Disable game actions once the game is finished.

        MenuItem itemCoaching = menu.findItem(R.id.coaching);

        if (itemCoaching != null) {
            itemCoaching.setEnabled(!gameFinished);
            itemCoaching.setVisible(!gameFinished);
        }

        MenuItem itemReset = menu.findItem(R.id.reset);

        if (itemReset != null) {
            itemReset.setEnabled(!gameFinished);
        }

        MenuItem itemMistakes = menu.findItem(R.id.mistakes);

        if (itemMistakes != null) {
            itemMistakes.setEnabled(!gameFinished);
        }

        return true;

    }

    @Override protected void onResume() {

        super.onResume();

        if (gameView != null) {
            gameView.onResume();
            gameView.setFocusChanged(true);
        }

    }

    /**
     * Entry point for PanelStateTask: applies that task's state to the toolbar panel, unless the
     * activity is going away or the panel was never created.
     */
    public void runOnBoardView(BaseTask taskRunnable) {

        // When we get a board view callback,
        // we ignore it if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        if (panelView == null) {
            return;
        }

        panelView.applyState(taskRunnable);

    }

    private void saveGame(String fileName) {

        // Without a controller there is nothing to write, and opening the file would empty it.
        if (gameView == null || gameView.renderer.host == null) {
            return;
        }

        // MODE_PRIVATE replaces any earlier save before the renderer writes; any failure is
        // printed and the pause carries on.
        try (FileOutputStream outputStream = openFileOutput(fileName, MODE_PRIVATE)) {
            gameView.renderer.saveTo(outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when there is no save or it cannot be read, so an unreadable file does not
     * throw into createEntityManager.
     */
    private SessionSnapshot loadGame(String fileName) {

        if (!HelpUtils.fileExists(this, fileName)) {
            return null;
        }

        try ( FileInputStream inputStream = openFileInput(fileName) ) {
            return GameController.loadGame( inputStream );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The early returns answer true, so the selection counts as handled even though nothing is
     * done.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // We ignore the selection if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return true;
        }

        if ( isDestroyed() ) {
            return true;
        }

        // Respond to the action button's "Home" click.

        int itemID = item.getItemId();

        if (itemID == android.R.id.home) {

            ActivityHelper.onMenuAction(this);

            finish();

            return true;

        }

        // Respond to the action bar's Make button.

        if (itemID == R.id.make) {

            ActivityHelper.onMenuAction(this);

            // The dialog cannot be cancelled; only the yes button starts a new game, through
            // confirmNewGame.
            new AlertDialog.Builder(this)
                .setMessage(
                    getResources().getString(R.string.confirm_newgame) + "\n" +
                    getResources().getString(R.string.confirm_proceed)
                ).setCancelable(false)
                .setPositiveButton(
                    getResources().getString(R.string.dialog_button_yes),
                    (dialog, which) -> confirmNewGame(dialog, which)
                ).setNegativeButton(
                    getResources().getString(R.string.dialog_button_no), null
                ).show();

            return true;

        }

        // Respond to the action bar's Reset button.

        if (itemID == R.id.reset) {

            ActivityHelper.onMenuAction(this);

            // gameFinished is checked here as well, so the action does nothing after a win even if
            // the menu has not been refreshed yet.
            if (gameFinished) {
                return true;
            }

            new AlertDialog.Builder(this)
                .setMessage(
                    getResources().getString(R.string.confirm_reset) + "\n" +
                    getResources().getString(R.string.confirm_proceed)
                ).setCancelable(false)
                .setPositiveButton(
                    getResources().getString(R.string.dialog_button_yes),
                    (dialog, which) -> confirmReset(dialog, which)
                ).setNegativeButton(
                    getResources().getString(R.string.dialog_button_no), null
                ).show();

            return true;

        }

        // Respond to the action bar's Mistakes button.

        if (itemID == R.id.mistakes) {

            ActivityHelper.onMenuAction(this);

            if (gameFinished) {
                return true;
            }

            // The first mistake check in a game asks for confirmation; once hintsEnabled is false,
            // later checks run at once.
            if (hintsEnabled) {

                new AlertDialog.Builder(this)
                    .setMessage(
                        getResources().getString(R.string.confirm_hint) + "\n" +
                        getResources().getString(R.string.confirm_proceed)
                    ).setCancelable(false)
                    .setPositiveButton(
                        getResources().getString(R.string.dialog_button_yes),
                        (dialog, which) -> confirmHint(dialog, which)
                    ).setNegativeButton(
                        getResources().getString(R.string.dialog_button_no), null
                    ).show();

            } else {
                checkMistakes();
            }

            return true;

        }

        // Respond to the action bar's Coaching button.

        if (itemID == R.id.coaching) {

            ActivityHelper.onMenuAction(this);

            if (gameFinished) {
                return true;
            }

            startCoaching();

            return true;

        }

        // Respond to the action bar's Highscores button.

        if (itemID == R.id.highscores) {
            ActivityHelper.onMenuAction(this);
            openHighscores();
            return true;
        }

        // Respond to the action bar's Leaderboard button.

        if (itemID == R.id.leaderboard) {
            ActivityHelper.onMenuAction(this);
            openLeaderboard();
            return true;
        }

        // Any item not handled above goes to the base class.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Each dialog callback wraps its action so that an exception from the game view is printed
     * instead of escaping the click handler.
     */
    private void confirmNewGame(DialogInterface dialog, int which) {

        try {
            restartGame();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void confirmHint(DialogInterface dialog, int which) {

        try {
            checkMistakes();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void confirmReset(DialogInterface dialog, int which) {

        try {
            resetBoard();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the game view an OpenBoardListRunnable, which leads to openBoardList and, through the
     * genesis screen, back to onActivityResult with request code 1002.
     */
    public void createVariant(boolean[] flags, int index) {

        Runnable openBoardListTask = new GameWonDialogs.OpenBoardListRunnable(this);

        gameView.createBranches( this, flags, index, openBoardListTask );

    }

    /**
     * The toolbar callbacks from here on share the same guards: nothing happens while the activity
     * is finishing or destroyed, or before the game view exists.
     */
    @Override public void setDigit(int digit) {

        // We won't have any results if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        if (gameView == null) {
            return;
        }

        // The tapped digit is forwarded as the selected digit.
        gameView.setDigit(digit);

    }

    @Override public void toggleZoom() {

        // We won't have any results if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        if (gameView == null) {
            return;
        }

        gameView.toggleZoom();

    }

    @Override public void undoLastMove() {

        // We won't have any results if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        if (gameView == null) {
            return;
        }

        gameView.undoLastMove();

    }

    @Override public void requestBranches() {

        gameView.requestBranches();

    }

    @Override public void toggleNotes() {

        // We won't have any results if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        if (gameView == null) {
            return;
        }

        gameView.toggleNotes();

    }

    @Override public void resetCursor() {

        // We won't have any results if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        if (gameView == null) {
            return;
        }

        gameView.resetCursor();

    }

    /**
     * Comes straight from the launch parameters and is read by PhFragment when it builds the
     * toolbar panel.
     */
    public int getGridSize() {
        return launchParams.targetSize;
    }

    /**
     * Called on the UI thread by SetTimerTextRunnable; without a timer view the text is dropped.
     */
    public void setTimerText(final String text) {

        if (timerView == null) {
            return;
        }

        timerView.setText(text);

    }

    @Override public void removeValue() {

        // We won't have any results if the host activity
        // is actually being destroyed.

        if ( isFinishing() ) {
            return;
        }

        if ( isDestroyed() ) {
            return;
        }

        if (gameView == null) {
            return;
        }

        gameView.removeValue();

    }

}
