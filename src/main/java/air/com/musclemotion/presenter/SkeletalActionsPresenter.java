/*
 * Shows the planes of a sub joint and the actions of the chosen one, in a set order. onViewCreated
 * loads all muscles. musclesLoaded stores them and posts a plane load to the main thread.
 * planesLoaded keeps or picks the current plane, builds one button per plane and starts building
 * rows from that plane's actions. Row building and its results live in static methods that take
 * the presenter, next to the Rx helper objects the instance code subscribes with. Clicking an
 * action plays its videos, and clicking a muscle name opens that muscle.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.ActionPlaneCJ;
import air.com.musclemotion.entities.ActionVideo;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.PlaneCJ;
import air.com.musclemotion.entities.SkeletalActionItem;
import air.com.musclemotion.entities.TaskDispatcher;
import air.com.musclemotion.interfaces.model.ISkeletalActionsMA;
import air.com.musclemotion.interfaces.presenter.ISkeletalActionsPA;
import air.com.musclemotion.interfaces.view.ISkeletalActionsVA;
import air.com.musclemotion.model.FilterClickListener;
import air.com.musclemotion.model.SkeletalActionsModel;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.FavoritesCacheManager;
import air.com.musclemotion.utils.ValidateUtils;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The planes of a sub joint as buttons and the actions of the chosen plane (currentPlane), each
 * with the muscles that perform it; actions play their videos and can be liked.
 */
public class SkeletalActionsPresenter extends PullToRefreshPresenter<ISkeletalActionsVA, ISkeletalActionsMA>
        implements ISkeletalActionsPA.VA, ISkeletalActionsPA.MA {

    /**
     * Written on an io thread by musclesLoaded.
     */
    private volatile List<MuscleItemCJ> muscles = Collections.emptyList();
    /**
     * Planes of the sub joint; an empty list when the model gives null.
     */
    private List<PlaneCJ> planes = new ArrayList<>();
    @Nullable
    private PlaneCJ currentPlane;
    /**
     * The rows now shown; onActionsLoaded replaces it.
     */
    private List<SkeletalActionItem> items = new ArrayList<>();

    public SkeletalActionsPresenter(ISkeletalActionsVA view) {
        super(view);
    }

    @Override
    public ISkeletalActionsMA createModelInstance() {
        return new SkeletalActionsModel(this);
    }

    /**
     * The muscles come first so that the actions can name them.
     */
    @Override
    public void onViewCreated() {
        if (getModelController() != null) {
            getModelController().loadAllMuscles();
        }
    }

    /**
     * Arrives on an io thread; the planes are then loaded on the main thread.
     */
    @Override
    public void musclesLoaded(List<MuscleItemCJ> muscles) {
        // Stored before the post, so the plane load and the row building after it see the new
        // list; volatile makes the io-thread write visible to the main thread.
        this.muscles = muscles;
        // The view and the model are checked inside the posted task, since either may be gone by
        // the time it runs.
        handler.post(() -> {
            if (getView() != null && getModelController() != null) {
                getModelController().loadPlanes(getView().getSubJoint());
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void planesLoaded(RealmList<PlaneCJ> planes) {
        // A null answer becomes an empty list, so the loops below need no null checks.
        this.planes = planes == null ? new ArrayList<>() : planes;
        if (getView() == null) {
            return;
        }
        // The chosen plane survives a reload only if the new list contains it by equals. With B
        // chosen, planes [A, B] keep B, while [C] switches to C.
        if (currentPlane == null || !this.planes.contains(currentPlane)) {
            currentPlane = this.planes.isEmpty() ? null : this.planes.get(0);
        }
        // createButtons runs right here on the calling thread, because Observable.just takes a
        // value that is already computed.
        getCompositeSubscription().add(Observable.just(createButtons())
                .subscribe(new PresenterDispatchConsumer(new SkeletalPlaneButtonsReceiver(this), 0)));
        // A missing plane or a missing action list becomes an empty list.
        List<ActionPlaneCJ> actions = currentPlane != null && currentPlane.getActions() != null
                ? currentPlane.getActions() : new ArrayList<>();
        getCompositeSubscription().add(Observable.create(new TaskDispatcher(5, this, actions))
                .subscribe(new SkeletalActionsConsumer(this, 0), new SkeletalActionsConsumer(this, 1)));
    }

    private List<FilterTypeButton> createButtons() {
        List<FilterTypeButton> buttons = new ArrayList<>();
        Context context = getContext();
        // Without a context an empty list is returned and no buttons are shown.
        if (context == null) {
            return buttons;
        }
        for (PlaneCJ plane : planes) {
            FilterTypeButton button = new FilterTypeButton(true, context, true);
            button.setName(ValidateUtils.validateName(plane.getName()));
            // Selection uses equals against currentPlane, the same test planesLoaded uses.
            button.setButtonSelected(plane.equals(currentPlane));
            button.setOnClickListener(new FilterClickListener(this, plane, button, 4));
            // Width 0 with weight 1 shares the row equally; three planes, for example, get a third
            // each.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);
        }
        return buttons;
    }

    static void showButtons(SkeletalActionsPresenter presenter, List<FilterTypeButton> buttons) {
        if (presenter.getView() != null) {
            presenter.getView().filterButtonsCreated(buttons);
        }
    }

    /**
     * One row per action, with the names of its muscles as far as the index knows them.
     */
    @SuppressWarnings("unchecked")
    public static void emitSkeletalActions(SkeletalActionsPresenter presenter, List actions, ObservableEmitter emitter) {
        List<SkeletalActionItem> rows = new ArrayList<>();
        // Each element must be an ActionPlaneCJ, because the raw list is cast one element at a
        // time.
        for (Object object : actions) {
            ActionPlaneCJ action = (ActionPlaneCJ) object;
            List<String> names = new ArrayList<>();
            if (action.getMuscleIds() != null) {
                // Each muscle id is matched against every loaded muscle, so names follow the
                // action's id order. An id with no loaded muscle adds nothing; with ids [a, x] and
                // only a loaded, the row gets a's name alone. Before the muscles load, every row
                // has no names.
                for (RealmString muscleId : action.getMuscleIds()) {
                    for (MuscleItemCJ muscle : presenter.muscles) {
                        if (muscleId.getValue().equals(muscle.getId())) {
                            names.add(muscle.getName());
                        }
                    }
                }
            }
            SkeletalActionItem item = new SkeletalActionItem(action, names);
            // The favourite flag comes from FavoritesCacheManager by action id when the row is
            // built.
            item.setFavorite(FavoritesCacheManager.isFavorite(action.getId()));
            rows.add(item);
        }
        // All rows go out as one list, then the stream completes.
        emitter.onNext(rows);
        emitter.onComplete();
    }

    /**
     * Emits the rows shown now, e.g. after a like changed one of them.
     */
    public static void emitActions(SkeletalActionsPresenter presenter, ObservableEmitter emitter) {
        // The same list object is emitted, not a copy, so flags already changed on its items are
        // carried along.
        emitter.onNext(presenter.items);
        emitter.onComplete();
    }

    public static void emitFilteredActions(SkeletalActionsPresenter presenter, ObservableEmitter emitter) {
        // A missing plane or action list gives an empty row list, as in planesLoaded.
        List<ActionPlaneCJ> actions = presenter.currentPlane != null && presenter.currentPlane.getActions() != null
                ? presenter.currentPlane.getActions() : new ArrayList<>();
        emitSkeletalActions(presenter, actions, emitter);
    }

    public static void onActionsLoaded(SkeletalActionsPresenter presenter, List<SkeletalActionItem> rows) {
        // Stored even without a view, so later likes and re-emits start from these rows.
        presenter.items = rows;
        if (presenter.getView() != null) {
            presenter.getView().showActions(rows);
        }
    }

    public static void onActionsLoadError(SkeletalActionsPresenter presenter, Throwable throwable) {
        // Failures are only logged; the rows on screen stay as they were.
        Logger.e("SkeletalActionsPresenter", "actions", throwable);
    }

    public static void onFilteredActionsLoaded(SkeletalActionsPresenter presenter, List<SkeletalActionItem> rows) {
        // A plane change lands like a full load: the rows replace items and are shown.
        onActionsLoaded(presenter, rows);
    }

    public static void onFilteredActionsLoadError(SkeletalActionsPresenter presenter, Throwable throwable) {
        // Only logged; the previous plane's rows stay on screen.
        Logger.e("SkeletalActionsPresenter", "plane actions", throwable);
    }

    @SuppressWarnings("unchecked")
    public static void onPlaneFilterClick(SkeletalActionsPresenter presenter, PlaneCJ plane, FilterTypeButton button, View view) {
        // Clicking the plane already chosen, or clicking with no view, changes nothing and
        // rebuilds no rows.
        if (plane.equals(presenter.currentPlane) || presenter.getView() == null) {
            return;
        }
        // The buttons are updated and currentPlane is set before the stream starts, so the rows
        // are built for the plane that is now marked.
        presenter.getView().unselectFilterButtons();
        button.setButtonSelected(true);
        presenter.currentPlane = plane;
        presenter.getCompositeSubscription().add(Observable.create(new SkeletalActionsSubscriber(presenter, 1))
                .subscribe(new SkeletalActionsConsumer(presenter, 2), new SkeletalActionsConsumer(presenter, 3)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFavoriteClicked(SkeletalActionItem item) {
        // The new state is taken from the row before it flips.
        boolean favorite = !item.isFavorite();
        ActionPlaneCJ action = item.getAction();
        if (getModelController() != null) {
            // The model gets the change with the category "skeletal" and the source
            // "skeletal_actions"; without a model the row still flips.
            getModelController().changeFavorite(favorite, action.getId(), action.getName(), "skeletal", "skeletal_actions");
        }
        // The flag changes on the row in place. A fresh SkeletalActionsSubscriber stream is then
        // subscribed with the same consumer pair that planesLoaded's row load uses.
        item.setFavorite(favorite);
        getCompositeSubscription().add(Observable.create(new SkeletalActionsSubscriber(this, 0))
                .subscribe(new SkeletalActionsConsumer(this, 0), new SkeletalActionsConsumer(this, 1)));
    }

    /**
     * Plays the action's videos; an action that has none yet says it is coming soon.
     */
    @Override
    public void onActionClicked(SkeletalActionItem item) {
        ISkeletalActionsVA view = getView();
        if (view == null) {
            return;
        }
        ActionPlaneCJ action = item.getAction();
        // Only videos with a non-empty URL ending in .mp4 or .mpg are kept; a .m3u8 or empty URL
        // is skipped. The check is case sensitive, so .MP4 is skipped too.
        ArrayList<VideoData> videos = new ArrayList<>();
        if (action.getVideosCJ() != null) {
            for (ActionVideo video : action.getVideosCJ()) {
                String url = video.getVideoUrl();
                if (!TextUtils.isEmpty(url) && (url.endsWith(".mp4") || url.endsWith(".mpg"))) {
                    videos.add(new VideoData(url, video.getId(), video.getAudioUrl(), action.getName(), video.getSubtitlesUrl()));
                }
            }
        }
        // An action marked coming soon shows the dialog even when it has videos. The dialog needs
        // an Activity context; otherwise nothing is shown.
        if (action.isComingsoon() || videos.isEmpty()) {
            if (view.getContext() instanceof Activity) {
                AppModernDialogBuilder.showComingSoonDialog((Activity) view.getContext());
            }
            return;
        }
        // Playback starts at the first kept video, index 0.
        view.launchIntent(TheoryVideoActivity.prepareIntent(view.getContext(), videos, 0, "skeletal", ""), false);
    }

    @Override
    public void onMuscleClicked(String muscleName) {
        if (getView() == null) {
            return;
        }
        // The name is matched exactly against the loaded muscles, and the first match opens. An
        // unknown name, or muscles not yet loaded, does nothing.
        for (MuscleItemCJ muscle : muscles) {
            if (muscleName.equals(muscle.getName())) {
                getView().launchIntent(MuscularOverviewActivity.prepareIntent(getView().getContext(), muscle.getId()), false);
                return;
            }
        }
    }
}
