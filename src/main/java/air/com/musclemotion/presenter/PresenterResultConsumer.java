package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.service.sockets.BaseEventServiceImpl;

import android.graphics.Bitmap;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * One consumer shared by several presenters. The selector picks the callback, target is its
 * receiver, value is the extra argument fixed at construction, and arg is the emitted result.
 * Every cast must match the chosen case, or a ClassCastException is thrown before the handler
 * runs.
 */
public final class PresenterResultConsumer implements Consumer {
    public final int selector;
    public final Object target;
    public final Object value;

    public PresenterResultConsumer(int selector, Object target, Object value) {
        this.selector = selector;
        this.target = target;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object arg) throws Exception {
        switch (selector) {
            case 0:
                BaseExercisesVideosPresenter.onAssetPositionLoaded((BaseExercisesVideosPresenter) target, (AssetExtendedEJ) value, (Integer) arg);
                break;
            case 1:
                BasePlanPresenter.onPlanWorkoutsLoaded((BasePlanPresenter) target, (PlanEntity) value, (HashMap) arg);
                break;
            case 2:
                MuscularActionsPresenter.onActionsLoaded((MuscularActionsPresenter) target, (String) value, (List) arg);
                break;
            case 3:
                OriginInsertionPresenter.onImageLoaded((OriginInsertionPresenter) target, (String) value, (Bitmap) arg);
                break;
            // Any selector above 3, and any negative one, ends here. It needs a
            // BaseEventServiceImpl target, a String value and a Completable result.
            default:
                BaseEventServiceImpl.notifySubscribersOnComplete((BaseEventServiceImpl) target, (String) value, (Completable) arg);
        }
    }
}
