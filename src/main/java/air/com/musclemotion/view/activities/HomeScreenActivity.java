package air.com.musclemotion.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The app's main screen: the New &amp; Popular feed with the drawer, where the app's navigation
 * ends.
 */
public class HomeScreenActivity extends NewPopularScreenActivity {

    /**
     * @param isFirstLaunch the launch right after the splash screen, which is counted and checks
     *                      for a newer app version
     */
    public static Intent createIntent(Context context, boolean isFirstLaunch) {
        Intent intent = new Intent(context, HomeScreenActivity.class);
        intent.putExtra("first_launch", isFirstLaunch);
        return intent;
    }

    @Override
    public String getTagName() {
        return "HomeScreenActivity";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        isMain = true;
    }
}
