/*
 * Sets up the shared theory screen for myofascial release content: the presenter receives its
 * content key here, and the drawer position, title, screen type and orientation mode come from the
 * overrides below.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.presenter.TheoryScreenPresenter;

/**
 * Theory screen bound to the "myofascial" content key.
 */
public class MyofascialReleaseActivity extends TheoryScreenActivity {

    public static final String TAG = "MyofascialReleaseActivity";

    /**
     * Declared final, so subclasses cannot swap the presenter or its content key.
     */
    @Override
    public final TheoryScreenPresenter createPresenter() {
        return new TheoryScreenPresenter(this, "myofascial");
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    /**
     * Also final, so subclasses keep this screen type.
     */
    @Override
    public final int getScreenType() {
        return 8;
    }

    @Override
    public int getDrawerId() {
        return 829;
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_myofascial);
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
