/*
 * One listener object implements ten callback interfaces and forwards each call to whatever object
 * it was built with. Each callback casts the stored target to the type it expects, then passes its
 * arguments to a static handler or method of that type. classId picks the handler in subscribe,
 * workoutItemSelected, onDayClicked and test; the other callbacks ignore it. An instance therefore
 * suits only the callbacks that match its target, since any other callback would fail its cast
 * with a ClassCastException.
 */
package app.dispatch;

import air.com.musclemotion.bus.RxBus;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.entities.DrawerItem;
import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.SkeletalActionItem;
import air.com.musclemotion.entities.response.ServerUpdateData;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.entities.workout.WorkoutItemEntity;
import air.com.musclemotion.interfaces.workout.presenter.IBaseWorkoutsFragmentPA;
import air.com.musclemotion.interfaces.workout.view.IBasePlanVA;
import air.com.musclemotion.utils.FavoritesCacheManager;
import air.com.musclemotion.utils.WorkoutUtils;
import air.com.musclemotion.view.adapters.DrawerAdapter;
import air.com.musclemotion.view.adapters.SkeletalActionsVideoAdapter;
import air.com.musclemotion.view.adapters.TextListAdapter;
import air.com.musclemotion.view.adapters.workout.BaseWorkoutsAdapter;
import air.com.musclemotion.view.adapters.workout.WorkoutCalendarAdapter;
import air.com.musclemotion.view.adapters.workout.WorkoutCalendarViewPagerAdapter;
import air.com.musclemotion.view.adapters.workout.WorkoutItemsAdapter;
import air.com.musclemotion.view.custom.BaseMuscleListView;
import air.com.musclemotion.view.custom.Drawer;
import air.com.musclemotion.view.custom.workout.WorkoutCalendarView;
import air.com.musclemotion.view.fragments.workout.BaseWorkoutsFragment;
import air.com.musclemotion.view.fragments.workout.WorkoutCalendarFragment;
import air.com.musclemotion.view.fragments.workout.WorkoutsBottomSheetFragment;
import air.com.musclemotion.view.fragments.workout.WorkoutsListBottomSheetFragment;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;
import io.realm.RealmList;

import java.util.List;

/**
 * Shared listener/callback implementation; {@link #classId} selects which callback target is used.
 */
public final class DispatchListener implements Predicate, ObservableOnSubscribe, BaseMuscleListView.OpenListClickListener, BaseMuscleListView.MuscleClickListener, WorkoutCalendarAdapter.WorkoutCalendarAdapterListener, TextListAdapter.ClickListener, DrawerAdapter.OnDrawerItemSelected, BaseWorkoutsAdapter.OnWorkoutClickListener, WorkoutCalendarView.WorkoutCalendarListener, WorkoutItemsAdapter.WorkoutItemSelectListener {
    /**
     * Values the code checks are 0 in test, 1 to 3 in subscribe, 7 in onDayClicked and 12 in
     * workoutItemSelected; each switch sends every other value to its default branch.
     */
    public final int classId;
    /**
     * Its runtime type must match the cast in whichever callback fires, e.g. ServerUpdateData when
     * subscribe runs with classId 1.
     */
    public final Object target;

    public DispatchListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * RxJava calls this once per subscriber and hands in that subscriber's emitter. Any classId
     * other than 1, 2 or 3 falls to the default branch, so a value such as 0 or 12 casts the
     * target to PlanEntity.
     */
    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        switch (this.classId) {
            case 1:
                DataManager.emitServerUpdate((ServerUpdateData) this.target, observableEmitter);
                return;
            case 2:
                FavoritesCacheManager.emitFavoriteItem((FavoriteItem) this.target, observableEmitter);
                return;
            case 3:
                WorkoutUtils.emitWorkoutList((RealmList) this.target, observableEmitter);
                return;
            default:
                WorkoutUtils.emitPlan((PlanEntity) this.target, observableEmitter);
                return;
        }
    }

    @Override
    public final void onMuscleChecked(String muscleName) {
        // The muscle name goes unchanged to the adapter's static handler, with the adapter passed
        // in as the first argument.
        SkeletalActionsVideoAdapter.handleMuscleChecked((SkeletalActionsVideoAdapter) this.target, muscleName);
    }

    /**
     * The open or closed state is stored on the SkeletalActionItem target itself rather than
     * routed through a handler.
     */
    @Override
    public final void clicked(boolean opened) {
        ((SkeletalActionItem) this.target).setMuscleOpened(opened);
    }

    /**
     * classId 12 routes to WorkoutsBottomSheetFragment; every other value routes to
     * WorkoutsListBottomSheetFragment.
     */
    @Override // air.com.musclemotion.view.adapters.workout.WorkoutItemsAdapter.WorkoutItemSelectListener
    public final void workoutItemSelected(WorkoutItemEntity workoutItemEntity) {
        switch (this.classId) {
            case 12:
                WorkoutsBottomSheetFragment.handleWorkoutItemSelected((WorkoutsBottomSheetFragment) this.target, workoutItemEntity);
                return;
            default:
                WorkoutsListBottomSheetFragment.handleWorkoutItemSelected((WorkoutsListBottomSheetFragment) this.target, workoutItemEntity);
                return;
        }
    }

    /**
     * classId 7 routes to the view pager adapter; every other value treats the target as a
     * WorkoutCalendarFragment.
     */
    @Override
    public final void onDayClicked(String date, List workoutIds) {
        switch (this.classId) {
            case 7:
                WorkoutCalendarViewPagerAdapter.handleDayClicked((WorkoutCalendarViewPagerAdapter) this.target, date, workoutIds);
                return;
            default:
                WorkoutCalendarFragment.handleDayClicked((WorkoutCalendarFragment) this.target, date, workoutIds);
                return;
        }
    }

    @Override // air.com.musclemotion.view.adapters.workout.BaseWorkoutsAdapter.OnWorkoutClickListener
    public final void onClick(WorkoutEntity workoutEntity) {
        IBasePlanVA iBasePlanVA;
        BaseWorkoutsFragment baseWorkoutsFragment = (BaseWorkoutsFragment) this.target;
        // With no presenter the selected id is not saved, but the parent is still notified below.
        if (baseWorkoutsFragment.getPresenter() != null) {
            ((IBaseWorkoutsFragmentPA.VA) baseWorkoutsFragment.getPresenter()).saveSelectedWorkoutId(workoutEntity.getId());
        }
        // A fragment with no parent skips the notification; a parent that does not implement
        // IBasePlanVA makes this cast throw.
        Fragment parentFragment = baseWorkoutsFragment.getParentFragment();
        if (parentFragment != null) {
            iBasePlanVA = (IBasePlanVA) parentFragment;
        } else {
            iBasePlanVA = null;
        }
        if (iBasePlanVA != null) {
            iBasePlanVA.workoutSelected(workoutEntity);
        }
    }

    @Override // air.com.musclemotion.view.adapters.DrawerAdapter.OnDrawerItemSelected
    public final void onItemSelected(DrawerItem drawerItem) {
        // The Drawer target and the chosen item go to Drawer's static handler.
        Drawer.handleItemSelected((Drawer) this.target, drawerItem);
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object event) {
        // Id 0 needs a Class target and accepts any event.
        switch (this.classId) {
            case 0:
                // The event goes to RxBus.matchesType together with the target, which must be a
                // Class.
                return RxBus.matchesType((Class) this.target, event);
        }
        // Reached for every classId except 0, so as a filter such an instance rejects all events.
        return false;
    }

    @Override
    public final void onItemClick(String muscleName) {
        // The view target and the clicked name go to BaseMuscleListView's static handler.
        BaseMuscleListView.handleItemClick((BaseMuscleListView) this.target, muscleName);
    }
}
