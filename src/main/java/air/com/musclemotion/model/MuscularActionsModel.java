/*
 * Reads a part by id from Realm on the io scheduler and collects the ids of the muscles its
 * actions name. A second background pass looks up a name for each id. The filled name map reaches
 * PartActionsReceiver, and the actions are passed along the stream. Both stages are given the same
 * kind of error consumer, so a part that is not found and a failed name lookup end up in the same
 * place. Every load shares the model's composite disposable.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.ActionPlaneCJ;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.PartCJ;
import air.com.musclemotion.interfaces.model.IMuscularActionsMA;
import air.com.musclemotion.interfaces.presenter.IMuscularActionsPA;
import air.com.musclemotion.realm.RealmString;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a part's actions from Realm together with the names of the muscles they name.
 */
public class MuscularActionsModel extends BaseModel<IMuscularActionsPA.MA> implements IMuscularActionsMA {

    public MuscularActionsModel(IMuscularActionsPA.MA presenter) {
        super(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadActions(String partId, Context context) {
        // Clearing first disposes every earlier load, including a name lookup that onPartLoaded
        // may still be running, so results for a part chosen earlier never arrive after those for
        // a newer one.
        getCompositeDisposable().clear();
        getCompositeDisposable().add(Observable.create(new ContextSubscriber(context, 0, partId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelLoadErrorConsumer(this, partId, 11), new ModelResultConsumer(this, 4)));
    }

    /**
     * An unknown part ends the stream with the localized muscle_error text.
     */
    public static void loadActionsFromRealm(String partId, Context context, ObservableEmitter<PartCJ> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        PartCJ part = realm.where(PartCJ.class).equalTo("id", partId).findFirst();
        if (part == null) {
            emitter.onError(new Throwable(context.getString(R.string.muscle_error)));
        } else {
            // copyFromRealm detaches the part so it can be read on the main thread after the
            // stream switches schedulers.
            emitter.onNext(realm.copyFromRealm(part));
            emitter.onComplete();
        }
    }

    /**
     * Looks the names of the actions' muscles up before the actions are handed on.
     */
    @SuppressWarnings("unchecked")
    public static void onPartLoaded(MuscularActionsModel model, String partId, PartCJ part) {
        // The map's keys remove duplicates: if two actions both name muscle m1, it is looked up
        // once. The keys keep the order they were first seen in, and each value stays null until
        // emitMuscleMap fills it.
        Map<String, String> muscleNames = new LinkedHashMap<>();
        // A part without actions gives an empty list and an empty map, and the lookup pass still
        // runs.
        final List<ActionPlaneCJ> actions = part.getActions() != null ? part.getActions() : new ArrayList<>();
        for (ActionPlaneCJ action : actions) {
            if (action.getMuscleIds() != null) {
                for (RealmString muscleId : action.getMuscleIds()) {
                    muscleNames.put(muscleId.getValue(), null);
                }
            }
        }
        // The receiver holds the same map object that emitMuscleMap fills in place, so the names
        // reach it even though the stream passes on only the actions.
        PartActionsReceiver receiver = new PartActionsReceiver(model, partId, muscleNames);
        model.getCompositeDisposable().add(Observable.create(new ModelMultiSubscriber(muscleNames, 9))
                .map(filled -> actions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelResultConsumer(receiver, 1), new ModelResultConsumer(model, 4)));
    }

    /**
     * Fills the map in place; an id missing from the sub-muscle index keeps the id as its name.
     */
    public static void emitMuscleMap(Map<String, String> muscleNames, ObservableEmitter<Map<String, String>> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        for (Map.Entry<String, String> entry : muscleNames.entrySet()) {
            // setValue during iteration is allowed because it changes no keys. An id such as m7
            // that has no MuscleItemCJ gets m7 as its name.
            MuscleItemCJ muscle = realm.where(MuscleItemCJ.class).equalTo("id", entry.getKey()).findFirst();
            entry.setValue(muscle != null ? muscle.getName() : entry.getKey());
        }
        emitter.onNext(muscleNames);
        emitter.onComplete();
    }
}
