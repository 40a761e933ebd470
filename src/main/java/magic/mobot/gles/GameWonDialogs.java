/*
 * Bridges game events to the game screen. Two static helpers show the win dialogs, and small task
 * classes carry a string, a flag or copied state from the rendering side back to
 * EntityGlesActivity. Tasks whose work touches views repost a runnable with runOnUiThread, and
 * each task and dialog helper first returns if the activity is null, finishing or destroyed. Both
 * dialog helpers start the review date, and then, on cancel or on a new game, request a review
 * when one is due and otherwise show the interstitial.
 */
package magic.mobot.gles;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.action.BaseTask;
import app.action.FlagTask;
import app.action.TextTask;
import app.monetization.ReviewHelper;

import magic.sudoku.pro.R;

import ads.AdLoader;

public class GameWonDialogs {

    /**
     * Full win dialog, shown when onGameWon receives true; it offers a new game or the high score
     * screen, and cancelling leads to a review request or an ad.
     */
    public static void showWinDialog(final EntityGlesActivity activity, final AdLoader interstitialAd) {

        // We won't have any results if the host activity
        // is actually being destroyed.

        if (activity == null) {
            return;
        }

        if ( activity.isFinishing() ) {
            return;
        }

        if ( activity.isDestroyed() ) {
            return;
        }

        ReviewHelper.initReviewDate(activity);

        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setMessage(
                activity.getResources().getString(R.string.prompt_congratulations) + "\n" +
                activity.getResources().getString(R.string.prompt_you_won_the_game)
            )
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface parentDialog) {
                    if (ReviewHelper.shouldRequestReview(activity)) {
                        ReviewHelper.requestReview(activity);
                    } else {
                        interstitialAd.showAd();
                    }
                }
            })
            .setPositiveButton(
                activity.getResources().getString(R.string.prompt_start_a_new_game),
                new DialogInterface.OnClickListener() {
                    // The new game is started before the review request or ad, so the fresh board
                    // is already in place behind it.
                    @Override public void onClick(DialogInterface parentDialog, int which) {
                        activity.restartGame();
                        if (ReviewHelper.shouldRequestReview(activity)) {
                            ReviewHelper.requestReview(activity);
                        } else {
                            interstitialAd.showAd();
                        }
                    }
                }
            )
            .setNegativeButton(
                activity.getResources().getString(R.string.prompt_highscores),
                new DialogInterface.OnClickListener() {
                    // No ad is shown here because openHighscores shows the interstitial itself.
                    @Override public void onClick(DialogInterface parentDialog, int which) {
                        activity.openHighscores();
                    }
                }
            ).show();

        // The message view exists only after show() has built the dialog, which is why the lookup
        // follows show().
        TextView dialogText = dialog.findViewById(android.R.id.message);

        // Center the dialog text but skip title and buttons.

        dialogText.setGravity(Gravity.CENTER);

    }

    /**
     * Shown when onGameWon receives false. It follows the same flow as showWinDialog, but adds two
     * training lines and has no highscores button, so the only choices are a new game or
     * cancelling.
     */
    public static void showTrainingWinDialog(final EntityGlesActivity activity, final AdLoader interstitialAd) {

        // We won't have any results if the host activity
        // is actually being destroyed.

        if (activity == null) {
            return;
        }

        if ( activity.isFinishing() ) {
            return;
        }

        if ( activity.isDestroyed() ) {
            return;
        }

        ReviewHelper.initReviewDate(activity);

        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setMessage(
                activity.getResources().getString(R.string.prompt_congratulations) + "\n" +
                activity.getResources().getString(R.string.prompt_you_won_the_game) + "\n" +
                activity.getResources().getString(R.string.training_1) + "\n" +
                activity.getResources().getString(R.string.training_2) + "\n"
            )
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface parentDialog) {
                    if (ReviewHelper.shouldRequestReview(activity)) {
                        ReviewHelper.requestReview(activity);
                    } else {
                        interstitialAd.showAd();
                    }
                }
            })
            .setPositiveButton(
                activity.getResources().getString(R.string.prompt_start_a_new_game),
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface parentDialog, int which) {
                        activity.restartGame();
                        if (ReviewHelper.shouldRequestReview(activity)) {
                            ReviewHelper.requestReview(activity);
                        } else {
                            interstitialAd.showAd();
                        }
                    }
                }
            ).show();

        TextView dialogText = dialog.findViewById(android.R.id.message);

        // Center the dialog text but skip title and buttons.

        dialogText.setGravity(Gravity.CENTER);

    }

    /**
     * Receives timer text from the rendering side and reposts it to the UI thread. One
     * SetTimerTextRunnable is reused for every update, so a queued post shows whatever text was
     * set most recently.
     */
    public static class ToolbarTextTask extends TextTask {

        private final SetTimerTextRunnable timerTextTask;
        private final EntityGlesActivity activity;

        public ToolbarTextTask(EntityGlesActivity activity) {
            this.activity = activity;
            timerTextTask = new SetTimerTextRunnable(activity);
        }

        @Override public void run() {

            // We won't have results if the host activity
            // is actually being destroyed.

            if (activity == null) {
                return;
            }

            if ( activity.isFinishing() ) {
                return;
            }

            if ( activity.isDestroyed() ) {
                return;
            }

            // text is the inherited field, filled in by whoever runs this task.
            timerTextTask.setText( text );

            // Update the toolbar text on the UI thread.

            activity.runOnUiThread(timerTextTask);

        }

    }

    /**
     * UI-thread half of ToolbarTextTask: writes the text into the toolbar timer through
     * setTimerText.
     */
    static class SetTimerTextRunnable extends TextTask {

        private final EntityGlesActivity activity;

        public SetTimerTextRunnable(EntityGlesActivity activity) {
            this.activity = activity;
        }

        @Override public void run() {

            // We won't have any results if the host activity
            // is actually being destroyed.

            if (activity == null) {
                return;
            }

            if ( activity.isFinishing() ) {
                return;
            }

            if ( activity.isDestroyed() ) {
                return;
            }

            activity.setTimerText(text);

        }

    }

    /**
     * Carries the won flag to the UI thread; a new SetWonStateRunnable is created for each run, so
     * each posted flag is kept separate.
     */
    public static class PostWonStateTask extends FlagTask {

        private final EntityGlesActivity activity;

        public PostWonStateTask(EntityGlesActivity activity) {
            this.activity = activity;
        }

        @Override public void run() {

            // We won't have any results if the host activity
            // is actually being destroyed.

            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }

            SetWonStateRunnable wonStateTask = new SetWonStateRunnable(activity);

            wonStateTask.setFlag(flag);

            // Update the game's won state on the UI thread.

            activity.runOnUiThread(wonStateTask);

        }

    }

    /**
     * Calls onGameWon with the flag, which picks between the full and the training win dialog.
     */
    static class SetWonStateRunnable extends FlagTask {

        private final EntityGlesActivity activity;

        public SetWonStateRunnable(EntityGlesActivity activity) {
            this.activity = activity;
        }

        @Override public void run() {

            // We won't have any results if the host activity
            // is actually being destroyed.

            if (activity == null) {
                return;
            }

            if ( activity.isFinishing() ) {
                return;
            }

            if ( activity.isDestroyed() ) {
                return;
            }

            activity.onGameWon(flag);

        }

    }

    /**
     * Handed to the game view by createVariant; running it opens the board list screen through
     * openBoardList.
     */
    public static class OpenBoardListRunnable implements Runnable {

        private final EntityGlesActivity activity;

        public OpenBoardListRunnable(EntityGlesActivity activity) {
            this.activity = activity;
        }

        @Override public void run() {

            // We won't have any results if the host activity
            // is actually being destroyed.

            if (activity == null) {
                return;
            }

            if ( activity.isFinishing() ) {
                return;
            }

            if ( activity.isDestroyed() ) {
                return;
            }

            activity.openBoardList();

        }

    }

    /**
     * Takes the state of post through copyFrom when it is built, then on run hands itself to
     * runOnBoardView, which applies it to the toolbar panel.
     */
    public static class PanelStateTask extends BaseTask {

        private final EntityGlesActivity activity;

        public PanelStateTask(EntityGlesActivity activity, BaseTask post) {
            this.activity = activity;
            copyFrom(post);
        }

        @Override public void run() {

            // We won't have any results if the host activity
            // is actually being destroyed.

            if (activity == null) {
                return;
            }

            if ( activity.isFinishing() ) {
                return;
            }

            if ( activity.isDestroyed() ) {
                return;
            }

            activity.runOnBoardView(this);

        }

    }

}
