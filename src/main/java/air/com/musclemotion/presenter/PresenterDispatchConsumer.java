/*
 * Single Consumer type that routes an emitted result to one of ten presenter callbacks chosen by
 * selector. The target is cast to the presenter type that callback expects. Results are lists,
 * HashMaps or a FavoriteItem, except for cases 1, 2 and 6, which receive a Throwable.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.FavoriteItem;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public final class PresenterDispatchConsumer implements Consumer {
    public final int selector;
    /**
     * Stored as Object. Its runtime type must match the presenter named in the selected case,
     * because the cast happens only when accept runs.
     */
    public final Object target;

    public PresenterDispatchConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                SkeletalPlaneButtonsReceiver.onListLoaded((SkeletalPlaneButtonsReceiver) target, (List) arg);
                break;
            case 1:
                BaseExercisesVideosPresenter.onVideosLoadError((BaseExercisesVideosPresenter) target, (Throwable) arg);
                break;
            case 2:
                BasePlanPresenter.onPlanLoadError((BasePlanPresenter) target, (Throwable) arg);
                break;
            case 3:
                ((BaseWorkoutsPresenter) target).doLoadWorkouts((HashMap) arg);
                break;
            case 4:
                FavoritePresenter.onFavoriteItemLoaded((FavoritePresenter) target, (FavoriteItem) arg);
                break;
            case 5:
                FavoritesByCategoryPresenter.onCategoryItemsLoaded((FavoritesByCategoryPresenter) target, (List) arg);
                break;
            case 6:
                OriginInsertionPresenter.onImageLoadError((OriginInsertionPresenter) target, (Throwable) arg);
                break;
            case 7:
                TheoryScreenPresenter.onTheoryItemsLoaded((TheoryScreenPresenter) target, (List) arg);
                break;
            case 8:
                WorkoutCalendarFragmentPresenter.onWorkoutsIdsLoaded((WorkoutCalendarFragmentPresenter) target, (HashMap) arg);
                break;
            // Selector 9 and any other unmatched value, including a negative one, end up here.
            default:
                WorkoutsBottomSheetPresenter.onWorkoutsLoaded((WorkoutsBottomSheetPresenter) target, (List) arg);
                break;
        }
    }
}
