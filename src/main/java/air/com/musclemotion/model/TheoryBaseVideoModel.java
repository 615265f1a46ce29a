/*
 * Serves the video screen. A theory video is looked up in cached Realm data and requested from the
 * server only when the cache has no playable copy. The page's download record is read and deleted
 * through detached Realm copies, and the cached media files are removed afterwards. Watching a
 * video sends chapter- or section-specific events to the tracker. Every Realm opened here is
 * closed in a finally block, and the presenter callbacks here first check that the presenter is
 * still attached.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.common.tracking.MainPositiveEventsManager;
import air.com.musclemotion.common.tracking.PositiveExperience;
import air.com.musclemotion.entities.ActionPlaneCJ;
import air.com.musclemotion.entities.ActionVideo;
import air.com.musclemotion.entities.SubCategoryDetail;
import air.com.musclemotion.entities.SubItem;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.interfaces.presenter.ITheoryVideoPA;
import air.com.musclemotion.network.api.TheoryApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.CacheFileUtils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The video screen's model: finds a theory video by id (cached item first, the server otherwise),
 * keeps track of the page's download record and reports watched videos to the positive-experience
 * tracker.
 */
public class TheoryBaseVideoModel extends BaseModel<ITheoryVideoPA.MA> {
    private static final String TAG = "TheoryBaseVideoModel";

    @Inject
    public TheoryApiManager theoryApiManager;
    @Inject
    public MainPositiveEventsManager tracker;

    public TheoryBaseVideoModel(ITheoryVideoPA.MA presenter) {
        super(presenter);
        // Injection has to follow super(presenter), since loadVideo, the server lookup and
        // trackVideoConsumed all use the injected fields.
        injector().inject(this);
    }

    @SuppressWarnings("unchecked")
    public void loadVideo(String theoryId, String section, @Nullable String senderId) {
        // The cache step completes empty when no cached item has a video URL. switchIfEmpty then
        // subscribes to the deferred fallback, so the fallback is built and run only on a cache
        // miss.
        getCompositeDisposable().add(Observable.create(new TheoryVideoEmitter(this, theoryId, section, senderId, 0))
                .switchIfEmpty(Observable.defer(new ModelCallable(this, theoryId, section, senderId, 6)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TheoryVideoConsumer(this, 0), new ModelErrorConsumer(this, theoryId, section, senderId, 6)));
    }

    @SuppressWarnings("unchecked")
    public void checkDownloaded(String itemId) {
        // The lookup runs on the io scheduler because it opens Realm. An empty or null id counts
        // as not downloaded.
        getCompositeDisposable().add(Observable.fromCallable(() -> findDownload(itemId) != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TheoryVideoConsumer(this, 2), new TheoryVideoConsumer(this, 3)));
    }

    /**
     * The record goes at once; its files are deleted in the background.
     */
    @SuppressWarnings("unchecked")
    public void removeDownload(String itemId) {
        // removeStoredDownload deletes the record synchronously and returns a Completable for the
        // file deletion, which doOnNext hands on. The map then reads Realm again, so after a
        // successful removal false reaches the presenter.
        getCompositeDisposable().add(Observable.fromCallable(() -> removeStoredDownload(itemId))
                .doOnNext(new ResultConsumer(14))
                .map(filesDeletion -> findDownload(itemId) != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TheoryVideoConsumer(this, 1), new TheoryVideoConsumer(this, 3)));
    }

    /**
     * A video watched far enough counts for the rating prompt and the up-sell offer of its
     * chapter.
     */
    public void trackVideoConsumed(String chapter, @Nullable String section, String title) {
        PositiveExperience rating;
        PositiveExperience subscription;
        // Chapter is checked before section. A muscular video opened under the asanas section
        // therefore still counts as muscular, and any chapter and section that match nothing fall
        // back to the theory events.
        if ("muscular".equals(chapter)) {
            rating = PositiveExperience.MUSCULAR_VIDEO_WATCH;
            subscription = PositiveExperience.MUSCULAR_VIDEO_WATCH_FOR_SUBSCRIPTION;
        } else if ("skeletal".equals(chapter)) {
            rating = PositiveExperience.SKELETAL_VIDEO_WATCH;
            subscription = PositiveExperience.SKELETAL_VIDEO_WATCH_FOR_SUBSCRIPTION;
        } else if ("asanas".equals(section)) {
            rating = PositiveExperience.ASANAS_VIDEO_WATCH;
            subscription = PositiveExperience.ASANAS_VIDEO_WATCH_FOR_SUBSCRIPTION;
        } else if ("therapeutic_asanas".equals(section) || "therapeutics".equals(section)) {
            rating = PositiveExperience.THERAPEUTIC_VIDEO_WATCH;
            subscription = PositiveExperience.THERAPEUTIC_VIDEO_WATCH_FOR_SUBSCRIPTION;
        } else if ("myofascial".equals(section)) {
            rating = PositiveExperience.MYOFASCIAL_RELEASE_VIDEO_WATCH;
            subscription = PositiveExperience.MYOFASCIAL_RELEASE_VIDEO_WATCH_FOR_SUBSCRIPTION;
        } else if ("postural".equals(section)) {
            rating = PositiveExperience.POSTURAL_VIDEO_WATCH;
            subscription = PositiveExperience.POSTURAL_VIDEO_WATCH_FOR_SUBSCRIPTION;
        } else {
            rating = PositiveExperience.THEORY_VIDEO_WATCH;
            subscription = PositiveExperience.THEORY_VIDEO_WATCH_FOR_SUBSCRIPTION;
        }
        // Every consumed video also counts toward the positive-feedback combination, whatever its
        // chapter, and the title goes with the events.
        tracker.trackEvent(new PositiveExperience[]{rating, subscription,
                PositiveExperience.POSITIVE_FEEDBACK_AND_VIDEO_WATCH}, title);
        // The days-after-first-launch combination is sent as its own call, with an extra false
        // argument, apart from the three events above.
        tracker.trackEvent(new PositiveExperience[]{
                PositiveExperience.DAYS_AFTER_FIRST_LAUNCH_AND_PRICING_WATCH_AND_VIDEO_WATCH}, false, title);
    }

    /**
     * The item from the server, with the section it was opened under when the server gives none.
     */
    public static ObservableSource<SubItem> loadVideo(TheoryBaseVideoModel model, String theoryId, String section,
                                                     @Nullable String senderId) {
        // The server's section wins. The section the screen was opened under fills in only when
        // the response has none; for example, an empty section with "postural" passed in becomes
        // "postural".
        return model.theoryApiManager.getDetails(theoryId, senderId).map(response -> {
            SubItem item = response.getItem();
            if (TextUtils.isEmpty(item.getSection())) {
                item.setSection(section);
            }
            return item;
        });
    }

    /**
     * A failed connection offers to try again.
     */
    public static void onLoadVideoFailed(TheoryBaseVideoModel model, String theoryId, String section,
                                         @Nullable String senderId, Throwable throwable) {
        // The retry action repeats loadVideo with the same arguments, so a retry starts again from
        // the cache step. It returns null only to satisfy the callable shape.
        model.handleError(throwable, () -> {
            model.loadVideo(theoryId, section, senderId);
            return null;
        });
    }

    public static void emitTheoryVideo(TheoryBaseVideoModel model, String theoryId, String section, String senderId,
                                       ObservableEmitter emitter) {
        // senderId plays no part in the cache path; only the server request uses it.
        subscribeTheoryVideo(model, theoryId, section, emitter);
    }

    /**
     * The playable theory videos of a cached sub-chapter, in their order.
     */
    public static void emitTheoryVideos(TheoryBaseVideoModel model, String subCategoryId, String section, String senderId,
                                        ObservableEmitter emitter) {
        // Items are copied out with copyFromRealm inside the try, because the finally block closes
        // this Realm before anything is emitted.
        Realm realm = AppHelpers.getRefreshedRealm();
        List<SubItem> videos = new ArrayList<>();
        try {
            SubCategoryDetail detail = realm.where(SubCategoryDetail.class).equalTo("id", subCategoryId).findFirst();
            if (detail != null) {
                for (SubItem item : realm.copyFromRealm(detail).getItems()) {
                    // Only theory-type items not marked coming soon are kept, in their stored
                    // order. A missing sub-chapter yields an empty list rather than an error.
                    if (SubItem.TYPE_THEORY.equals(item.getType()) && !item.isComingsoon()) {
                        videos.add(item);
                    }
                }
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        // By the time subscribers see the list, the Realm is already closed, so only detached
        // copies can be emitted.
        emitter.onNext(videos);
        emitter.onComplete();
    }

    /**
     * The item cached with its sub-chapter, if any; completes empty otherwise.
     */
    @SuppressWarnings("unchecked")
    public static void subscribeTheoryVideo(TheoryBaseVideoModel model, String theoryId, String section,
                                            ObservableEmitter emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            SubItem item = realm.where(SubItem.class).equalTo("id", theoryId).findFirst();
            // A cached item without a video URL counts as a miss. The stream then completes empty,
            // and the server path in loadVideo takes over.
            if (item != null && !TextUtils.isEmpty(item.getVideoUrl())) {
                SubItem copy = realm.copyFromRealm(item);
                // This uses the same section fallback as the server path, so cached and fetched
                // items are filled in alike.
                if (TextUtils.isEmpty(copy.getSection())) {
                    copy.setSection(section);
                }
                emitter.onNext(copy);
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        // Completion is reached with or without an item. An exception from the query is turned
        // into onError by Observable.create.
        emitter.onComplete();
    }

    /**
     * The videos of a cached action (joint movement), as the video screen plays them.
     */
    @SuppressWarnings("unchecked")
    public static void loadAction(String actionId, ObservableEmitter emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        List<VideoData> videos = new ArrayList<>();
        try {
            ActionPlaneCJ action = realm.where(ActionPlaneCJ.class).equalTo("id", actionId).findFirst();
            if (action != null) {
                // One VideoData is built per stored video of the action, each tagged with the
                // action id and the ACTION video type. An unknown action id gives an empty list.
                for (ActionVideo video : realm.copyFromRealm(action).getVideosCJ()) {
                    VideoData videoData = new VideoData(video.getVideoUrl(), video.getId(), video.getAudioUrl(),
                            action.getName(), video.getSubtitlesUrl());
                    videoData.setItemId(actionId);
                    videoData.setVideoType(VideoData.getVideoTypeStringFromEnum(VideoData.VideoType.ACTION));
                    videos.add(videoData);
                }
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onNext(videos);
        emitter.onComplete();
    }

    public static void subscribeCompletable(Completable completable) {
        // The Completable runs on the io scheduler outside the model's composite, and its failures
        // are only logged.
        completable.subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> Logger.e(TAG, "subscribeCompletable", throwable));
    }

    public static void onTheorySubItem(TheoryBaseVideoModel model, SubItem item) {
        if (model.getPresenter() != null) {
            // The single item becomes a one-element list, with its name passed as the title.
            model.getPresenter().onVideosLoaded(Collections.singletonList(item.toVideoData()), item.getName());
        }
    }

    /**
     * After a removal: whether the record is still there.
     */
    public static void onDownloadRemoved(TheoryBaseVideoModel model, Boolean downloaded) {
        // Removal reuses the check callback, so the screen just receives the downloaded state that
        // remains after the deletion.
        if (model.getPresenter() != null) {
            model.getPresenter().onDownloadChecked(downloaded);
        }
    }

    public static void onDownloadChecked(TheoryBaseVideoModel model, Boolean downloaded) {
        if (model.getPresenter() != null) {
            model.getPresenter().onDownloadChecked(downloaded);
        }
    }

    public static void onTheoryError(TheoryBaseVideoModel model, Throwable throwable) {
        model.handleError(throwable, null);
    }

    @Nullable
    private static Download findDownload(String itemId) {
        // Empty or null ids return null before any Realm is opened, which callers read as not
        // downloaded.
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            Download download = realm.where(Download.class).equalTo("id", itemId).findFirst();
            // A copy is returned because the finally block closes the Realm, after which a managed
            // object could no longer be read.
            return download == null ? null : realm.copyFromRealm(download);
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    /**
     * Deletes the record and hands back the deletion of its cached files.
     */
    private static Completable removeStoredDownload(String itemId) {
        // The record is read first as a detached copy, so its URLs stay known after the record is
        // deleted.
        Download download = findDownload(itemId);
        if (download == null) {
            // With nothing stored, an already-complete Completable is returned and no files are
            // touched.
            return Completable.complete();
        }
        Realm realm = RealmHelper.get().getRealm();
        try {
            realm.beginTransaction();
            // Every record with this id is deleted inside one transaction, which is committed
            // before the Realm closes.
            realm.where(Download.class).equalTo("id", itemId).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        return Completable.fromAction(() -> {
            // Each of the three URLs maps to a cached file. Empty URLs and absent files are
            // skipped, and a failed delete is logged without stopping the other deletions.
            for (String url : new String[]{download.getVideoUrl(), download.getAudioUrl(), download.getSubtitlesUrl()}) {
                if (!TextUtils.isEmpty(url)) {
                    File file = CacheFileUtils.getCachedFile(App.getApp(), url);
                    if (file.exists() && !file.delete()) {
                        Logger.e(TAG, "Could not delete " + file);
                    }
                }
            }
        });
    }
}
