/*
 * Loads one sub-muscle by id, caches it, and keeps which of its parts is current; the pages read
 * both through getCachedSubMuscle and getCurrentPartId. onViewCreated starts the load.
 * onSubMuscleLoaded stores the result, repairs the current part, and subscribes to an Observable
 * built from a VideoClickAndCompleteHandler. emitOverviewItems, onOverviewItemsLoaded and
 * onOverviewLoadError are static methods that take the presenter and use its cache. restoreCache
 * replays the cache or loads again, while pull-to-refresh and sync reload through the model.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.PartCJ;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.interfaces.model.IMuscularOverviewMA;
import air.com.musclemotion.interfaces.presenter.IMuscularOverviewPA;
import air.com.musclemotion.interfaces.view.IMuscularOverviewVA;
import air.com.musclemotion.model.FilterClickListener;
import air.com.musclemotion.model.MuscularOverviewModel;
import air.com.musclemotion.utils.ValidateUtils;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the shown sub-muscle and which of its parts (currentPartId) the pages show; builds one
 * part button per part.
 */
public class MuscularOverviewPresenter extends PullToRefreshPresenter<IMuscularOverviewVA, IMuscularOverviewMA>
        implements IMuscularOverviewPA.VA, IMuscularOverviewPA.MA {

    /**
     * Sub-muscle id, fixed for the presenter's life and used by both the first load and reloads.
     */
    private final String id;
    /**
     * Passed only to the first load; reloadData does not receive it.
     */
    @Nullable
    private final String senderDeeplinkId;
    /**
     * Last loaded sub-muscle, which lets restoreCache redisplay without a new load.
     */
    @Nullable
    private SubMuscleCJ cachedSubMuscle;
    /**
     * Null when the sub-muscle has no parts.
     */
    @Nullable
    private String currentPartId;
    /**
     * False until the first display, and decides between displayMuscleData and muscleChanged.
     */
    private boolean dataDisplayed;

    public MuscularOverviewPresenter(IMuscularOverviewVA view, String id, @Nullable String senderDeeplinkId) {
        super(view);
        this.id = id;
        this.senderDeeplinkId = senderDeeplinkId;
    }

    @Override
    public IMuscularOverviewMA createModelInstance() {
        return new MuscularOverviewModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() != null && getModelController() != null) {
            getView().lockUi();
            getModelController().loadData(getContext(), id, senderDeeplinkId);
        }
    }

    @Override
    public void restoreCache() {
        // Cleared first, so the restored view gets a full display rather than a change.
        dataDisplayed = false;
        if (cachedSubMuscle != null) {
            onSubMuscleLoaded(cachedSubMuscle);
        } else {
            // Nothing cached yet, so a normal load starts instead.
            onViewCreated();
        }
    }

    @Override
    public void onSubMuscleLoaded(SubMuscleCJ subMuscle) {
        // Cached before the view check, so a result that arrives while the view is gone is still
        // there for restoreCache.
        cachedSubMuscle = subMuscle;
        // The current part is kept when the new sub-muscle still has it. Otherwise the first part
        // is taken, or null when there are no parts. Example: parts p1, p2 with current p2 keeps
        // p2; a reload with only p1 switches to p1.
        if (!containsPart(subMuscle, currentPartId)) {
            currentPartId = subMuscle.getParts() != null && !subMuscle.getParts().isEmpty()
                    ? subMuscle.getParts().get(0).getId() : null;
        }
        IMuscularOverviewVA view = getView();
        if (view == null) {
            return;
        }
        view.unlockUi();
        view.displayMuscleTitle(ValidateUtils.validateName(subMuscle.getName()));
        // Every load adds a new subscription. The consumer built with 0 receives the emitted items
        // and the one built with 1 receives any error.
        getCompositeSubscription().add(Observable.create(new VideoClickAndCompleteHandler(this, 2))
                .subscribe(new MuscularOverviewConsumer(this, 0), new MuscularOverviewConsumer(this, 1)));
        if (!dataDisplayed) {
            dataDisplayed = true;
            view.displayMuscleData();
        } else {
            view.muscleChanged();
        }
    }

    /**
     * False for a null id, so the first load always takes the first part.
     */
    private static boolean containsPart(SubMuscleCJ subMuscle, @Nullable String partId) {
        if (partId == null || subMuscle.getParts() == null) {
            return false;
        }
        for (PartCJ part : subMuscle.getParts()) {
            if (partId.equals(part.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One button per part, the current one selected.
     */
    @SuppressWarnings("unchecked")
    public static void emitOverviewItems(MuscularOverviewPresenter presenter, ObservableEmitter emitter) {
        // The whole list is emitted as a single item, empty when the context, cache or parts are
        // missing, and the stream then completes.
        List<FilterTypeButton> buttons = new ArrayList<>();
        Context context = presenter.getContext();
        SubMuscleCJ subMuscle = presenter.cachedSubMuscle;
        if (context != null && subMuscle != null && subMuscle.getParts() != null) {
            for (PartCJ part : subMuscle.getParts()) {
                FilterTypeButton button = new FilterTypeButton(true, context, true);
                button.setName(ValidateUtils.validateName(part.getName()));
                // Part ids must be non-null. A null currentPartId leaves every button unselected.
                button.setButtonSelected(part.getId().equals(presenter.currentPartId));
                button.setOnClickListener(new FilterClickListener(presenter, part, button, 3));
                // Width 0 with weight 1 gives each part button an equal share of the width.
                button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                buttons.add(button);
            }
        }
        emitter.onNext(buttons);
        emitter.onComplete();
    }

    public static void onOverviewItemsLoaded(MuscularOverviewPresenter presenter, List<FilterTypeButton> buttons) {
        if (presenter.getView() != null) {
            presenter.getView().filterButtonsCreated(buttons);
        }
    }

    /**
     * The error is only logged, and no buttons reach the view.
     */
    public static void onOverviewLoadError(MuscularOverviewPresenter presenter, Throwable throwable) {
        Logger.e("MuscularOverviewPresenter", "part buttons", throwable);
    }

    /**
     * Choosing another part makes every page show that part.
     */
    public static void onPartFilterClick(MuscularOverviewPresenter presenter, PartCJ part, FilterTypeButton button, View view) {
        // The same part again, or no view, changes nothing.
        if (part.getId().equals(presenter.currentPartId) || presenter.getView() == null) {
            return;
        }
        presenter.getView().unselectFilterButtons();
        button.setButtonSelected(true);
        presenter.currentPartId = part.getId();
        presenter.getView().muscleChanged();
    }

    @Nullable
    @Override
    public String getCurrentPartId() {
        return currentPartId;
    }

    @Nullable
    @Override
    public SubMuscleCJ getCachedSubMuscle() {
        return cachedSubMuscle;
    }

    @Override
    public void pullToRefreshDone() {
        // The cast relies on the model from createModelInstance. senderDeeplinkId is not passed on
        // a reload.
        if (getModelController() != null) {
            ((MuscularOverviewModel) getModelController()).reloadData(getContext(), id);
        }
    }

    /**
     * After a sync the sub-muscle is read again (from the server when it changed there) and the
     * pages reload.
     */
    @Override
    public void syncFinishedSuccessfully() {
        // The reload is requested before refreshActions runs.
        pullToRefreshDone();
        if (getView() != null) {
            getView().refreshActions();
        }
    }
}
