/*
 * Loads stored workouts by id for a bottom sheet presenter. loadWorkouts builds an Observable,
 * subscribes on an IO thread, observes on the Android main thread and keeps the subscription in
 * the model's composite disposable; errors go to handleError. emitWorkoutsFromDB does the Realm
 * read, and deliverWorkouts hands a list to the presenter.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.workout.model.IWorkoutsBottomSheetMA;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutsBottomSheetPA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class WorkoutBottomSheetModel extends BaseModel<IWorkoutsBottomSheetPA.MA>
        implements IWorkoutsBottomSheetMA {

    public WorkoutBottomSheetModel(IWorkoutsBottomSheetPA.MA presenter) {
        super(presenter);
    }

    private Observable<List<WorkoutEntity>> getWorkoutsFromDB(ArrayList<String> workoutsIds) {
        return Observable.create(new ModelMultiSubscriber(workoutsIds, 15));
    }

    @Override
    public void loadWorkouts(ArrayList<String> workoutsIds) {
        // Subscribing on Schedulers.io keeps the Realm query off the main thread, and observeOn
        // moves delivery back to the main thread, where the presenter is called.
        getCompositeDisposable().add(getWorkoutsFromDB(workoutsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelResultConsumer(this, 12), this::handleError));
    }

    // Emits unmanaged copies of the stored workouts whose ids are given; missing ids are skipped.
    public static void emitWorkoutsFromDB(ArrayList workoutsIds, ObservableEmitter emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        List<WorkoutEntity> workoutEntities = new ArrayList<>();
        for (String id : (ArrayList<String>) workoutsIds) {
            WorkoutEntity workoutFromDb = AppHelpers.findFirstEqualTo(realm, WorkoutEntity.class, "id", id);
            if (workoutFromDb != null) {
                // copyFromRealm makes unmanaged copies, which stay readable after realm.close
                // below; managed objects would be invalid once the Realm closes.
                workoutEntities.add(realm.copyFromRealm(workoutFromDb));
            }
        }
        realm.close();
        // One list is emitted in the order of the given ids, empty if none are found; a repeated
        // id yields a repeated copy.
        emitter.onNext(workoutEntities);
        emitter.onComplete();
    }

    public static void deliverWorkouts(WorkoutBottomSheetModel workoutBottomSheetModel, List workoutsList) {
        // With no attached presenter the list is dropped.
        if (workoutBottomSheetModel.getPresenter() != null) {
            workoutBottomSheetModel.getPresenter().workoutsLoaded(workoutsList);
        }
    }
}
