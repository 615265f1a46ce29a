/*
 * Presenter for the theory video screen. loadVideo locks the UI, remembers the section and asks
 * the model for the videos. onVideosLoaded unlocks the UI and shows them. A watched video is
 * reported to the model with the chapter fixed at construction and the latest section. Download
 * checks and removals go to the model, and the answer goes back to the view through
 * onDownloadChecked.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.presenter.ITheoryVideoPA;
import air.com.musclemotion.interfaces.view.ITheoryVideoVA;
import air.com.musclemotion.model.TheoryBaseVideoModel;
import air.com.musclemotion.model.VideoData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The video screen's presenter: loads a video named only by its id, follows the page's download
 * record and reports watched videos.
 */
public class TheoryVideoPresenter extends BasePresenter<ITheoryVideoVA, TheoryBaseVideoModel>
        implements ITheoryVideoPA.VA, ITheoryVideoPA.MA {

    private final String chapter;
    /**
     * Starts from the constructor value and is replaced by each loadVideo, so a later report uses
     * the section of the last video loaded.
     */
    @Nullable
    private String section;

    public TheoryVideoPresenter(@NonNull ITheoryVideoVA view, String chapter, @Nullable String section) {
        super(view);
        this.chapter = chapter;
        this.section = section;
    }

    @Override
    public TheoryBaseVideoModel createModelInstance() {
        return new TheoryBaseVideoModel(this);
    }

    @Override
    public void loadVideo(String theoryId, String section, String senderId) {
        this.section = section;
        if (getView() != null) {
            // The UI stays locked until onVideosLoaded, even when the model is missing and no load
            // is started.
            getView().lockUi();
        }
        if (getModelController() != null) {
            getModelController().loadVideo(theoryId, section, senderId);
        }
    }

    @Override
    public void onVideosLoaded(List<VideoData> videos, String title) {
        if (getView() != null) {
            getView().unlockUi();
            getView().showVideos(videos, title);
        }
    }

    @Override
    public void onVideoConsumed(String videoId, String title) {
        if (getModelController() != null) {
            // The title comes from the callback, while the chapter and section come from this
            // presenter's fields.
            getModelController().trackVideoConsumed(chapter, section, title);
        }
    }

    @Override
    public void checkDownloaded(String itemId) {
        if (getModelController() != null) {
            getModelController().checkDownloaded(itemId);
        }
    }

    @Override
    public void removeDownload(String itemId) {
        if (getModelController() != null) {
            getModelController().removeDownload(itemId);
        }
    }

    @Override
    public void onDownloadChecked(boolean downloaded) {
        if (getView() != null) {
            // The view only updates its downloaded state. Calling removeDownload does not trigger
            // this callback in the code shown here.
            getView().updateIsDownloaded(downloaded);
        }
    }
}
