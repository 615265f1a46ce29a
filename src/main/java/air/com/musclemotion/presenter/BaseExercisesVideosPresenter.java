package air.com.musclemotion.presenter;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.entities.TaskDispatcher;
import air.com.musclemotion.entities.Video;
import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.presenter.IBaseExercisesVideosPA;
import air.com.musclemotion.interfaces.view.IExerciseVA;
import air.com.musclemotion.interfaces.view.IExerciseVideosVA;
import air.com.musclemotion.view.fragments.ExerciseVideosFragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a videos page of the exercise player. It takes the page's list (the stages or the
 * mistakes) from the loaded exercise, keeps the playable videos, and opens the page on the video
 * the screen was asked for, or the first one. A video picked from the page is reported to the
 * screen, which tracks it.
 */
public class BaseExercisesVideosPresenter<V extends IExerciseVideosVA> extends BasePresenter<V, IBaseMA>
        implements IBaseExercisesVideosPA.VA {

    private List<Video> videos = new ArrayList<>();

    public BaseExercisesVideosPresenter(@NonNull V view) {
        super(view);
    }

    @Nullable
    @Override
    public IBaseMA createModelInstance() {
        return null;
    }

    @Override
    public void onViewCreated() {
        IExerciseVA screen = getScreen();
        AssetExtendedEJ exercise = screen != null ? screen.getCachedExercise() : null;
        if (exercise == null) {
            if (getView() != null) getView().showEmptyView();
            return;
        }
        String specificVideoId = screen.getSpecificVideoId();
        getCompositeSubscription().add(Observable.create(new TaskDispatcher(4, this, exercise))
                .flatMap(list -> Observable.create(new ListOnSubscribe((List) list, 0)).toList().toObservable())
                .flatMap(playable -> {
                    videos = (List<Video>) playable;
                    return Observable.create(new TaskDispatcher(3, specificVideoId, playable));
                })
                .subscribe(new PresenterResultConsumer(0, this, exercise), new PresenterDispatchConsumer(this, 1)));
    }

    @Override
    public void onVideoSelected(int position) {
        if (position < 0 || position >= videos.size() || getView() == null) return;
        getView().showVideos(videos, position);
        IExerciseVA screen = getScreen();
        if (screen != null) {
            String videoId = videos.get(position).getId();
            if (ExerciseVideosFragment.TYPE_MISTAKE.equals(getView().getVideosType())) {
                screen.mistakeVideoSelected(videoId);
            } else {
                screen.exerciseVideoSelected(videoId);
            }
        }
    }

    @Nullable
    private IExerciseVA getScreen() {
        return getView() != null && getView().getContext() instanceof IExerciseVA
                ? (IExerciseVA) getView().getContext() : null;
    }

    /**
     * Emits the playable videos of the list one by one: those with a video to play.
     */
    public static void emitVideoItems(List items, ObservableEmitter emitter) {
        for (Object item : items) {
            if (!TextUtils.isEmpty(((Video) item).getAssetUrl())) {
                emitter.onNext(item);
            }
        }
        emitter.onComplete();
    }

    public static void onVideosLoadError(BaseExercisesVideosPresenter<?> presenter, Throwable throwable) {
        presenter.onError(new AppError(throwable));
    }

    public static void onAssetPositionLoaded(BaseExercisesVideosPresenter<?> presenter, AssetExtendedEJ exercise,
                                             Integer position) {
        if (presenter.getView() == null) return;
        if (presenter.videos.isEmpty()) {
            presenter.getView().showEmptyView();
        } else {
            presenter.getView().showVideos(presenter.videos, position);
        }
    }

    /**
     * Emits the position of the requested video in the list, or 0 when it is not there.
     */
    public static void emitRequestedVideoPosition(String specificVideoId, List videos, ObservableEmitter emitter) {
        int position = 0;
        for (int i = 0; i < videos.size(); i++) {
            if (((Video) videos.get(i)).getId() != null && ((Video) videos.get(i)).getId().equals(specificVideoId)) {
                position = i;
                break;
            }
        }
        emitter.onNext(position);
        emitter.onComplete();
    }

    /**
     * Emits the exercise's list for this page: its mistakes or its stages (never null).
     */
    public static void emitPageVideos(BaseExercisesVideosPresenter<?> presenter, AssetExtendedEJ exercise,
                                      ObservableEmitter emitter) {
        boolean mistakes = presenter.getView() != null
                && ExerciseVideosFragment.TYPE_MISTAKE.equals(presenter.getView().getVideosType());
        List<Video> list = mistakes ? exercise.getMistakeVideos() : exercise.getCorrectVideos();
        emitter.onNext(list != null ? new ArrayList<>(list) : new ArrayList<Video>());
        emitter.onComplete();
    }
}
