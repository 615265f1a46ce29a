/*
 * Binds the shared theory screen to the asanas content: its presenter is a TheoryScreenPresenter
 * built with that key, and it reports screen type 7, drawer id 822, the drawer_asanas title and
 * TAG as its tag name.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.presenter.TheoryScreenPresenter;

/**
 * Theory screen bound to the "asanas" content key.
 */
public class AsanasActivity extends TheoryScreenActivity {

    public static final String TAG = "AsanasActivity";

    /**
     * Final here, together with getScreenType, so subclasses keep this key and type.
     */
    @Override
    public final TheoryScreenPresenter createPresenter() {
        return new TheoryScreenPresenter(this, "asanas");
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @Override
    public final int getScreenType() {
        return 7;
    }

    @Override
    public int getDrawerId() {
        return 822;
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_asanas);
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
