/*
 * Bundles up to four values with a case id so that subscribing to an Observable runs one of four
 * emitting routines. These are a favorite-video load, action rows for a muscular-actions
 * presenter, workout ids by date for a plan, and caching a favorite. The general constructor takes
 * the id as an argument, while the presenter-plus-list constructor fixes it at 1 and the
 * four-string one fixes it at 3.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.presenter.MuscularActionsPresenter;
import air.com.musclemotion.presenter.WorkoutsPagerFragmentPresenter;
import air.com.musclemotion.utils.FavoritesCacheManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.RealmList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public final class FavoritesSubscriber implements ObservableOnSubscribe {

    public final int caseId;
    public final Object target;
    public final String text;
    public final Object option;
    public final Object payload;

    /**
     * Callers must pair caseId with matching field types, or the casts in subscribe() throw
     * ClassCastException. For example, id 2 needs a PlanEntity target, a RealmList option and a
     * HashMap payload.
     */
    public FavoritesSubscriber(Object target, String text, Object option, Serializable payload,
                               int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.text = text;
        this.option = option;
        this.payload = payload;
    }

    public FavoritesSubscriber(MuscularActionsPresenter target, List payload, String text,
                               String option) {
        this.caseId = 1;
        this.target = target;
        this.payload = payload;
        this.text = text;
        this.option = option;
    }

    /**
     * Every field here is a String, which is what the default branch casts them to, so id 3
     * reaches FavoritesCacheManager.cacheFavorite.
     */
    public FavoritesSubscriber(String text, String option, String payload, String target) {
        this.caseId = 3;
        this.text = text;
        this.option = option;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (caseId) {
            case 0:
                BaseFavoriteVideoModel.loadFavoriteVideo((BaseFavoriteVideoModel) target, emitter, text, (String) option, (String) payload);
                break;
            case 1:
                MuscularActionsPresenter.emitActionRows(((MuscularActionsPresenter) target), ((List) payload), text, (String) option, emitter);
                break;
            case 2:
                WorkoutsPagerFragmentPresenter.emitWorkoutsIdsByDate(((PlanEntity) target), text, ((RealmList) option), ((HashMap) payload), emitter);
                break;
            default:
                FavoritesCacheManager.cacheFavorite(text, (String) option, (String) payload, (String) target, emitter);
                break;
        }
    }
}
