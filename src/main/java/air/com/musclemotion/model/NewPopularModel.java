package air.com.musclemotion.model;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.NewsItem;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.model.INewPopularMA;
import air.com.musclemotion.interfaces.presenter.INewPopularPA;
import air.com.musclemotion.realm.RealmHelper;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a home feed from Realm, where the precache stores it, as list rows that know how to open
 * their item. The list is read again whenever the precache stores the feed anew.
 */
public class NewPopularModel extends BaseModel<INewPopularPA.MA> implements INewPopularMA {
    /**
     * Video item type of an exercise; the screen opens every other item by its chapter.
     */
    public static final int TYPE_EXERCISE = 2;
    private static final int TYPE_MUSCULAR = 5;
    private static final int TYPE_SKELETAL = 6;

    /**
     * Held so that its change listener stays registered while the feed is shown.
     */
    private RealmResults<NewsItem> watchedItems;
    private String currentType;

    public NewPopularModel(INewPopularPA.MA presenter) {
        super(presenter);
    }

    @Override
    public void loadNewPopular(String type) {
        getCompositeDisposable().clear();
        currentType = type;
        watchFeed(type);
        getCompositeDisposable().add(Observable.create(new ModelDataDispatcher(14, this, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelResultConsumer(this, 6), new ResultConsumer(10)));
    }

    private void watchFeed(String type) {
        Realm realm = RealmHelper.get().getRealm();
        watchedItems = realm.where(NewsItem.class).equalTo("type", type).findAll();
        // A listener of a feed shown earlier stays registered until it is collected, so it checks
        // that its feed is still the one on screen.
        watchedItems.addChangeListener(items -> {
            if (type.equals(currentType)) {
                reload(type);
            }
        });
        RealmHelper.get().closeRealm(realm);
    }

    private void reload(String type) {
        getCompositeDisposable().add(Observable.create(new ModelDataDispatcher(14, this, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelResultConsumer(this, 6), new ResultConsumer(10)));
    }

    /**
     * Newest first.
     */
    public static void loadNewPopular(NewPopularModel model, String type, ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        List<NewsItem> newsItems;
        try {
            newsItems = realm.copyFromRealm(realm.where(NewsItem.class).equalTo("type", type).findAll());
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        List<NewsItem> sorted = new ArrayList<>(newsItems);
        Collections.sort(sorted, (first, second) -> Long.compare(second.getDate(), first.getDate()));
        List<VideoItem> videoItems = new ArrayList<>();
        for (NewsItem newsItem : sorted) {
            videoItems.add(toVideoItem(newsItem));
        }
        emitter.onNext(videoItems);
        emitter.onComplete();
    }

    /**
     * A feed item points at one piece of content; the id that is set tells which chapter opens
     * it, and the screens read that id from theoryId (or mmplanId, or itemId for an exercise).
     */
    public static VideoItem toVideoItem(NewsItem newsItem) {
        VideoItem videoItem = new VideoItem(newsItem.getId(), newsItem.getId(), newsItem.getTitle(),
                newsItem.getSubtitle(), "", false, 0, newsItem.getImageUrl());
        videoItem.setSection(newsItem.getSection());
        videoItem.setPaid(newsItem.isPaid());
        if (!TextUtils.isEmpty(newsItem.getExerciseId())) {
            videoItem.setType(TYPE_EXERCISE);
            videoItem.setItemId(newsItem.getExerciseId());
            videoItem.setVideoChapter("exercise");
        } else if (!TextUtils.isEmpty(newsItem.getMuscularId())) {
            videoItem.setType(TYPE_MUSCULAR);
            videoItem.setItemId(newsItem.getMuscularId());
            videoItem.setTheoryId(newsItem.getMuscularId());
            videoItem.setVideoChapter("muscular");
        } else if (!TextUtils.isEmpty(newsItem.getSkeletalId())) {
            videoItem.setType(TYPE_SKELETAL);
            videoItem.setItemId(newsItem.getSkeletalId());
            videoItem.setTheoryId(newsItem.getSkeletalId());
            videoItem.setVideoChapter("skeletal");
        } else if (!TextUtils.isEmpty(newsItem.getMmplanId())) {
            videoItem.setItemId(newsItem.getMmplanId());
            videoItem.setMmplanId(newsItem.getMmplanId());
            videoItem.setVideoChapter("mmplan");
        } else {
            videoItem.setItemId(newsItem.getTheoryId());
            videoItem.setTheoryId(newsItem.getTheoryId());
            videoItem.setVideoChapter("theory");
        }
        return videoItem;
    }

    @SuppressWarnings("unchecked")
    public static void handleList(NewPopularModel model, List list) {
        if (model.getPresenter() != null) {
            model.getPresenter().feedLoaded(list);
        }
    }

    public static void onLoadError(Throwable throwable) {
        Logger.e("NewPopularModel", "loadNewPopular", throwable);
    }
}
