/*
 * Base for splash presenters bound to the splash view and model, adding a helper that reads a
 * sender id from a deep-link path.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.model.ISplashMA;
import air.com.musclemotion.interfaces.view.IBaseVA;
import air.com.musclemotion.interfaces.view.ISplashVA;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class SplashBaseDeferredPresenter<T extends IBaseVA, M extends IBaseMA> extends BasePresenter<ISplashVA, ISplashMA> {

    public SplashBaseDeferredPresenter(@NonNull ISplashVA viewActivity) {
        super(viewActivity);
    }

    /**
     * Returns the segment right after the first "sender_id" segment that has one, e.g.
     * /x/sender_id/42 gives "42"; a trailing "sender_id" or none at all gives null.
     */
    @Nullable
    public static String getSenderId(@NonNull Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        int pathSize = pathSegments.size();
        for (int i = 0; i < pathSize; i++) {
            String parameterName = pathSegments.get(i);
            if ("sender_id".equals(parameterName)) {
                int next = i + 1;
                if (next < pathSize) {
                    return pathSegments.get(next);
                }
            }
        }
        return null;
    }

}
