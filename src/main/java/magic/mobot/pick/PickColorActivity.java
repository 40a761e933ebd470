/*
 * Edits the colour of one palette entry. onCreate reads the family and entry from the intent,
 * copies the entry's colour into the static paletteColor and loads the layout whose PhFragment
 * creates the ColorPickerView and hands it to this activity. onPause copies the view's colour back
 * into paletteColor. The back button opens a confirmation dialog whose buttons lead to commitPick,
 * which writes and saves the colour and returns RESULT_OK, or to cancelPick, which returns
 * RESULT_CANCELED. An optional AdLoader lives from onCreate until the activity finishes or is
 * recreated.
 */
package magic.mobot.pick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import ads.AdLoader;
import ads.BannerFragment;
import app.browse.SudokuApp;
import app.colorpicker.ColorPickerView;
import app.help.ActivityHelper;
import app.map.Session;
import app.ui.BaseActivity;
import geometry.RgbaColor;
import gfx.RgbColor;
import magic.sudoku.pro.R;

/** This activity is used for manually picking a specific color */
public class PickColorActivity extends BaseActivity {

    /**
     * Static so the pick outlives this activity instance: onCreate loads it into the view, and
     * onPause and commitPick write the view's current color back into it.
     */
    public static final RgbColor paletteColor = new RgbColor();

    /**
     * Assigned only by PhFragment when its view is created and null before that, which is why
     * onPause checks it.
     */
    private ColorPickerView colorView;
    /**
     * The family's session: its colors hold the entry's colour, and commitPick writes to it and
     * passes it to saveState under genus.
     */
    private Session session;
    private String genus;
    private String asset;

    private AdLoader interstitialAd;

    /**
     * Reads which family (genus) and palette entry (asset) is being edited from the launch intent.
     * They are kept in fields because commitPick needs them when saving.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //determine the entity we want to edit, this is needed later when saving
        final Intent eventIntent = this.getIntent();
        genus = eventIntent.getStringExtra("PALETTE_GENUS");
        asset = eventIntent.getStringExtra("PALETTE_ASSET");
        // The session read here is the same object that commitPick later changes and saves under
        // the same genus.
        session = SudokuApp.getPuzzleInfo(genus).getTheme();

        // The picker starts at the entry's current colour; a recreated activity (rotation) keeps
        // the pick that onPause stored.
        if (savedInstanceState == null) {
            RgbaColor color = new RgbaColor();
            session.colors.fetch(asset, color);
            // Only red, green and blue are copied; the fetched alpha is dropped, and commitPick
            // writes the colour back from these three channels alone.
            paletteColor.r = color.red;
            paletteColor.g = color.green;
            paletteColor.b = color.blue;
        }

        //create the UI
        if (SudokuApp.getInstance().getAudio().shouldShowAds()) setContentView(R.layout.activity_pick_show_ads);
        // Both checks run in order, so if both flags hold, the hide-ads layout replaces the
        // show-ads one; the chosen layout decides whether the AdFragment banner appears.
        if (SudokuApp.getInstance().getAudio().isAdsFree()) setContentView(R.layout.activity_pick_hide_ads);
        // colorView is assigned only in PhFragment.onCreateView, so this must stay after
        // setContentView, which creates the fragments of the chosen layout.
        colorView.setColor(paletteColor);

        //hide the action bar back button to prevent user from pressing it
        final ActionBar supportActionBar = this.getSupportActionBar();
        // Without an action bar, the title is not set either.
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(false);
            supportActionBar.setTitle(getResources().getString(R.string.palette_select_color));
        }

        //create ad banner
        interstitialAd = null;
        // interstitialAd stays null when ads are hidden, and onPause checks for null before
        // destroying it.
        if (SudokuApp.getInstance().getAudio().shouldShowAds()) {
            final String adId = "ca-app-pub-0000000000000000/0000000000";
            // Reads shouldShowAds again; it has just gated this branch.
            final boolean adsShown = SudokuApp.getInstance().getAudio().shouldShowAds();
            interstitialAd = new AdLoader(this, new String[]{adId}, adsShown);
        }
    }

    /**
     * The color is stored on every pause, so the static paletteColor keeps the current pick across
     * rotation or going to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (colorView != null) colorView.copyColorTo(paletteColor);
        // A pause that neither ends nor recreates the activity keeps the view and the ad alive for
        // onResume.
        if (!isFinishing() && !isChangingConfigurations()) return;

        //free resources
        if (colorView != null) colorView.resetHuePanel();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Cleared so that a later pass cannot destroy the same ad twice.
        interstitialAd = null;
    }

    /** Called when the user presses the back button. */
    @Override
    public void onBackPressed() {
        // Runs the shared menu hook before building the dialog; the base onBackPressed is never
        // called, so the back key alone never closes this screen.
        ActivityHelper.onMenuAction(this);

        //show user a confirmation dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.palette_accept_color);
        // A cancelable dialog closed by back or an outside touch runs neither button, so nothing
        // is committed or cancelled and the activity stays open.
        builder.setCancelable(true);

        //add positive button
        final String titleOK = this.getResources().getString(R.string.dialog_button_ok);
        builder.setPositiveButton(titleOK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // commitPick reads colorView, saves the session and finishes the activity, all
                // from inside this dialog callback.
                commitPick();
            }
        });

        //add negative button
        final String titleNO = this.getResources().getString(R.string.dialog_button_no);
        builder.setNegativeButton(titleNO, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                //discard the pick
                cancelPick();
            }
        });

        //show the alert dialog to user
        builder.create().show();
    }

    /** Apply changes to the model of the activity that called this */
    private void commitPick() {
        //update the color
        colorView.copyColorTo(paletteColor);

        //apply changes
        // A colour equal to the default drops the entry's override (Blackboard.write).
        session.colors.write(asset, new RgbaColor(paletteColor.r, paletteColor.g, paletteColor.b));
        // Saved before finish() so the calling activity already finds the saved colour when it
        // resumes.
        SudokuApp.getInstance().saveState(genus, session);

        //report the result to the caller
        final Intent eventIntent = new Intent();
        // An activity embedded in a parent has to set the result on the parent, otherwise the
        // caller never receives it.
        if (this.getParent() == null) {
            // RESULT_OK goes with an empty intent; the colour itself reaches the caller through
            // the saved session, not the intent.
            this.setResult(Activity.RESULT_OK, eventIntent);
        } else {
            this.getParent().setResult(Activity.RESULT_OK, eventIntent);
        }

        //return to the calling activity
        finish();
    }

    /**
     * Reports RESULT_CANCELED and leaves the saved colour untouched. paletteColor still holds
     * whatever the last onPause stored.
     */
    private void cancelPick() {
        //report the result to the caller
        final Intent eventIntent = new Intent();
        if (this.getParent() == null) {
            // paletteColor is not reset here, so the static keeps the abandoned pick until the
            // next onCreate without saved state loads the entry's colour again.
            this.setResult(Activity.RESULT_CANCELED, eventIntent);
        } else {
            this.getParent().setResult(Activity.RESULT_CANCELED, eventIntent);
        }

        //return to the calling activity
        finish();
    }

    /** Ad fragment containing the banner */
    public static class AdFragment extends BannerFragment {
        /**
         * Needs a public no-argument constructor because the framework re-creates fragments by
         * reflection.
         */
        public AdFragment() {
            // Binds the banner to the adFragment view id with its fixed ad unit id.
            super(R.id.adFragment, "ca-app-pub-0000000000000000/1111111111");
        }
    }

    /** Color palette used for picking the color */
    public static class PhFragment extends Fragment {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            // The host is attached while onCreateView runs, so getActivity returns it here.
            final PickColorActivity hostActivity = (PickColorActivity)getActivity();
            final ColorPickerView paletteView = new ColorPickerView(hostActivity);
            // Software rendering applies to this view only; the rest of the window keeps its own
            // layer type.
            paletteView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Hands the view to the host so onCreate, onPause and commitPick can reach it. The
            // cast throws ClassCastException if this fragment is hosted by any other activity.
            hostActivity.colorView = paletteView;
            // The returned view becomes the fragment's content, so the picker lives as long as the
            // fragment's view does.
            return paletteView;
        }
    }
}
