/*
 * Pull-to-refresh model contract that loads one sub joint's detail by id; deeplinkId may be null.
 */
package air.com.musclemotion.interfaces.model;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The sub joint detail's model.
 */
public interface ISkeletalOverviewMA extends IPullToRefreshMA {
    void loadData(Context context, String subJoinId, @Nullable String deeplinkId);
}
