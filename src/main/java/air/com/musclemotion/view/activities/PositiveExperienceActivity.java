/*
 * Opens the incentive offer for the option id passed in the intent and hosts it in the container
 * view. Without an option id the activity finishes at once.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.view.fragments.IncentiveScreenFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Hosts the incentive offer of one option; the offer's fragment brings its own toolbar.
 */
public class PositiveExperienceActivity extends BaseActivity {

    /**
     * Intent extra key, written by prepareSubscriptionIntent and read back in onCreate.
     */
    private static final String OPTION_ID = "option_id";

    public static Intent prepareSubscriptionIntent(Context context, String optionId) {
        Intent intent = new Intent(context, PositiveExperienceActivity.class);
        intent.putExtra(OPTION_ID, optionId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.positive_experience_activity);
        String optionId = getIntent().getStringExtra(OPTION_ID);
        // The content view is already set at this point, but finishing and returning here means no
        // fragment is ever added.
        if (optionId == null) {
            finish();
            return;
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // commit is asynchronous, so the fragment is attached after onCreate returns; the
            // incentive tag lets it be found later.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, IncentiveScreenFragment.Companion.prepareIntent(optionId),
                            IncentiveScreenFragment.Companion.getINCENTIVE_TAG())
                    .commit();
        }
    }
}
