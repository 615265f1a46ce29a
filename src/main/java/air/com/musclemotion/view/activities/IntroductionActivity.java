package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.model.BaseSplashModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The tutorial's page. Leaving it marks the tutorial as seen, so later starts skip it, and
 * goes on to the welcome screen; this page closes a moment later, once that screen covers it.
 */
public class IntroductionActivity extends AppCompatActivity {
    private static final long FINISH_DELAY_MS = 300;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        findViewById(R.id.skip_button).setOnClickListener(new ActivityClickListener(this, 6));
    }

    public static void onSkipClicked(IntroductionActivity activity, View view) {
        App.getApp().getPreferences().edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).apply();
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        new Handler().postDelayed(new PostedTaskRunnable(activity, 7), FINISH_DELAY_MS);
    }

    public static void finishAfterDelay(IntroductionActivity activity) {
        activity.finish();
    }
}
