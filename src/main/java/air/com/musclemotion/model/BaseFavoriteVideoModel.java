/*
 * Builds favorites, folder entries and downloads for one video page from the single FavoriteItem
 * given to setVideo, and runs their server and Realm work with RxJava. Each chain subscribes on
 * the io scheduler and, except the sync in onFavoriteSyncDone, observes on the main thread. Its
 * subscription joins the composite disposable from BaseModel. Many static methods take the model
 * as an argument and either fill an ObservableEmitter with onNext then onComplete, or pass a
 * result to the presenter when getPresenter() is non-null. Whether the video is liked is read from
 * the static FavoritesCacheManager state, folder calls go through FoldersApiManager, and downloads
 * are written to Realm.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.common.tracking.MainPositiveEventsManager;
import air.com.musclemotion.common.tracking.PositiveExperience;
import air.com.musclemotion.entities.ActionCJ;
import air.com.musclemotion.entities.ActionPlaneCJ;
import air.com.musclemotion.entities.ActionVideo;
import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.SubItem;
import air.com.musclemotion.entities.SubJointCJ;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.entities.response.FavoritesListData;
import air.com.musclemotion.entities.response.FolderFile;
import air.com.musclemotion.entities.response.FolderResponse;
import air.com.musclemotion.entities.response.Folders;
import air.com.musclemotion.entities.response.SubJointsResponse;
import air.com.musclemotion.entities.response.SubMuscleEntity;
import air.com.musclemotion.interfaces.presenter.IVideoFavoritePA;
import air.com.musclemotion.network.api.FavoritesApiManager;
import air.com.musclemotion.network.api.FoldersApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.FavoritesCacheManager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * The favorite, folder and download side of a video page. The page's video is described once
 * (setVideo); a like, a folder entry or a download is made from that description, filled in from
 * the content kept in Realm (name, thumbnail) where the video belongs to a known item.
 */
public class BaseFavoriteVideoModel extends BaseModel<IVideoFavoritePA.MA> {

    private static final String TAG = "BaseFavoriteVideoModel";

    /**
     * Injected by the constructor's injector().inject(this) call, so these fields are null only
     * before that call returns.
     */
    @Inject
    public FavoritesApiManager favoritesApiManager;
    @Inject
    public FoldersApiManager foldersApiManager;
    @Inject
    public FavoritesCacheManager favoritesCacheManager;

    /**
     * Starts as an empty item, so methods called before setVideo read empty fields instead of
     * failing on null.
     */
    private FavoriteItem video = new FavoriteItem();
    @Nullable
    private String videoType;

    public BaseFavoriteVideoModel(IVideoFavoritePA.MA presenter) {
        super(presenter);
        // Injection comes after super(presenter), so nothing in the base constructor can use the
        // injected managers.
        injector().inject(this);
    }

    public void setVideo(@NonNull FavoriteItem video, @Nullable String videoType) {
        this.video = video;
        this.videoType = videoType;
    }

    // ---------------------------------------------------------------------------------------------
    // Favorite

    @SuppressWarnings("unchecked")
    public void loadFavoriteFlag() {
        // defer runs the load only on subscription, and so on the io scheduler. The flatMap takes
        // no data from the loaded list: it waits for it, then reads the flag for the page's item
        // id from the cache.
        getCompositeDisposable().add(Observable.defer(() -> (Observable<List<FavoriteItem>>) new ModelCallable(this, 0).call())
                .flatMap(favorites -> Observable.create((ObservableOnSubscribe<Boolean>)
                        new FavoriteVideoEmitter(this, video.getItemId(), video.getChapter(), 0)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteVideoEventConsumer(this, 4), new ResultConsumer(1)));
    }

    /**
     * Likes the page's video, or unlikes it when it is liked already.
     */
    @SuppressWarnings("unchecked")
    public void toggleFavorite() {
        // One failure handler serves both the like and the unlike path, and it is built from the
        // page's ids.
        FavoriteVideoFailureConsumer onFailure = new FavoriteVideoFailureConsumer(this, video.getItemId(),
                video.getVideoId(), video.getChapter(), video.getSection(), 0);
        // The choice rests on the local cache, not the server, so a cache that is not yet loaded
        // sends a like even when the server already holds one.
        if (FavoritesCacheManager.isFavorite(video.getItemId())) {
            getCompositeDisposable().add(favoritesApiManager.removeFavorite(video.getItemId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FavoriteVideoEventConsumer(this, 2), onFailure));
        } else {
            // The favorite is described first, inside defer, so the Realm lookups run on the io
            // thread and not on the caller's.
            getCompositeDisposable().add(Observable.defer(() -> (Observable<FavoriteItem>) new ModelCallable3(this,
                    video.getItemId(), video.getVideoId(), video.getChapter(), video.getSection(), 0).call())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FavoriteVideoEventConsumer(this, 1), onFailure));
        }
    }

    public static Observable<List<FavoriteItem>> getFavoritesRequest(BaseFavoriteVideoModel model) {
        return model.favoritesCacheManager.loadFavorites();
    }

    /**
     * The server's favorite stored under this item id, if there is one.
     */
    public static Observable<FavoriteItem> getVideoRequest(BaseFavoriteVideoModel model, String itemId) {
        // Downloads the whole favorites list and keeps the entries whose item id matches. No match
        // completes without any item, and duplicates on the server are all emitted.
        return model.favoritesApiManager.getFavorites()
                .flatMapIterable(FavoritesListData::getFavorites)
                .filter(item -> TextUtils.equals(itemId, item.getItemId()));
    }

    public static Observable<FavoriteItem> loadFavoriteItems(BaseFavoriteVideoModel model, String itemId, String videoId,
                                                             String chapter, String section) {
        // The Observable does nothing until subscribed, and each subscription builds the
        // description again.
        return Observable.create((ObservableOnSubscribe<FavoriteItem>) new FavoritesSubscriber(model, itemId, chapter, section, 0));
    }

    public static void emitFavoriteVideo(BaseFavoriteVideoModel model, String itemId, String chapter, ObservableEmitter emitter) {
        // Emits exactly one flag and then completes, so a flatMap into this always gets a single
        // value.
        emitter.onNext(FavoritesCacheManager.isFavorite(itemId));
        emitter.onComplete();
    }

    /**
     * The user's favorites of one chapter (and section, when given).
     */
    public static void emitFavoriteVideos(BaseFavoriteVideoModel model, String chapter, String section, ObservableEmitter emitter) {
        // Filters the cached list into a new list, so the emitted list never shares the cache's
        // own list.
        List<FavoriteItem> favorites = new ArrayList<>();
        for (FavoriteItem item : FavoritesCacheManager.getCachedFavorites()) {
            // A null or empty section matches every section, while the chapter must match exactly.
            // For example, chapter "theory" with section null yields every cached theory favorite.
            if (TextUtils.equals(chapter, item.getChapter()) && (TextUtils.isEmpty(section) || TextUtils.equals(section, item.getSection()))) {
                favorites.add(item);
            }
        }
        emitter.onNext(favorites);
        emitter.onComplete();
    }

    public static void loadFavoriteVideo(BaseFavoriteVideoModel model, String itemId, ObservableEmitter emitter) {
        // Delegates with the page's chapter and section, so only the item id can differ from the
        // page.
        loadFavoriteVideo(model, emitter, itemId, model.video.getChapter(), model.video.getSection());
    }

    /**
     * Describes the video as a favorite: from its theory item or skeletal or muscular action when
     * Realm holds one, otherwise from the page's own description.
     */
    public static void loadFavoriteVideo(BaseFavoriteVideoModel model, ObservableEmitter emitter, String itemId,
                                         String chapter, String section) {
        // The Realm is opened here and closed in finally on every path, including the early
        // returns from the try block.
        Realm realm = RealmHelper.get().getRealm();
        try {
            // Theory and exercise items are found by the item id argument, while skeletal and
            // muscular actions below are found by the page's video id.
            if ("theory".equals(chapter) || "exercise".equals(chapter)) {
                SubItem subItem = realm.where(SubItem.class).equalTo("id", itemId).findFirst();
                if (subItem != null) {
                    // copyFromRealm detaches the object, so its fields stay readable after the
                    // Realm is closed in finally.
                    new FavoriteVideoItemConsumer(model, emitter, itemId, chapter, section).accept(realm.copyFromRealm(subItem));
                    return;
                }
            } else if ("skeletal".equals(chapter)) {
                ActionPlaneCJ plane = realm.where(ActionPlaneCJ.class).equalTo("id", model.video.getVideoId()).findFirst();
                if (plane != null) {
                    new FavoriteVideoConsumer(model, emitter, itemId, 1).accept(realm.copyFromRealm(plane));
                    return;
                }
            } else if ("muscular".equals(chapter)) {
                ActionCJ action = realm.where(ActionCJ.class).equalTo("id", model.video.getVideoId()).findFirst();
                if (action != null) {
                    new FavoriteVideoConsumer(model, emitter, itemId, 0).accept(realm.copyFromRealm(action));
                    return;
                }
            }
        } catch (Exception e) {
            // A failure in a query or a consumer ends the call here; it does not fall back to
            // describeVideo.
            new FavoriteVideoErrorConsumer(emitter, 2).accept(e);
            return;
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        // Reached for any other chapter, or when Realm has no matching row. The page's own
        // description is emitted with the given ids.
        emitter.onNext(model.describeVideo(itemId, chapter, section));
        emitter.onComplete();
    }

    private FavoriteItem describeVideo(String itemId, String chapter, String section) {
        // The name, thumbnail and media URLs come from the page's video, while the ids, chapter
        // and section come from the arguments; the callers then overwrite what they know better.
        FavoriteItem item = new FavoriteItem(itemId, video.getVideoId(), chapter, section, video.getName());
        item.setThumbUrl(video.getThumbUrl());
        item.setVideoUrl(video.getVideoUrl());
        item.setAudioUrl(video.getAudioUrl());
        item.setSubtitlesUrl(video.getSubtitlesUrl());
        return item;
    }

    public static void onSubItemLoaded(BaseFavoriteVideoModel model, ObservableEmitter emitter, String itemId,
                                       String chapter, String section, SubItem subItem) {
        // An empty or null section is replaced by the sub item's own section, so a favorite from a
        // page without a section still carries one.
        FavoriteItem item = model.describeVideo(itemId, chapter, TextUtils.isEmpty(section) ? subItem.getSection() : section);
        item.setName(subItem.getName());
        item.setThumbUrl(subItem.getThumbUrl());
        // The three media URLs are replaced together and only when the sub item has a video URL,
        // so video, audio and subtitles always come from the same source.
        if (!TextUtils.isEmpty(subItem.getVideoUrl())) {
            item.setVideoUrl(subItem.getVideoUrl());
            item.setAudioUrl(subItem.getAudioUrl());
            item.setSubtitlesUrl(subItem.getSubtitlesUrl());
        }
        emitter.onNext(item);
        emitter.onComplete();
    }

    public static void onActionLoaded(BaseFavoriteVideoModel model, ObservableEmitter emitter, String itemId, ActionCJ action) {
        FavoriteItem item = model.describeVideo(itemId, model.video.getChapter(), model.video.getSection());
        // An empty action name keeps the page's name, but the thumbnail below is always taken from
        // the action, even when it is empty.
        if (!TextUtils.isEmpty(action.getName())) {
            item.setName(action.getName());
        }
        item.setThumbUrl(action.getThumbnailImageUrl());
        emitter.onNext(item);
        emitter.onComplete();
    }

    public static void onActionPlaneLoaded(BaseFavoriteVideoModel model, ObservableEmitter emitter, String itemId, ActionPlaneCJ plane) {
        FavoriteItem item = model.describeVideo(itemId, model.video.getChapter(), model.video.getSection());
        if (!TextUtils.isEmpty(plane.getName())) {
            item.setName(plane.getName());
        }
        item.setThumbUrl(plane.getThumbnailImageUrl());
        // The first of the plane's videos fills the media URLs only when the page gave no video
        // URL; a page URL always wins.
        if (TextUtils.isEmpty(item.getVideoUrl()) && plane.getVideosCJ() != null && !plane.getVideosCJ().isEmpty()) {
            ActionVideo first = plane.getVideosCJ().get(0);
            item.setVideoUrl(first.getVideoUrl());
            item.setAudioUrl(first.getAudioUrl());
            item.setSubtitlesUrl(first.getSubtitlesUrl());
        }
        emitter.onNext(item);
        emitter.onComplete();
    }

    /**
     * A video of the given kind (theory, action, origin, insertion) described as a favorite.
     */
    public static void subscribeFavoriteVideo(BaseFavoriteVideoModel model, String videoId, VideoData.VideoType type,
                                              ObservableEmitter emitter) {
        // The section becomes the string for the video type, or the page's section when the type
        // is null. The video id is then set to the argument, so one page can like any of its
        // videos.
        FavoriteItem item = model.describeVideo(model.video.getItemId(), model.video.getChapter(),
                type != null ? VideoData.getVideoTypeStringFromEnum(type) : model.video.getSection());
        item.setVideoId(videoId);
        emitter.onNext(item);
        emitter.onComplete();
    }

    public static void subscribeFavoriteSubMuscle(BaseFavoriteVideoModel model, SubMuscleEntity entity, String itemId,
                                                  ObservableEmitter emitter) {
        SubMuscleCJ subMuscle = entity.getSubMuscle();
        // Sub muscles always go under "muscular" with no section, whatever chapter the page has.
        FavoriteItem item = model.describeVideo(itemId, "muscular", null);
        if (subMuscle != null && !TextUtils.isEmpty(subMuscle.getName())) {
            item.setName(subMuscle.getName());
        }
        emitter.onNext(item);
        emitter.onComplete();
    }

    public static void subscribeFavoriteSubJoint(BaseFavoriteVideoModel model, SubJointsResponse response, String itemId,
                                                 ObservableEmitter emitter) {
        SubJointCJ subJoint = response.getSubJoint();
        // Sub joints always go under "skeletal" with no section; a missing sub joint leaves the
        // page's name and thumbnail.
        FavoriteItem item = model.describeVideo(itemId, "skeletal", null);
        if (subJoint != null) {
            if (!TextUtils.isEmpty(subJoint.getName())) {
                item.setName(subJoint.getName());
            }
            item.setThumbUrl(subJoint.getThumbUrl());
        }
        emitter.onNext(item);
        emitter.onComplete();
    }

    /**
     * The described video goes to the server as a new favorite.
     */
    public static void onFavoriteItem(BaseFavoriteVideoModel model, FavoriteItem item) {
        // The failure handler is built from the item's own ids, which may differ from the page's
        // when the item came from subscribeFavoriteVideo.
        model.getCompositeDisposable().add(model.favoritesApiManager.addFavorite(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteVideoEventConsumer(model, 2), new FavoriteVideoFailureConsumer(model,
                        item.getItemId(), item.getVideoId(), item.getChapter(), item.getSection(), 0)));
    }

    /**
     * A like answers with the stored favorite, an unlike with nothing. The cache follows, the page
     * learns the new state, and the cache is synced with the server afterwards.
     */
    public static void onFavoriteResponse(BaseFavoriteVideoModel model, Response response) {
        // An unsuccessful HTTP reply is turned into an error whose message carries the code, for
        // example "HTTP 404", and is reported against the page's ids.
        if (!response.isSuccessful()) {
            onFavoriteSaveError(model, model.video.getItemId(), model.video.getVideoId(), model.video.getChapter(),
                    model.video.getSection(), new IllegalStateException("HTTP " + response.code()));
            return;
        }
        // Any body that is not a FavoriteItem, including a null body, counts as unliked.
        boolean isFavorite = response.body() instanceof FavoriteItem;
        if (isFavorite) {
            FavoritesCacheManager.putFavorite((FavoriteItem) response.body());
        } else {
            new DispatchRunnable(model.video.getItemId(), 0).run();
        }
        new FavoriteVideoEventConsumer(model, 4).accept(isFavorite);
        // ignoreElements keeps only the completion or the error of the server refresh, and that
        // Completable is handed on without being subscribed here.
        new FavoriteVideoEventConsumer(model, 3).accept(model.favoritesCacheManager.refreshFromServer().ignoreElements());
    }

    public static void onFavoriteSyncDone(BaseFavoriteVideoModel model, Completable sync) {
        // There is no observeOn, so the completion action and the failure handler run on the io
        // thread.
        model.getCompositeDisposable().add(sync
                .subscribeOn(Schedulers.io())
                .subscribe(new VideoListAction(0), new FavoriteVideoFailureConsumer(model, model.video.getItemId(),
                        model.video.getVideoId(), model.video.getChapter(), model.video.getSection(), 1)));
    }

    public static void onFavoriteFlagChanged(BaseFavoriteVideoModel model, Boolean isFavorite) {
        if (model.getPresenter() != null) {
            // A null flag is shown as not liked.
            model.getPresenter().favoriteFlagChanged(Boolean.TRUE.equals(isFavorite));
        }
    }

    public static void removeFromCache(String itemId) {
        FavoritesCacheManager.removeFavorite(itemId);
    }

    public static void onFavoriteSaveError(BaseFavoriteVideoModel model, String itemId, String videoId, String chapter,
                                           String section, Throwable throwable) {
        model.handleError(throwable, null);
    }

    public static void onFavoriteSyncError(BaseFavoriteVideoModel model, String itemId, String videoId, String chapter,
                                           String section, Throwable throwable) {
        Logger.e(TAG, "favorites not synced after changing " + itemId, throwable);
    }

    public static void onFavoriteVideoError(BaseFavoriteVideoModel model, String itemId, Throwable throwable) {
        model.handleError(throwable, null);
    }

    public static void onFavoritesSynced() {
        Logger.d(TAG, "favorites synced");
    }

    public static void onAddFavoriteError(Throwable throwable) {
        Logger.e(TAG, "favorite not added", throwable);
    }

    public static void onRemoveFavoriteError(Throwable throwable) {
        Logger.e(TAG, "favorite not removed", throwable);
    }

    public static void emitFavoriteError(ObservableEmitter emitter, Throwable throwable) {
        emitter.tryOnError(throwable);
    }

    public static void emitFavoriteFailure(ObservableEmitter emitter, Throwable throwable) {
        emitter.tryOnError(throwable);
    }

    public static void emitFavoriteLoadError(ObservableEmitter emitter, Throwable throwable) {
        emitter.tryOnError(throwable);
    }

    // ---------------------------------------------------------------------------------------------
    // Folders

    public void loadFolders() {
        // Both the list and the failure go to event consumers on the main thread.
        getCompositeDisposable().add(foldersApiManager.getFolders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteVideoEventConsumer(this, 5), new FavoriteVideoEventConsumer(this, 6)));
    }

    @SuppressWarnings("unchecked")
    public void addToFolder(String folderId, String videoId, String itemId, String chapter) {
        // The folder entry is described on the io thread, then sent to the server. The reply
        // passes through FolderResponseSubscriber before the page hears of it, and each step runs
        // only after the one before succeeds.
        getCompositeDisposable().add(Observable.defer(() -> (Observable<FolderFile>) new ModelCallable3(this, folderId, videoId, itemId, chapter, 1).call())
                .flatMap(file -> foldersApiManager.addVideo(folderId, file))
                .flatMap(response -> Observable.create((ObservableOnSubscribe<FolderResponse>) new FolderResponseSubscriber(response, 0)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteVideoEventConsumer(this, 0), new FavoriteVideoEventConsumer(this, 6)));
    }

    /**
     * A folder made from the video page gets the page's video at once.
     */
    @SuppressWarnings("unchecked")
    public void createFolderWithVideo(String name) {
        // On success a second chain starts through addToFolder with the new folder's id and the
        // page's video; if the creation fails, no add is tried.
        getCompositeDisposable().add(foldersApiManager.createFolder(name)
                .flatMap(response -> Observable.create((ObservableOnSubscribe<FolderResponse>) new FolderResponseSubscriber(response, 0)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> addToFolder(response.getFolder().getId(), video.getVideoId(),
                        video.getItemId(), video.getChapter()), new FavoriteVideoEventConsumer(this, 6)));
    }

    /**
     * The page's video as a folder entry.
     */
    public static Observable<FolderFile> loadFolderItems(BaseFavoriteVideoModel model, String folderId, String videoId,
                                                         String itemId, String chapter) {
        // The favorite description supplies the name, thumbnail, section and media URLs, so a
        // folder entry matches what a like would store.
        return loadFavoriteItems(model, itemId, videoId, chapter, model.video.getSection()).map(item -> {
            FolderFile file = new FolderFile();
            // The id joins folder and video, for example "f1" and "v9" give "f1:v9".
            file.realmSet$id(folderId + ":" + videoId);
            file.realmSet$assetId(videoId);
            file.realmSet$itemId(itemId);
            file.realmSet$chapter(chapter);
            // The section comes from the description, which may be the sub item's section when the
            // page had none.
            file.realmSet$section(item.getSection());
            file.realmSet$name(item.getName());
            file.realmSet$thumbnailImage(item.getThumbUrl());
            file.realmSet$videoUrl(item.getVideoUrl());
            file.realmSet$audioUrl(item.getAudioUrl());
            file.realmSet$subtitlesUrl(item.getSubtitlesUrl());
            return file;
        });
    }

    public static void saveFolderResponse(FolderResponse response, ObservableEmitter emitter) {
        // The folder is stored before it is emitted, so later steps in the chain run after the
        // store.
        MyFoldersModel.storeFolder(response.getFolder());
        emitter.onNext(response);
        emitter.onComplete();
    }

    public static void onFoldersLoaded(BaseFavoriteVideoModel model, Folders folders) {
        if (model.getPresenter() != null) {
            model.getPresenter().foldersLoaded(folders.getFolders());
        }
    }

    public static void onFolderResponse(BaseFavoriteVideoModel model, FolderResponse response) {
        if (model.getPresenter() != null) {
            model.getPresenter().videoAddedToFolder(response.getFolder());
        }
    }

    public static void onFolderError(BaseFavoriteVideoModel model, Throwable throwable) {
        Logger.e(TAG, "folder request failed", throwable);
        if (model.getPresenter() != null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            model.getPresenter().folderError(String.valueOf(throwable.getMessage()));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Download

    /**
     * Download taps count towards the up-sell offer.
     */
    public void trackDownloadClick() {
        // A new events manager is made on each tap from the app's preferences and provider.
        new MainPositiveEventsManager(App.getApp().getPreferences(), App.getApp().getPositiveExperienceProvider())
                .trackEvent(new PositiveExperience[]{PositiveExperience.DOWNLOAD_BUTTON_CLICK});
    }

    /**
     * Records the page's video as a download; the page then caches its files.
     */
    public void addDownload() {
        // fromCallable runs the Realm write on the io thread; its result or its exception reaches
        // the event consumers on the main thread.
        getCompositeDisposable().add(Observable.fromCallable(this::saveDownload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteVideoEventConsumer(this, 7), new FavoriteVideoEventConsumer(this, 8)));
    }

    private Download saveDownload() {
        Download download = new Download();
        // The download takes the page's item id as its id, and every field comes from the page's
        // description, not from Realm.
        download.setId(video.getItemId());
        download.setName(video.getName());
        download.setVideoId(video.getVideoId());
        download.setChapter(video.getChapter());
        download.setSection(video.getSection());
        // The video type is the one given to setVideo and may be null.
        download.setVideoType(videoType);
        download.setThumbUrl(video.getThumbUrl());
        download.setVideoUrl(video.getVideoUrl());
        download.setAudioUrl(video.getAudioUrl());
        download.setSubtitlesUrl(video.getSubtitlesUrl());
        // The creation time is the current wall-clock time in milliseconds.
        download.setCreatedAt(System.currentTimeMillis());
        Realm realm = RealmHelper.get().getRealm();
        try {
            // The insert is wrapped in a transaction because Realm allows writes only inside one.
            realm.beginTransaction();
            realm.insertOrUpdate(download);
            realm.commitTransaction();
        } finally {
            // The Realm is closed even when the write throws, and the exception then reaches the
            // failure consumer.
            RealmHelper.get().closeRealm(realm);
        }
        return download;
    }

    public static void onDownloadLoaded(BaseFavoriteVideoModel model, Download download) {
        if (model.getPresenter() != null) {
            model.getPresenter().downloadCreated(download);
        }
    }
}
