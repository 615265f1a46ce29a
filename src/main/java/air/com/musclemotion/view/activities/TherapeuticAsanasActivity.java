/*
 * Configures the shared theory screen for the therapeutic asanas section. The presenter gets the
 * "therapeutic_asanas" key, and the screen type, drawer id and drawer title are supplied to
 * TheoryScreenActivity through overrides, while the orientation follows the sensor.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.presenter.TheoryScreenPresenter;

public class TherapeuticAsanasActivity extends TheoryScreenActivity {

    public static final String TAG = "TherapeuticAsanasActivity";

    @Override
    public final TheoryScreenPresenter createPresenter() {
        return new TheoryScreenPresenter(this, "therapeutic_asanas");
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @Override
    public final int getScreenType() {
        return 6;
    }

    @Override
    public int getDrawerId() {
        return 823;
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_therapeutic_exercises);
    }

    @Override
    public String getTagName() {
        return TAG;
    }

}
