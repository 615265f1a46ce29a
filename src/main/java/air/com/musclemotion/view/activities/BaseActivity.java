package air.com.musclemotion.view.activities;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities: what a fragment may ask of the activity that hosts it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Starts the intent and, when asked, closes this screen.
     */
    public void launchIntent(Intent intent, boolean finishCurrent) {
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }
}
