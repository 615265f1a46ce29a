/*
 * Shows the origin and insertion of one part. loadPart asks the model for the part, and partLoaded
 * stores it, shows its two texts and starts the picture chain. The chain downloads the origin
 * picture and, when there is one, the insertion picture. It decodes both on an io thread and hands
 * them, with a cache file, to a MultiArgSubscriber. The result is observed on the main thread. The
 * static methods take the presenter or the bitmaps as arguments: writeBitmapsToFile draws and
 * saves the combined picture, and onImageLoaded drops pictures of a part that is no longer
 * current.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.common.tracking.MultiArgSubscriber;
import air.com.musclemotion.entities.PartCJ;
import air.com.musclemotion.interfaces.model.IOriginInsertionMA;
import air.com.musclemotion.interfaces.presenter.IOriginInsertionPA;
import air.com.musclemotion.interfaces.view.IOriginInsertionVA;
import air.com.musclemotion.model.OriginInsertionModel;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.utils.SurfaceDataManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

/**
 * The origin and insertion of the chosen part: the texts, one picture with the insertion drawn
 * over the origin, and the origin video.
 */
public class OriginInsertionPresenter extends PullToRefreshPresenter<IOriginInsertionVA, IOriginInsertionMA>
        implements IOriginInsertionPA.VA, IOriginInsertionPA.MA {

    /**
     * Filled by injector().inject(this) in the constructor; partLoaded fetches the picture files
     * through it.
     */
    @Inject
    public ContentApiManager contentApi;

    /**
     * The part last passed to partLoaded, null until then. onImageLoaded compares its id, and the
     * click handlers do nothing while it is null.
     */
    @Nullable
    private PartCJ part;
    /**
     * Passed to openOriginVideo as it stands; it stays null unless setMuscleName was called.
     */
    @Nullable
    private String muscleName;

    public OriginInsertionPresenter(IOriginInsertionVA view) {
        super(view);
        injector().inject(this);
    }

    @Override
    public IOriginInsertionMA createModelInstance() {
        return new OriginInsertionModel(this);
    }

    public void setMuscleName(@Nullable String muscleName) {
        this.muscleName = muscleName;
    }

    @Override
    public void loadPart(String partId) {
        // An empty or null id sends no request.
        if (getModelController() != null && !TextUtils.isEmpty(partId)) {
            getModelController().loadSelectedPart(partId, getContext());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void partLoaded(PartCJ part) {
        // The part is stored before the view check, so later clicks and picture checks see it even
        // if the view was briefly gone.
        this.part = part;
        if (getView() == null) {
            return;
        }
        getView().showTexts(part.getOrigin(), part.getInsertion());
        Context context = getContext();
        // With no context or no origin picture URL there is nothing to draw, so the view is told
        // to show no image.
        if (context == null || TextUtils.isEmpty(part.getOriginImageUrl())) {
            getView().showImage(null);
            return;
        }
        // The file name carries the part id, so each part gets its own cache file; part "12", for
        // example, is written to origin_insertion_12.png in the cache directory.
        File combined = new File(context.getCacheDir(), "origin_insertion_" + part.getId() + ".png");
        // Clearing the composite first stops a picture still loading for an earlier part before
        // the new chain is added.
        getCompositeSubscription().clear();
        // The origin file is fetched first. With no insertion URL the pair holds null in second
        // place; otherwise the insertion file is fetched and paired with it. The downloads and
        // decoding are subscribed on io, and the result is observed on the main thread.
        getCompositeSubscription().add(contentApi.receiveFile(context, part.getOriginImageUrl())
                .flatMap(origin -> TextUtils.isEmpty(part.getInsertionImageUrl())
                        ? Observable.just(new File[]{origin, null})
                        : contentApi.receiveFile(context, part.getInsertionImageUrl()).map(insertion -> new File[]{origin, insertion}))
                .flatMap(files -> Observable.create(new MultiArgSubscriber(decode(files[0]), decode(files[1]), 7, combined)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterResultConsumer(3, this, part.getId()), new PresenterDispatchConsumer(this, 6)));
    }

    @Nullable
    private static Bitmap decode(@Nullable File file) {
        // A null file, or a path that is not a regular file such as a directory, gives null
        // without a decode attempt.
        return file == null || !file.isFile() ? null : SurfaceDataManager.decodeImage(file.getPath());
    }

    /**
     * Draws the insertion picture over the origin one, saves the result and emits it. Without an
     * origin picture the stream fails.
     */
    public static void writeBitmapsToFile(@Nullable Bitmap origin, @Nullable Bitmap insertion, File file,
                                          ObservableEmitter<Bitmap> emitter) {
        if (origin == null) {
            emitter.onError(new IOException("No origin picture"));
            return;
        }
        // A mutable ARGB_8888 copy is needed because a Canvas draws only into a mutable bitmap;
        // the origin bitmap itself is left as it is.
        Bitmap combined = origin.copy(Bitmap.Config.ARGB_8888, true);
        if (insertion != null) {
            // The insertion is stretched to exactly the origin's size and drawn from the top-left.
            // A 200×100 insertion over a 400×400 origin, for example, is scaled to 400×400 and
            // covers it fully.
            new Canvas(combined).drawBitmap(Bitmap.createScaledBitmap(insertion, combined.getWidth(), combined.getHeight(), true), 0, 0, null);
        }
        // A failed write is only logged: the combined picture is still emitted, though the cache
        // file may then be missing or partial.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Android ignores the quality value for that format.
            combined.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.e("OriginInsertionPresenter", "writeBitmapsToFile", e);
        }
        emitter.onNext(combined);
        emitter.onComplete();
    }

    /**
     * A picture of a part the user has since left is dropped.
     */
    public static void onImageLoaded(OriginInsertionPresenter presenter, String partId, Bitmap bitmap) {
        // A picture is not shown if it arrives with no current part, with a part id that differs
        // from the current part's, or with no view.
        if (presenter.part != null && partId.equals(presenter.part.getId()) && presenter.getView() != null) {
            presenter.getView().showImage(bitmap);
        }
    }

    public static void onImageLoadError(OriginInsertionPresenter presenter, Throwable throwable) {
        // Any failure, including the missing origin picture, clears the view's image so that no
        // earlier picture stays.
        Logger.e("OriginInsertionPresenter", "picture", throwable);
        if (presenter.getView() != null) {
            presenter.getView().showImage(null);
        }
    }

    @Override
    public void onImageClicked() {
        // Nothing happens before a part has loaded.
        if (part != null && getView() != null) {
            getView().showInfo();
        }
    }

    @Override
    public void onOriginVideoClicked() {
        if (part != null && getView() != null) {
            // The video, audio and subtitle URLs are passed as the part holds them, and may be
            // empty.
            getView().openOriginVideo(muscleName, part.getOriginVideoUrl(), part.getOriginAudioUrl(), part.getOriginSubtitlesUrl());
        }
    }
}
