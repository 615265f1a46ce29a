package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.view.IBaseVA;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A screen opened from outside the app (a deep link) has no screen of the app under it: back
 * then opens backIntent, when a subclass has set one, instead of leaving the app.
 */
public abstract class BaseBackNavigationPresenter<T extends IBaseVA, M extends IBaseMA> extends BasePresenter<T, M> {

    @Nullable
    protected Intent backIntent;

    public BaseBackNavigationPresenter(@NonNull T view) {
        super(view);
    }

    /**
     * True when back was handled here by opening backIntent in place of this screen.
     */
    public boolean onBackPressed() {
        if (backIntent != null && getView() != null) {
            getView().launchIntent(backIntent, true);
            return true;
        }
        return false;
    }
}
