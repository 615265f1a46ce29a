/*
 * One class that implements a task-completion listener, an Observable source and a theory click
 * listener over a BasePresenter. Each callback casts that presenter to a different subclass.
 * onComplete always uses FavoriteVideoPresenter and onTheoryClick always uses
 * MyDownloadsPresenter, whatever the selector. Only subscribe reads the selector.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.view.adapters.VideoAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class VideoClickAndCompleteHandler implements OnCompleteListener, ObservableOnSubscribe, VideoAdapter.TheoryClickListener {
    public final int selector;
    /**
     * The runtime type must match the callback that actually fires, because each one casts to its
     * own presenter type.
     */
    public final BasePresenter presenter;

    public VideoClickAndCompleteHandler(BasePresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(Task task) {
        FavoriteVideoPresenter.onVideoTaskComplete((FavoriteVideoPresenter) this.presenter, task);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (selector) {
            // Selectors 1 and 2 pick favorites and overview. Selector 0 and any other value fall
            // to the sub-chapter source.
            case 1:
                FavoritesByCategoryPresenter.emitCategoryItems((FavoritesByCategoryPresenter) this.presenter, emitter);
                return;
            case 2:
                MuscularOverviewPresenter.emitOverviewItems((MuscularOverviewPresenter) this.presenter, emitter);
                return;
            case 0:
            default:
                TheorySubChapterPresenter.emitSubChapterItems((TheorySubChapterPresenter) this.presenter, emitter);
        }
    }

    @Override
    public final void onTheoryClick(VideoItem theoryItem) {
        MyDownloadsPresenter.onDownloadClick((MyDownloadsPresenter) this.presenter, theoryItem);
    }
}
