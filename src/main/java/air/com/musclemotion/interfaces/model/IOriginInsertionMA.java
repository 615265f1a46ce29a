package air.com.musclemotion.interfaces.model;

import android.content.Context;

/**
 * The origin and insertion page's model.
 */
public interface IOriginInsertionMA extends IPullToRefreshMA {
    void loadSelectedPart(String submuscleId, Context context);
}
