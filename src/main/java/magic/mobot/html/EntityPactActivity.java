/*
 * Shows the consent screen: three options, a privacy policy link and a link to the partner list.
 * onCreate attaches this activity to ConsentManager, clears its pending-prompt flag, fills the
 * texts, and highlights the option that is currently kept. Each option button has a
 * ConsentOptionListener that stores the choice and closes the screen. Back and Up share one gate.
 * The screen closes at once when consent exists; otherwise the first press only shows a notice.
 */
package magic.mobot.html;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import app.help.ActivityHelper;
import app.ui.BaseActivity;
import magic.mobot.privacy.ConsentManager;
import preferences.AppInitializer;
import magic.sudoku.pro.R;

public class EntityPactActivity extends BaseActivity {

    /**
     * Counts back presses made without consent. onCreate resets it, so a recreated screen starts
     * again at zero.
     */
    private int backPressCount;

    /////////////////////////////////////////////////////////////////////////////////
    // app life cycle
    /////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // special case
        ConsentManager.get()
            .attachActivity(this);
        // Clears the pending flag as soon as the screen is shown, before the user has picked an
        // option.
        ConsentManager.get()
            .setPromptPending(false);

        // display layout
        setContentView(R.layout.activity_pact);

        // pick up text views
        TextView tv;
        // The views are used without null checks, so the layout must contain every one of these
        // ids.
        tv = findViewById(R.id.consent_goodwill);
        tv.setText(R.string.consent_goodwill);
        tv = findViewById(R.id.consent_question);
        tv.setText(R.string.consent_question);
        tv = findViewById(R.id.consent_revoke);
        tv.setText(R.string.consent_revoke);
        tv = findViewById(R.id.consent_privacy);
        tv.setText(R.string.consent_privacy);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppInitializer.openPolicy(EntityPactActivity.this);
            }
        });
        tv = findViewById(R.id.consent_partners);
        tv.setText(R.string.consent_partners);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The partner list opens on top of this screen, and the consent screen stays
                // underneath it.
                Intent intent = new Intent(EntityPactActivity.this, EntityDataActivity.class);
                startActivity(intent);
            }
        });

        // pick up button views
        Button optionAButton = findViewById(R.id.consent_option_a);
        Button optionBButton = findViewById(R.id.consent_option_b);
        Button optionCButton = findViewById(R.id.consent_option_c);
        optionAButton.setText(R.string.consent_option_a);
        optionBButton.setText(R.string.consent_option_b);
        optionCButton.setText(R.string.consent_option_c);

        // button effect
        optionAButton.setOnClickListener(new ConsentOptionListener(this, 1));
        optionBButton.setOnClickListener(new ConsentOptionListener(this, 2));
        optionCButton.setOnClickListener(new ConsentOptionListener(this, 3));

        // show current consent state, defaulting to the first option
        ConsentManager cm = ConsentManager.get();
        // While none is kept, ConsentManager reports A as selected, but gives no consent yet; a kept
        // value it does not know is replaced by A here. So a first visit starts with A highlighted.
        boolean optionSet = cm.isOptionA();
        if (cm.isOptionB()) optionSet |= true;
        if (cm.isOptionC()) optionSet |= true;
        if (!optionSet) cm.selectOptionA(this);
        // The checks are independent, so each option that reports as selected gets the highlight
        // color.
        if (cm.isOptionA()) optionAButton.setBackgroundColor(0xFFCFCFFF);
        if (cm.isOptionB()) optionBButton.setBackgroundColor(0xFFCFCFFF);
        if (cm.isOptionC()) optionCButton.setBackgroundColor(0xFFCFCFFF);

        // hide action bar
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.hide();

        // no back presses yet
        backPressCount = 0;
    }

    /**
     * Holds the activity and an option number. Numbers other than 1 to 3 store nothing but still
     * close the screen.
     */
    static private class ConsentOptionListener implements View.OnClickListener {
        private final BaseActivity activity;
        private final int option;
        public ConsentOptionListener(BaseActivity activity, int option) {
            this.activity = activity;
            this.option = option;
        }
        @Override
        public void onClick(final View view) {
            // A click that arrives while the activity is going away changes nothing.
            if (activity == null) return;
            if (activity.isFinishing()) return;
            if (activity.isDestroyed()) return;
            if (option == 1) ConsentManager.get().selectOptionA(activity);
            if (option == 2) ConsentManager.get().selectOptionB(activity);
            if (option == 3) AppInitializer.optOut(activity);
            // The screen closes after any choice, so one tap both stores the consent and leaves.
            activity.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // ignore while going away
        if (isFinishing()) return true;
        if (isDestroyed()) return true;

        // Up calls onBackPressed, so it passes through the same consent gate as the back key.
        switch (item.getItemId()) {
            case android.R.id.home: {

                ActivityHelper.onMenuAction(this);

                onBackPressed();
                return true;
            }
        }

        // Any other menu item is handled by the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With consent the screen closes at once. Without it, the first press raises the count to
        // 1 and shows the notice, and the second press raises it to 2 and closes the screen.
        if (ConsentManager.get().hasConsent()) {
            finish();
        }
        else {
            backPressCount++;
            if (backPressCount >= 2) finish();
            else Toast.makeText(this, getString(R.string.gdpr_general_legal), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives while the activity is finishing or destroyed is not passed on.
        if (isFinishing()) return;
        if (isDestroyed()) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

}
