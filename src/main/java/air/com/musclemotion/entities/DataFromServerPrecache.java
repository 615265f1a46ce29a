/*
 * Extends the base precache with content loads that run once an auth token is available. The base
 * method runs first. Then muscular data, skeletal data, three theory sections selected by name,
 * and the new/popular feed are requested, in that order.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.di.AppComponent;

public class DataFromServerPrecache extends DataFromServerPrecacheBase {

    public DataFromServerPrecache(AppComponent appComponent) {
        super(appComponent);
        injector(this);
    }

    @Override
    public void startDataCaching() {
        super.startDataCaching();
    }

    @Override
    public void startDataCachingWithAuthToken(boolean isDontClearToken) {
        super.startDataCachingWithAuthToken(isDontClearToken);

        loadDataMuscular();
        loadDataSkeletal();
        loadDataTheory("therapeutic_asanas");
        loadDataTheory("asanas");
        loadDataTheory("myofascial");
        loadFeedNewPopular();
    }
}
