/*
 * Loads the categories of one theory section and shows them as a list of rows. onViewCreated locks
 * the UI and asks the model for the section given at construction. categoriesLoaded runs the
 * conversion as an Observable: emitTheoryItems builds the rows, and onTheoryItemsLoaded unlocks
 * the UI and hands the rows to the view. A failure in that Observable is wrapped in an AppError
 * and passed to onError.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.Category;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.model.ITheoryScreenMA;
import air.com.musclemotion.interfaces.presenter.ITheoryScreenPA;
import air.com.musclemotion.interfaces.view.ITheoryScreenVA;
import air.com.musclemotion.model.TheoryScreenModel;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chapters of one theory section, named by its content key ("asanas", "myofascial",
 * "therapeutic_asanas"); the drawer is handled by the base.
 */
public class TheoryScreenPresenter extends DrawerBasePresenter<ITheoryScreenVA, ITheoryScreenMA>
        implements ITheoryScreenPA.VA, ITheoryScreenPA.MA {

    private final String section;

    public TheoryScreenPresenter(@NonNull ITheoryScreenVA view, String section) {
        super(view);
        this.section = section;
    }

    @Override
    public ITheoryScreenMA createModelInstance() {
        return new TheoryScreenModel(this);
    }

    public String getSection() {
        return section;
    }

    @Override
    public void onViewCreated() {
        if (getView() != null) {
            getView().lockUi();
        }
        if (getModelController() != null) {
            // The UI was locked just above and stays locked until onTheoryItemsLoaded runs, so a
            // load that never answers leaves the screen locked.
            getModelController().loadData(section);
        }
    }

    @Override
    public void categoriesLoaded(List<Category> categories) {
        // The subscription is added to the presenter's composite subscription, and any error is
        // wrapped in an AppError.
        getCompositeSubscription().add(Observable.create(new ListOnSubscribe(categories, 1))
                .subscribe(new PresenterDispatchConsumer(this, 7), throwable -> onError(new AppError((Throwable) throwable))));
    }

    /**
     * One row per chapter; a tap opens the chapter with its section.
     */
    @SuppressWarnings("unchecked")
    public static void emitTheoryItems(List items, ObservableEmitter emitter) {
        // An empty category list still emits one empty list, so the view is still unlocked and
        // shown.
        List<VideoItem> videoItems = new ArrayList<>();
        for (Category category : (List<Category>) items) {
            // The category id fills both id arguments, and the video-only fields stay empty (null,
            // false, 0). Only the name and the image are carried over.
            VideoItem item = new VideoItem(category.getId(), category.getId(), category.getName(), null, null,
                    false, 0, category.getImageUrl());
            item.setSection(category.getSection());
            item.setSubType("category");
            videoItems.add(item);
        }
        // Emits exactly one list and then completes.
        emitter.onNext(videoItems);
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void onTheoryItemsLoaded(TheoryScreenPresenter presenter, List items) {
        if (presenter.getView() != null) {
            // The UI is unlocked before the rows are shown. If the view is already gone, nothing
            // happens.
            presenter.getView().unlockUi();
            presenter.getView().showItems((List<VideoItem>) items);
        }
    }
}
