/*
 * Lists the videos of one folder from the copy kept in Realm. The static steps read the folder's
 * files and sort them by index, turn each file into a VideoItem, replace cachedVideos with the
 * result and hand the list to the presenter. loadVideos chains these steps so the Realm reads run
 * on the io scheduler and the presenter is called on the main thread. loadActionPlanes finds the
 * stored action planes behind the folder's skeletal files. emitFolderVideos stores a folder that
 * the server returned so its videos can be listed.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.ActionPlaneCJ;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.entities.response.FolderFile;
import air.com.musclemotion.interfaces.presenter.IMyFoldersPA;
import air.com.musclemotion.realm.RealmHelper;

import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The videos of one folder, read from the folder kept in Realm and turned into list items in the
 * order the user added them.
 */
public class FolderVideosListModel extends BaseModel<IMyFoldersPA.MA> {

    private static final String TAG = "FolderVideosListModel";

    /**
     * Written only by saveFolderVideos, under a lock on the list itself; getCachedVideos returns a
     * new list, so a caller's changes never reach the cache.
     */
    private final List<VideoItem> cachedVideos = new ArrayList<>();

    public FolderVideosListModel(IMyFoldersPA.MA presenter) {
        super(presenter);
    }

    @SuppressWarnings("unchecked")
    public void loadVideos(String folderId) {
        // The order matters: the files are read and sorted, then converted, then cached, and only
        // then delivered. subscribe takes three handlers: one for the list, one for errors and one
        // for completion.
        getCompositeDisposable().add(Observable.create((ObservableOnSubscribe<List<FolderFile>>) new ModelSubscriber(folderId, 2))
                .flatMap(files -> Observable.create((ObservableOnSubscribe<List<VideoItem>>) new ListSubscriber(files, 4)))
                .flatMap(videos -> Observable.create((ObservableOnSubscribe<List<VideoItem>>) new ModelDataDispatcher(10, this, videos)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FolderVideosListConsumer(this, 0), new FolderVideosListConsumer(this, 1),
                        new VideoListAction(1)));
    }

    public List<VideoItem> getCachedVideos() {
        return new ArrayList<>(cachedVideos);
    }

    /**
     * The folder's files, in the order they were added.
     */
    public static void loadFolderVideos(String folderId, ObservableEmitter emitter) {
        // The Realm is closed in finally even if the query throws; copyFromRealm detaches the
        // files so they can still be read after the close and on other threads.
        Realm realm = RealmHelper.get().getRealm();
        List<FolderFile> files = new ArrayList<>();
        try {
            ExerciseFolder folder = realm.where(ExerciseFolder.class).equalTo("id", folderId).findFirst();
            if (folder != null) {
                files.addAll(realm.copyFromRealm(folder.getFiles()));
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        // The sort runs on the detached copies, after the Realm is closed; indexes 3, 1, 2 come
        // out as 1, 2, 3. An unknown folder id gives an empty list, not an error.
        Collections.sort(files, Comparator.comparingInt(FolderFile::getIndex));
        emitter.onNext(files);
        emitter.onComplete();
    }

    /**
     * Turns folder files into list items that open like the other video lists.
     */
    public static void loadVideoItems(List files, ObservableEmitter emitter) {
        List<VideoItem> videos = new ArrayList<>();
        for (Object object : files) {
            FolderFile file = (FolderFile) object;
            // The item type comes from typeOf, so a file whose chapter is "muscular" becomes a
            // type 5 item.
            VideoItem video = new VideoItem(file.getAssetId(), file.getItemId(), file.getName(), "", "",
                    false, typeOf(file.getChapter()), file.getThumbnailImage());
            video.setAssetUrl(file.getVideoUrl());
            video.setAudioUrl(file.getAudioUrl());
            video.setSubtitlesUrl(file.getSubtitlesUrl());
            video.setVideoChapter(file.getChapter());
            video.setSection(file.getSection());
            videos.add(video);
        }
        emitter.onNext(videos);
        emitter.onComplete();
    }

    /**
     * The skeletal action planes behind the skeletal videos of a folder.
     */
    public static void loadActionPlanes(String folderId, ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        List<ActionPlaneCJ> planes = new ArrayList<>();
        try {
            ExerciseFolder folder = realm.where(ExerciseFolder.class).equalTo("id", folderId).findFirst();
            if (folder != null) {
                for (FolderFile file : folder.getFiles()) {
                    // Only files in the "skeletal" chapter that have an asset id are looked up,
                    // with the asset id used as the plane's id; a missing plane is skipped, so the
                    // list can be shorter than the folder.
                    ActionPlaneCJ plane = "skeletal".equals(file.getChapter()) && file.getAssetId() != null
                            ? realm.where(ActionPlaneCJ.class).equalTo("id", file.getAssetId()).findFirst()
                            : null;
                    if (plane != null) {
                        planes.add(realm.copyFromRealm(plane));
                    }
                }
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onNext(planes);
        emitter.onComplete();
    }

    /**
     * Keeps a folder the server returned, so its videos can be listed.
     */
    public static void emitFolderVideos(ExerciseFolder folder, CompletableEmitter emitter) {
        MyFoldersModel.storeFolder(folder);
        // Completion is signalled only once storeFolder has returned.
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void saveFolderVideos(FolderVideosListModel model, List videos, ObservableEmitter emitter) {
        // Clear and addAll happen under one lock, so the whole list is replaced in a single step.
        synchronized (model.cachedVideos) {
            model.cachedVideos.clear();
            model.cachedVideos.addAll(videos);
        }
        emitter.onNext(videos);
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void onFolderVideosLoaded(FolderVideosListModel model, List videos) {
        // With no presenter attached, the loaded list is dropped; it is still kept in
        // cachedVideos.
        if (model.getPresenter() != null) {
            model.getPresenter().folderVideosLoaded(videos);
        }
    }

    public static void onLoadError(Throwable throwable) {
        Logger.e(TAG, "folder videos not loaded", throwable);
    }

    public static void onCompleted() {
        Logger.d(TAG, "folder videos loaded");
    }

    /**
     * The video item type of a chapter: theory 0, exercise 4, muscular 5, skeletal 6.
     */
    static int typeOf(String chapter) {
        // A switch on a null String throws NullPointerException, so null is handled first and gets
        // the same type 0 as any unknown chapter.
        if (chapter == null) {
            return 0;
        }
        switch (chapter) {
            case "exercise":
                return 4;
            case "muscular":
                return 5;
            case "skeletal":
                return 6;
            default:
                return 0;
        }
    }
}
