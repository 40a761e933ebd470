package magic.mobot.pickcolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import magic.core.color.PaletteColor;
import magic.core.debug.ErrorLogger;
import magic.core.entity.EntityHolder;
import magic.core.entity.EntityModel;
import magic.core.entity.FaceUtils;
import magic.mobot.ads.AdBanner;
import magic.mobot.ads.AdBannerFragment;
import magic.mobot.app.AppComponents;
import app.ui.BaseActivity;
import magic.sudoku.pro.R;

/** This activity is used for manually picking a specific color */
public class EntityPickActivity extends BaseActivity {

    /**
     * Static so the pick outlives this activity instance: onCreate loads it into the view, and
     * onPause and commitPick write the view's current color back into it.
     */
    public static final PaletteColor paletteColor = new PaletteColor();

    private PaletteView colorView;
    private String entityType;
    private String entitySide;
    private String entityFace;

    private AdBanner interstitialAd;

    /**
     * Reads which entity type, side and face is being edited from the launch intent. The strings
     * are kept in fields because commitPick needs them when saving.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //determine the entity we want to edit, this is needed later when saving
        final Intent eventIntent = this.getIntent();
        entityType = eventIntent.getStringExtra("ENTITY_TYPE");
        entitySide = eventIntent.getStringExtra("ENTITY_SIDE");
        entityFace = eventIntent.getStringExtra("ENTITY_FACE");

        //create the UI
        if (AppComponents.getInstance().getAds().areAdsShown()) setContentView(R.layout.activity_pick_show_ads);
        if (AppComponents.getInstance().getAds().areAdsHidden()) setContentView(R.layout.activity_pick_hide_ads);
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
        // stopping it.
        if (AppComponents.getInstance().getAds().areAdsShown()) {
            final String adId = "ca-app-pub-0000000000000000/0000000000";
            final boolean adsShown = AppComponents.getInstance().getAds().areAdsShown();
            interstitialAd = new AdBanner(this, adId, adsShown);
        }
    }

    /**
     * The color is stored on every pause, so the static paletteColor keeps the current pick across
     * rotation or going to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (colorView != null) colorView.storeColor(paletteColor);
        // A pause that does not end the activity keeps the view and the ad alive for onResume.
        if (!isFinishing()) return;

        //free resources
        if (colorView != null) colorView.release();
        if (interstitialAd != null) {
            interstitialAd.stop();
            interstitialAd.destroy();
        }
        // Cleared so that a later pass cannot stop or destroy the same banner twice.
        interstitialAd = null;
    }

    /** Called when the user presses the back button. */
    @Override
    public void onBackPressed() {
        updateContainer(R.id.container);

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
        colorView.storeColor(paletteColor);

        //get data model
        final HashMap<String, EntityHolder> entityList = AppComponents.getInstance().getEntities();
        if (!entityList.containsKey(entityType)) ErrorLogger.report();
        final EntityModel entityModel = entityList.get(entityType).model;

        //apply changes
        if (FaceUtils.isPrimary(entityFace)) entityModel.setPrimaryColor(entitySide, paletteColor);
        // The two face checks are independent. A face that is both primary and secondary sets both
        // colors. A face that is neither changes no color, but the model is still saved.
        if (FaceUtils.isSecondary(entityFace)) entityModel.setSecondaryColor(entitySide, paletteColor);
        // Saved before finish() so the calling activity already finds the stored model when it
        // resumes.
        EntityStorage.save(this, entityType, entityModel);

        //report the result to the caller
        final Intent eventIntent = new Intent();
        // An activity embedded in a parent has to set the result on the parent, otherwise the
        // caller never receives it.
        if (this.getParent() == null) {
            this.setResult(Activity.RESULT_OK, eventIntent);
        } else {
            this.getParent().setResult(Activity.RESULT_OK, eventIntent);
        }

        //return to the calling activity
        finish();
    }

    /** May be required to update widgets on the screen after rotating */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Runs only for configuration changes this activity is declared to handle; any other
        // change recreates the activity instead.
        super.onConfigurationChanged(newConfig);

        //adjust ad banner position
        if (AppComponents.getInstance().getAds().areAdsShown()) {
            final int adBannerIndex = R.id.adFragment;
            AdBannerFragment.updatePosition(this, adBannerIndex);
        }
    }

    /**
     * Reports RESULT_CANCELED and leaves the entity model untouched. paletteColor still holds
     * whatever the last onPause stored.
     */
    private void cancelPick() {
        //report the result to the caller
        final Intent eventIntent = new Intent();
        if (this.getParent() == null) {
            this.setResult(Activity.RESULT_CANCELED, eventIntent);
        } else {
            this.getParent().setResult(Activity.RESULT_CANCELED, eventIntent);
        }

        //return to the calling activity
        finish();
    }

    /** Ad fragment containing the banner */
    public static class AdFragment extends AdBannerFragment {
        /**
         * Needs a public no-argument constructor because the framework re-creates fragments by
         * reflection.
         */
        public AdFragment() {
            super(R.id.adFragment, "ca-app-pub-0000000000000000/1111111111");
        }
    }

    /** Color palette used for picking the color */
    public static class PhFragment extends Fragment {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            final EntityPickActivity hostActivity = (EntityPickActivity)getActivity();
            final PaletteView paletteView = new PaletteView(hostActivity);
            paletteView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Hands the view to the host so onCreate, onPause and commitPick can reach it. The
            // cast throws ClassCastException if this fragment is hosted by any other activity.
            hostActivity.colorView = paletteView;
            return paletteView;
        }
    }
}
