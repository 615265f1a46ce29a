/*
 * Pull-to-refresh model contract that loads one sub-muscle's detail by id; senderDeeplinkId may be
 * null.
 */
package air.com.musclemotion.interfaces.model;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The sub-muscle detail's model.
 */
public interface IMuscularOverviewMA extends IPullToRefreshMA {
    void loadData(Context context, String subMuscleId, @Nullable String senderDeeplinkId);
}
