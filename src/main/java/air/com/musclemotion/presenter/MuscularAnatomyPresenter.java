/*
 * Turns the loaded chapter list into one selectable button per chapter, keeps the chosen chapter
 * in currentId, and asks the model for that chapter's muscles. onViewCreated locks the UI and
 * starts the load. filtersCreated then picks the chapter and builds the buttons through an RxJava
 * Observable, whose list of buttons goes to the view. The static methods take the presenter as
 * their first argument and read or write its private chapters and currentId, so those fields are
 * state shared with them. A chapter click changes currentId and calls showChapter, which updates
 * the view and reloads the muscles.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.interfaces.model.IMuscularAnatomyMA;
import air.com.musclemotion.interfaces.presenter.IMuscularAnatomyPA;
import air.com.musclemotion.interfaces.view.IMuscularAnatomyVA;
import air.com.musclemotion.model.FilterClickListener;
import air.com.musclemotion.model.MuscularAnatomyModel;
import air.com.musclemotion.utils.FilterDataModelMuscular;
import air.com.musclemotion.utils.ValidateUtils;
import air.com.musclemotion.view.activities.PaymentActivity;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the muscular chapters and the chosen one (currentId): builds the chapter buttons, shows
 * the chosen chapter and its muscles. A locked chapter's button leads to the pricing screen.
 */
public class MuscularAnatomyPresenter extends DrawerBasePresenter<IMuscularAnatomyVA, IMuscularAnatomyMA>
        implements IMuscularAnatomyPA.VA, IMuscularAnatomyPA.MA {

    /**
     * Replaced as a whole by filtersCreated. emitFilterButtons and hasChapter read it, so it must
     * be set before the button Observable is subscribed.
     */
    private List<FilterDataModelMuscular> chapters = new ArrayList<>();
    /**
     * Id of the chosen chapter. It is null before the first load and after an empty chapter list,
     * and it is kept across reloads while a chapter with that id is still in the list.
     */
    private String currentId;
    /**
     * False until buttons have been built for the current choice, and reset whenever
     * filtersCreated picks a new chapter. The consumer therefore gets 0 on a first build and 1 on
     * a rebuild.
     */
    private boolean buttonsShown;

    public MuscularAnatomyPresenter(IMuscularAnatomyVA view) {
        super(view);
    }

    @Override
    public IMuscularAnatomyMA createModelInstance() {
        return new MuscularAnatomyModel(this);
    }

    @Override
    public void onViewCreated() {
        // With the view or model gone, nothing is loaded.
        if (getView() != null && getModelController() != null) {
            // Stays locked until filtersCreated unlocks it.
            getView().lockUi();
            getModelController().loadData();
        }
    }

    /**
     * The first free chapter is chosen unless one is chosen already; with no chapters at all every
     * muscle is listed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void filtersCreated(List<FilterDataModelMuscular> chapters) {
        // Stored before the view check, so a list that arrives while the view is gone is still
        // kept.
        this.chapters = chapters;
        if (getView() == null) {
            return;
        }
        getView().unlockUi();
        // No chapters: loadMuscles is called with null and no buttons are built.
        if (chapters.isEmpty()) {
            currentId = null;
            if (getModelController() != null) {
                getModelController().loadMuscles(null);
            }
            return;
        }
        // A new choice is made only when there is none or the old id has left the list. Example: A
        // (locked), B (free), C (free) with currentId null gives B. With currentId C, C stays. If
        // no chapter is free, the first one, A, is chosen.
        if (TextUtils.isEmpty(currentId) || !hasChapter(currentId)) {
            currentId = chapters.get(0).getId();
            for (FilterDataModelMuscular chapter : chapters) {
                if (chapter.isFree()) {
                    currentId = chapter.getId();
                    break;
                }
            }
            // A new choice makes the next build count as a first one again.
            buttonsShown = false;
        }
        ObservableOnSubscribe<FilterTypeButtonWithInitial> buttons = new MuscularAnatomyClickSubscriber(this);
        // 1 when this is a rebuild for an unchanged choice, 0 for a first build.
        Consumer<FilterTypeButtonWithInitial> onButton = new MuscularAnatomyFilterConsumer(this, buttonsShown ? 1 : 0);
        // Each button passes through onButton and is unwrapped. All buttons are collected into one
        // list that reaches the view when the emitter completes, and the subscription is added to
        // the presenter's composite subscription.
        getCompositeSubscription().add(Observable.create(buttons)
                .doOnNext(onButton)
                .map(FilterTypeButtonWithInitial::getButton)
                .toList()
                .subscribe(created -> {
                    // The view may be gone by the time the list is complete.
                    if (getView() != null) {
                        getView().showFilterButtons(created);
                    }
                }));
        // Set after subscribing, so a later filtersCreated that keeps the same chapter passes 1.
        buttonsShown = true;
    }

    /**
     * Linear scan by id. id must be non-null, which the caller's isEmpty check ensures.
     */
    private boolean hasChapter(String id) {
        for (FilterDataModelMuscular chapter : chapters) {
            if (id.equals(chapter.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void musclesLoaded(List<MuscleItemCJ> muscles) {
        if (getView() != null) {
            getView().showMuscles(muscles);
        }
    }

    /**
     * Used both by the first build and by chapter clicks. It tells the view the chosen id and
     * reloads that chapter's muscles.
     */
    private void showChapter() {
        if (getView() != null) {
            getView().showChapter(currentId);
        }
        if (getModelController() != null) {
            getModelController().loadMuscles(currentId);
        }
    }

    /**
     * Emits one wrapped button per chapter in list order, then completes. Without a Context no
     * button is emitted, but onComplete still runs, so the view gets an empty list.
     */
    public static void emitFilterButtons(MuscularAnatomyPresenter presenter, ObservableEmitter<FilterTypeButtonWithInitial> emitter) {
        Context context = presenter.getContext();
        if (context != null) {
            // Buttons get layout weight 1 in portrait and 0 otherwise.
            boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            for (FilterDataModelMuscular chapter : presenter.chapters) {
                FilterTypeButton button = new FilterTypeButton(chapter.isFree(), context, false);
                button.setName(ValidateUtils.validateName(chapter.getName()));
                // Chapter ids must be non-null. A null currentId simply leaves every button
                // unselected.
                boolean current = chapter.getId().equals(presenter.currentId);
                button.setButtonSelected(current);
                button.setOnClickListener(new FilterClickListener(presenter, chapter, button, 2));
                button.setPaymentItemClickListener(new MuscularAnatomyClickSubscriber(presenter));
                button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, portrait ? 1 : 0));
                // Only the chosen chapter's button is flagged, so with unique ids at most one
                // button per build carries it.
                emitter.onNext(new FilterTypeButtonWithInitial(button, current));
            }
        }
        emitter.onComplete();
    }

    /**
     * The chosen chapter is shown once its button exists.
     */
    public static void onFilterButtonCreated(MuscularAnatomyPresenter presenter, FilterTypeButtonWithInitial button) {
        // Only the flagged button triggers it, so one build shows the chapter once.
        if (button.isInitial()) {
            presenter.showChapter();
        }
    }

    /**
     * Rebuilt buttons keep the chapter on screen.
     */
    public static void onFilterButtonRefreshed(MuscularAnatomyPresenter presenter, FilterTypeButtonWithInitial button) {
        // Reselects from the flag alone, so a rebuild reloads no muscles.
        button.getButton().setButtonSelected(button.isInitial());
    }

    public static void onFilterClick(MuscularAnatomyPresenter presenter, FilterDataModelMuscular chapter,
                                     FilterTypeButton button, View view) {
        // Tapping the chosen chapter again does nothing. Without a view the click is dropped and
        // currentId stays unchanged.
        if (chapter.getId().equals(presenter.currentId) || presenter.getView() == null) {
            return;
        }
        // Every button is cleared before the tapped one is selected, so exactly one stays
        // selected.
        presenter.getView().unselectFilterButtons();
        button.setButtonSelected(true);
        presenter.currentId = chapter.getId();
        presenter.showChapter();
    }

    public static void onPaymentItemClicked(MuscularAnatomyPresenter presenter) {
        // Does nothing without a view.
        if (presenter.getView() != null) {
            presenter.getView().launchIntent(PaymentActivity.prepareIntent(presenter.getContext(), true, false), false);
        }
    }

    /**
     * A chapter button with whether it is the chosen chapter's.
     */
    public static class FilterTypeButtonWithInitial {
        private final FilterTypeButton button;
        private final boolean initial;

        public FilterTypeButtonWithInitial(FilterTypeButton button, boolean initial) {
            this.button = button;
            this.initial = initial;
        }

        public FilterTypeButton getButton() {
            return button;
        }

        public boolean isInitial() {
            return initial;
        }
    }
}
