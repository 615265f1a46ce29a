/*
 * First tutorial page; its next button opens IntroductionActivity and closes this page.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * First page of the tutorial a new install sees.
 */
public class IntroductionSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_splash);
        findViewById(R.id.next_button).setOnClickListener(new ActivityClickListener(this, 7));
    }

    public static void onNextClicked(IntroductionSplashActivity activity, View view) {
        activity.startActivity(new Intent(activity, IntroductionActivity.class));
        // Finishing here keeps Back on the next page from returning to this one.
        activity.finish();
    }
}
