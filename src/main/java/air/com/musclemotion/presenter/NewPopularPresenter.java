/*
 * Passes a feed request from the view to the model and the model's video list back to the view.
 * The view picks the feed by number, and the model gets it by name.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.model.INewPopularMA;
import air.com.musclemotion.interfaces.presenter.INewPopularPA;
import air.com.musclemotion.interfaces.view.INewPopularVA;
import air.com.musclemotion.model.NewPopularModel;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Feeds one home list from the stored "new" or "popular" feed.
 */
public class NewPopularPresenter extends BasePresenter<INewPopularVA, INewPopularMA>
        implements INewPopularPA.VA, INewPopularPA.MA {

    public NewPopularPresenter(@NonNull INewPopularVA view) {
        super(view);
    }

    @Override
    public INewPopularMA createModelInstance() {
        return new NewPopularModel(this);
    }

    @Override
    public void loadFeed(int feedType) {
        // Feed type 0 asks for "new". Any other number, e.g. 1 or -1, asks for "popular". With no
        // model controller the request is dropped.
        if (getModelController() != null) {
            getModelController().loadNewPopular(feedType == 0 ? "new" : "popular");
        }
    }

    @Override
    public void feedLoaded(List<VideoItem> items) {
        // Items that arrive after the view is gone are dropped.
        if (getView() != null) {
            getView().showItems(items);
        }
    }
}
