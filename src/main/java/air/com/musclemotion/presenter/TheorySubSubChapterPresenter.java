/*
 * Lists the items of a theory sub-chapter and keeps their likes up to date. loadData stores id,
 * type and mode, shows the initial state and asks the model. subCategoryLoaded keeps the detail
 * and emits one VideoItem per SubItem for the view. A like flips the item, goes to a
 * FavoritePresenter created on first use, and is saved in the model. A second Observable then
 * rebuilds the view's current list with the new state. Errors on both paths are only logged.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.SubCategoryDetail;
import air.com.musclemotion.entities.SubItem;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.ITheorySubSubChapterPA;
import air.com.musclemotion.interfaces.view.ITheorySubSubChapterVA;
import air.com.musclemotion.model.TheorySubSubChapterModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the videos and exercises of a theory sub-chapter and sends their likes to the favorites.
 */
public class TheorySubSubChapterPresenter extends PullToRefreshPresenter<ITheorySubSubChapterVA, TheorySubSubChapterModel>
        implements ITheorySubSubChapterPA.VA, ITheorySubSubChapterPA.MA {
    private static final String TAG = "TheorySubSubChapterPresenter";

    /**
     * id, type and mode are set only by loadData. syncFinishedSuccessfully reuses them, so a sync
     * that ends before any loadData passes nulls to the model.
     */
    private String id;
    private String type;
    private String mode;
    @Nullable
    private SubCategoryDetail subCategoryDetail;
    /**
     * The item whose like was just changed, with its new state, until the list shows it.
     */
    @Nullable
    private VideoItem likedItem;
    /**
     * Created on the first like and released in onDestroy.
     */
    @Nullable
    private FavoritePresenter favoritePresenter;

    public TheorySubSubChapterPresenter(@NonNull ITheorySubSubChapterVA view) {
        super(view);
    }

    @Override
    public TheorySubSubChapterModel createModelInstance() {
        return new TheorySubSubChapterModel(this);
    }

    @Override
    public void loadData(String id, String type, String mode) {
        this.id = id;
        this.type = type;
        this.mode = mode;
        if (getView() != null) {
            getView().showInitialState();
        }
        if (getModelController() != null) {
            getModelController().loadData(id, type, mode);
        }
    }

    @Override
    public void syncFinishedSuccessfully() {
        // A sync reloads with the last arguments, which also resets the view to its initial state.
        loadData(id, type, mode);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subCategoryLoaded(SubCategoryDetail subCategoryDetail) {
        this.subCategoryDetail = subCategoryDetail;
        getCompositeSubscription().add(Observable.create(new TheorySubSubChapterOnSubscribe(this, 0))
                .subscribe(new TheorySubSubChapterConsumer(this, 0), new ErrorHandlerConsumer(3)));
    }

    /**
     * The like flips; the favorites (and through them the server) and the cached item keep it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onLikeClicked(VideoItem item) {
        // The new state is computed before the item is changed. For example, an item with
        // isLiked() false gives liked true.
        boolean liked = !item.isLiked();
        if (favoritePresenter == null) {
            favoritePresenter = new FavoritePresenter(injector());
        }
        // Exercise items are filed under "exercise" and every other item under the screen's mode
        // string.
        String category = SubItem.TYPE_EXERCISE.equals(item.getSubType()) ? "exercise" : mode;
        favoritePresenter.changeFavorite(liked, item.getItemId(), item.getTitle(), category, "theory_list");
        if (getModelController() != null) {
            // The model is keyed by item.getId(), while the favorites call above uses
            // item.getItemId().
            getModelController().saveLiked(item.getId(), liked);
        }
        likedItem = item;
        // The item object itself is changed, so the view's list may already hold the new state
        // before the reload runs.
        likedItem.setLiked(liked);
        getCompositeSubscription().add(Observable.create(new TheorySubSubChapterOnSubscribe(this, 1))
                .subscribe(new TheorySubSubChapterConsumer(this, 1), new ErrorHandlerConsumer(4)));
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, and only if a like ever created it.
        if (favoritePresenter != null) {
            favoritePresenter.release();
        }
        super.onDestroy();
    }

    public static void emitItems(TheorySubSubChapterPresenter presenter, ObservableEmitter emitter) {
        List<VideoItem> items = new ArrayList<>();
        // A null detail emits an empty list instead of failing.
        if (presenter.subCategoryDetail != null) {
            for (SubItem subItem : presenter.subCategoryDetail.getItems()) {
                items.add(subItem.toVideoItem());
            }
        }
        emitter.onNext(items);
        emitter.onComplete();
    }

    /**
     * The shown list with the changed like applied.
     */
    public static void emitReloadedItems(TheorySubSubChapterPresenter presenter, ObservableEmitter emitter) {
        List<VideoItem> items = new ArrayList<>();
        // Rebuilds from what the view shows now rather than from subCategoryDetail, which keeps
        // any other changes already made to the shown rows. Without a view, an empty list is
        // emitted.
        List<VideoItem> current = presenter.getView() != null ? presenter.getView().getCurrentItems() : null;
        if (current != null) {
            for (VideoItem item : current) {
                // Rows are matched by getId(). Every row with the same id as the liked item gets
                // its state.
                if (presenter.likedItem != null && presenter.likedItem.getId().equals(item.getId())) {
                    item.setLiked(presenter.likedItem.isLiked());
                }
                items.add(item);
            }
        }
        emitter.onNext(items);
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void onItemsLoaded(TheorySubSubChapterPresenter presenter, List items) {
        if (presenter.getView() != null) {
            presenter.getView().displayItems((List<VideoItem>) items);
        }
    }

    @SuppressWarnings("unchecked")
    public static void onItemsReloaded(TheorySubSubChapterPresenter presenter, List items) {
        // Cleared even when the view is gone, so the next like starts from a clean state.
        presenter.likedItem = null;
        if (presenter.getView() != null) {
            presenter.getView().refreshCurrentItems((List<VideoItem>) items);
        }
    }

    public static void onLoadError(Throwable throwable) {
        // Errors are only logged under TAG and the view gets no error state.
        Logger.e(TAG, "onLoadError", throwable);
    }

    public static void onReloadError(Throwable throwable) {
        Logger.e(TAG, "onReloadError", throwable);
    }
}
