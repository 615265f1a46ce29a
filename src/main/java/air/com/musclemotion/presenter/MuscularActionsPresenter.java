/*
 * Shows the actions of a muscle part as text rows. loadActions records the part and asks the
 * model. actionsLoaded keeps the model's muscle-id-to-name map and starts an RxJava observable,
 * kept in the presenter's composite subscription. emitActionRows turns the actions into rows and
 * stores the actions in the same order, and onActionsLoaded shows rows only for the part still
 * current. A clicked row is matched back to its action by position.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.ActionPlaneCJ;
import air.com.musclemotion.interfaces.model.IMuscularActionsMA;
import air.com.musclemotion.interfaces.presenter.IMuscularActionsPA;
import air.com.musclemotion.interfaces.view.IMuscularActionsVA;
import air.com.musclemotion.model.FavoritesSubscriber;
import air.com.musclemotion.model.MuscularActionsModel;
import air.com.musclemotion.realm.RealmString;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The actions of the part the muscle detail shows, as rows of "action (muscles)".
 */
public class MuscularActionsPresenter extends BasePresenter<IMuscularActionsVA, IMuscularActionsMA>
        implements IMuscularActionsPA.VA, IMuscularActionsPA.MA {

    /**
     * The part last asked for; results for any other part are discarded.
     */
    private String currentPartId;
    /**
     * Kept in step by index with rows: row i describes action i, which onActionClicked relies on.
     */
    private final List<ActionPlaneCJ> actions = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    /**
     * Muscle id to display name, replaced on each load.
     */
    private Map<String, String> muscleNames;

    public MuscularActionsPresenter(IMuscularActionsVA view) {
        super(view);
    }

    @Override
    public IMuscularActionsMA createModelInstance() {
        return new MuscularActionsModel(this);
    }

    @Override
    public void loadActions(String partId) {
        currentPartId = partId;
        if (getModelController() != null && !TextUtils.isEmpty(partId)) {
            getModelController().loadActions(partId, getContext());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void actionsLoaded(String partId, List<ActionPlaneCJ> loadedActions, Map<String, String> muscleNames) {
        this.muscleNames = muscleNames;
        getCompositeSubscription().add(Observable.create(new FavoritesSubscriber(this, loadedActions, partId, null))
                .subscribe(new PresenterResultConsumer(2, this, partId)));
    }

    /**
     * Builds the rows in the actions' order; an action's muscles follow its name.
     */
    @SuppressWarnings("unchecked")
    public static void emitActionRows(MuscularActionsPresenter presenter, List actions, String partId, String option,
                                   ObservableEmitter emitter) {
        List<String> texts = new ArrayList<>();
        for (Object item : actions) {
            ActionPlaneCJ action = (ActionPlaneCJ) item;
            // A null name starts the row empty. An action "Flexion" with two mapped muscles A and
            // B becomes "Flexion (A, B)"; with no muscle ids or no map it stays "Flexion".
            StringBuilder row = new StringBuilder(action.getName() == null ? "" : action.getName());
            List<String> names = new ArrayList<>();
            if (action.getMuscleIds() != null && presenter.muscleNames != null) {
                for (RealmString muscleId : action.getMuscleIds()) {
                    names.add(presenter.muscleNames.get(muscleId.getValue()));
                }
            }
            if (!names.isEmpty()) {
                row.append(" (").append(TextUtils.join(", ", names)).append(')');
            }
            texts.add(row.toString());
        }
        // The actions are stored here, in the same order as the emitted texts.
        presenter.actions.clear();
        presenter.actions.addAll(actions);
        emitter.onNext(texts);
        emitter.onComplete();
    }

    /**
     * Rows of a part the user has since left are dropped.
     */
    public static void onActionsLoaded(MuscularActionsPresenter presenter, String partId, List<String> texts) {
        if (!partId.equals(presenter.currentPartId)) {
            return;
        }
        // Replaced, not appended, so the rows are always those of one load.
        presenter.rows.clear();
        presenter.rows.addAll(texts);
        if (presenter.getView() != null) {
            presenter.getView().showActions(texts);
        }
    }

    @Override
    public void onActionClicked(String row) {
        // Found by text, so when two rows read the same, both open the action of the first.
        int index = rows.indexOf(row);
        if (index >= 0 && index < actions.size() && getView() != null) {
            getView().openVideos(actions.get(index));
        }
    }
}
