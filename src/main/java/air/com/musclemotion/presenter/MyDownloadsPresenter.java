/*
 * Shows the user's finished downloads and plays or removes them. onViewCreated asks the model for
 * the offline state and, for a non-guest, the download list. downloadsLoaded turns each Download
 * into a VideoItem and hands a VideoAdapter to the view. Clicks are handled by a
 * VideoClickAndCompleteHandler built with 0, and long clicks open the delete dialog. downloadsMode
 * and isFromSplash are set from outside and steer the player intent and the warning view.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.interfaces.model.IMyDownloadsMA;
import air.com.musclemotion.interfaces.presenter.IMyDownloadsPA;
import air.com.musclemotion.interfaces.view.IMyDownloadsVA;
import air.com.musclemotion.model.MyDownloadsModel;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.DownloadsMode;
import air.com.musclemotion.view.activities.TheoryVideoActivity;
import air.com.musclemotion.view.adapters.VideoAdapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the downloads screen: the finished downloads, playing one from the cache (offline when
 * there is no server), removing one, and the offline state of the screen.
 */
public class MyDownloadsPresenter extends PullToRefreshPresenter<IMyDownloadsVA, IMyDownloadsMA> implements IMyDownloadsPA.VA, IMyDownloadsPA.MA {

    /**
     * Whether the screen was opened from the splash screen; the online warning shows only then.
     */
    private boolean isFromSplash;
    /**
     * Offline until the model reports a mode, and passed unchanged into the player intent.
     */
    private DownloadsMode downloadsMode = DownloadsMode.OFFLINE_MODE;

    public MyDownloadsPresenter(@NonNull IMyDownloadsVA view) {
        super(view);
    }

    @Override
    public IMyDownloadsMA createModelInstance() {
        return new MyDownloadsModel(this);
    }

    @Override
    public void setIsFromSplash(boolean isFromSplash) {
        this.isFromSplash = isFromSplash;
    }

    /**
     * A guest has no downloads: the guest message shows instead of the list.
     */
    @Override
    public void onViewCreated() {
        if (getView() == null || getModelController() == null) {
            return;
        }
        // Runs before the guest check, so guests get the offline check too.
        getModelController().checkOfflineState();
        if (App.getApp().isGuest()) {
            getView().showGuestErrorInfo();
            return;
        }
        // Unlocked again in downloadsLoaded.
        getView().lockUi();
        getModelController().loadDownloads();
    }

    @Override
    public void downloadsLoaded(List<Download> downloads) {
        if (getView() == null) {
            return;
        }
        getView().unlockUi();
        // A fresh adapter with its listeners is built on every load.
        VideoAdapter<VideoItem> adapter = new VideoAdapter<>(getView().getContext());
        adapter.setClickListener(new VideoClickAndCompleteHandler(this, 0));
        adapter.setLongClickListener(item -> {
            if (getView() != null) {
                getView().showDeleteVideoDialog(item);
            }
        });
        List<VideoItem> items = new ArrayList<>();
        for (Download download : downloads) {
            items.add(toVideoItem(download));
        }
        adapter.setItems(items);
        // An empty list still hands the adapter over, to the empty-state view.
        if (items.isEmpty()) {
            getView().showEmptyState(adapter);
        } else {
            getView().showItems(adapter);
        }
    }

    /**
     * onDownloadClick later reads the asset url, chapter and section set here.
     */
    private static VideoItem toVideoItem(Download download) {
        VideoItem item = new VideoItem(download.getVideoId(), download.getId(), download.getName(), null, null,
                false, 0, download.getThumbUrl());
        item.setAssetUrl(download.getVideoUrl());
        item.setAudioUrl(download.getAudioUrl());
        item.setSubtitlesUrl(download.getSubtitlesUrl());
        item.setVideoChapter(download.getChapter());
        item.setSection(download.getSection());
        return item;
    }

    /**
     * Plays the download from the cache; the page's network buttons follow the offline state.
     */
    public static void onDownloadClick(MyDownloadsPresenter presenter, VideoItem item) {
        // A download without a video url cannot be played and is ignored.
        if (presenter.getView() == null || TextUtils.isEmpty(item.getAssetUrl())) {
            return;
        }
        // The context is passed as an Activity only when it is one, and null otherwise.
        App.logFirebaseAnalytics("view_item", "item_id", item.getItemId(),
                presenter.getView().getContext() instanceof Activity ? (Activity) presenter.getView().getContext() : null,
                "my_downloads", null);
        VideoData videoData = item.getVideoData();
        presenter.getView().launchIntent(TheoryVideoActivity.prepareIntent(presenter.getView().getContext(), videoData,
                item.getVideoChapter(), item.getSection(), item.getTitle(), presenter.downloadsMode), false);
    }

    @Override
    public void onDeleteVideoAccepted(VideoItem videoItem) {
        AppModernDialogBuilder.isShowDeleteDownloadDialog = false;
        if (getView() != null) {
            // The view learns which item is being removed before it locks. removeDownload is sent
            // even when the view is gone.
            getView().onItemSelected(videoItem.getItemId());
            getView().lockUi();
        }
        if (getModelController() != null) {
            getModelController().removeDownload(videoItem.getItemId());
        }
    }

    /**
     * Back online after an offline start: the app starts again with its content.
     */
    @Override
    public void onInternetWarningClicked() {
        App.getApp().restartFromSplashScreen();
    }

    @Override
    public void onlineStateChanged(boolean isOnline) {
        if (getView() != null) {
            // While offline the drawer is locked. The warning shows only when online and opened
            // from the splash screen.
            getView().lockDrawer(!isOnline);
            getView().displayWarningView(isOnline && isFromSplash);
        }
    }

    @Override
    public void downloadsModeChanged(DownloadsMode mode) {
        downloadsMode = mode;
    }

    @Override
    public void syncFinishedSuccessfully() {
        // Posted to the handler rather than run directly.
        handler.post(new PullToRefreshRunnable(this, 0));
    }

    public static void refreshDownloads(MyDownloadsPresenter presenter) {
        // A refresh is a full onViewCreated, guest check included.
        presenter.onViewCreated();
    }
}
