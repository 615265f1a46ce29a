/*
 * Loads one exercise for the presenter in a fixed order: a player step, then a sub-muscle refresh
 * when DataManager reports the stored set as stale, then the exercise from Realm or the server,
 * then its muscle lists resolved from stored items. All of this runs on an io thread, and the
 * result reaches the presenter on the main thread. Server responses are written to Realm with a
 * mode, sync time and language. The public static methods let other classes reach the private
 * load, save, query and notify steps, and turn their exceptions into emitter errors or handleError
 * calls.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.tracking.PositiveExperience;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.entities.MuscleGroups;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.response.Exercise;
import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.interfaces.model.IExerciseMA;
import air.com.musclemotion.interfaces.presenter.IExercisePA;
import air.com.musclemotion.network.NetworkConnectionManager;
import air.com.musclemotion.network.api.ExercisesApiManager;
import air.com.musclemotion.network.api.MuscularApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.realm.RealmString;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import javax.inject.Inject;

public class ExerciseModel extends BaseExercisePlayerModel<IExercisePA.MA> implements IExerciseMA {

    /**
     * These are filled by the injector call in the constructor, and none of the load or save paths
     * works before that call.
     */
    @Inject public NetworkConnectionManager networkManager;
    @Inject public ExercisesApiManager exercisesApi;
    @Inject public MuscularApiManager muscularApi;
    @Inject public DataManager dataManager;

    public ExerciseModel(IExercisePA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    public final void release() {

    }

    @Override
    public void checkInternetConnection(String tag) {
        // Reports the current network state back with the caller's tag unchanged; nothing is sent
        // while no presenter is attached.
        if (getPresenter() != null) getPresenter().internetConnectionStatus(networkManager.isNetworkAvailable(), tag);
    }

    @Override
    public void loadExercise(final String videoId, final String tag, final String exerciseId,
                             @Nullable final String language) {

        // The player subscriber runs first, and whatever it emits starts the sub-muscle freshness
        // check, so every later stage runs once for each of its emissions.
        Disposable disposable = Observable.create((ObservableOnSubscribe<Completable>) new ExercisePlayerSubscriber(this, videoId, 2))
                .flatMap(new Function<Completable, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Completable response) throws Exception {
                        // Asks whether the sub-muscles stored under this key need refreshing;
                        // saveMuscleItemsToDB writes its sync time under the same key.
                        return dataManager.isNeedUpdateFromServer("muscular/submuscles");
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Completable>>() {
                    @Override
                    public ObservableSource<Completable> apply(Boolean needUpdateFromServer) throws Exception {
                        if(needUpdateFromServer){
                            // Fresh sub-muscles go through ReplaceSubMusclesFunction, which ends
                            // in saveMuscleItemsToDB and so records a new sync time; otherwise an
                            // already finished Completable lets the chain continue at once.
                            return muscularApi.getSubMuscles()
                                    .flatMap(new ReplaceSubMusclesFunction(ExerciseModel.this));
                        } else {
                            return Observable.just(Completable.complete());
                        }
                    }
                })
                .onErrorResumeNext(new ExercisesErrorEvent())
                .flatMap(new Function<Completable, ObservableSource<AssetExtendedEJ>>() {
                    @Override
                    public ObservableSource<AssetExtendedEJ> apply(Completable response) throws Exception {
                        // The incoming Completable is not used; it only marks that the earlier
                        // stages have finished.
                        return getActualExercise(videoId, exerciseId, language);
                    }
                })
                .flatMap(new Function<AssetExtendedEJ, ObservableSource<AssetExtendedEJ>>() {
                             @Override
                             public ObservableSource<AssetExtendedEJ> apply(AssetExtendedEJ assetExtendedEJ)
                                     throws Exception {

                                 // This also runs on the io thread, which keeps the Realm lookups
                                 // for the muscle lists off the main thread.
                                 fillMuscleItems(assetExtendedEJ);

                                 // The exercise passes through unchanged after its lists are
                                 // filled in place; the subscriber then matches the tag, not
                                 // videoId, against the exercise's correct and mistake videos.
                                 return Observable.just(assetExtendedEJ);
                             }
                         }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        assetExtendedEJ -> notifyExerciseLoaded(tag, assetExtendedEJ),
                        throwable -> handleError(throwable, () -> {
                            // retries the whole load
                            loadExercise(videoId, tag, exerciseId, language);
                            // The retry callback has no value to give back, so it returns null
                            // once the new load has been started.
                            return null;
                        }));

        // The subscription joins the model's composite disposable with its other work.
        getCompositeDisposable().add(disposable);
    }

    @Override
    public void trackMistakeVideo(String lastEventLabel) {
        // Sends two tracking events that carry the same label; the second call also passes false.
        tracker.trackEvent(new PositiveExperience[]{PositiveExperience.EXERCISES_MISTAKES_VIDEO_WATCH,
                PositiveExperience.POSITIVE_FEEDBACK_AND_VIDEO_WATCH}, lastEventLabel);

        tracker.trackEvent(new PositiveExperience[]{
                        PositiveExperience.DAYS_AFTER_FIRST_LAUNCH_AND_PRICING_WATCH_AND_VIDEO_WATCH},
                false, lastEventLabel);
    }

    /**
     * Turns each of the four muscle-group id lists into unmanaged MuscleItemCJ copies, found by
     * their id field in Realm. Ids with no stored item are skipped, and a null or empty id list
     * gives an empty list, so each of the four setters gets a non-null list. Example: target ids a
     * and b with only a stored give a one-item targets list. A null exercise or null muscle groups
     * return early and leave the lists as they were.
     */
    public final void fillMuscleItems(AssetExtendedEJ assetExtendedEJ) {
        if (assetExtendedEJ == null) return;

        MuscleGroups muscleGroups = assetExtendedEJ.getMuscleGroups();
        if (muscleGroups == null) return;

        Realm realm = AppHelpers.getRefreshedRealm();

        String[] stringsArray = stringsFromRealmStrings(muscleGroups.getTargets());
        if (stringsArray != null) {
            ArrayList<MuscleItemCJ> targets = new ArrayList<>();
            for (String str : stringsArray) {
                MuscleItemCJ tmpMuscleItem = AppHelpers.findFirstEqualTo(realm, MuscleItemCJ.class, "id", str);

                // copyFromRealm gives an unmanaged copy, so the item stays readable after the
                // result moves to the main thread.
                if (tmpMuscleItem != null) targets.add(realm.copyFromRealm(tmpMuscleItem));
            }

            assetExtendedEJ.setTargets(targets);
        } else {
            // A missing id list and an empty one both end here, because stringsFromRealmStrings
            // returns null for either.
            assetExtendedEJ.setTargets(new ArrayList<MuscleItemCJ>());
        }

        // The synergists, stabilizers and lengthenings below repeat the same lookup and reuse the
        // array variable.
        stringsArray = stringsFromRealmStrings(muscleGroups.getSynergists());
        if (stringsArray != null) {
            ArrayList<MuscleItemCJ> synergists = new ArrayList<>();
            for (String str : stringsArray) {
                MuscleItemCJ tmpMuscleItem = AppHelpers.findFirstEqualTo(realm, MuscleItemCJ.class, "id", str);

                if (tmpMuscleItem != null) synergists.add(realm.copyFromRealm(tmpMuscleItem));
            }

            assetExtendedEJ.setSynergists(synergists);
        } else {
            assetExtendedEJ.setSynergists(new ArrayList<MuscleItemCJ>());
        }

        stringsArray = stringsFromRealmStrings(muscleGroups.getStabilizers());
        if (stringsArray != null) {
            ArrayList<MuscleItemCJ> stabilizers = new ArrayList<>();
            for (String str : stringsArray) {
                MuscleItemCJ tmpMuscleItem = AppHelpers.findFirstEqualTo(realm, MuscleItemCJ.class, "id", str);

                if (tmpMuscleItem != null) stabilizers.add(realm.copyFromRealm(tmpMuscleItem));
            }

            assetExtendedEJ.setStabilizers(stabilizers);
        } else {
            assetExtendedEJ.setStabilizers(new ArrayList<MuscleItemCJ>());
        }

        stringsArray = stringsFromRealmStrings(muscleGroups.getLengthenings());
        if (stringsArray != null) {
            ArrayList<MuscleItemCJ> lengthenings = new ArrayList<>();
            for (String str : stringsArray) {
                MuscleItemCJ tmpMuscleItem = AppHelpers.findFirstEqualTo(realm, MuscleItemCJ.class, "id", str);

                if (tmpMuscleItem != null) lengthenings.add(realm.copyFromRealm(tmpMuscleItem));
            }

            assetExtendedEJ.setLengthenings(lengthenings);
        } else {
            assetExtendedEJ.setLengthenings(new ArrayList<MuscleItemCJ>());
        }
    }

    /**
     * Prefers the stored copy that matches both id and mode. When isNeedUpdateFromServer judges it
     * out of date for this language, the exercise is requested again from the server. Any error
     * along the way, including a stored copy not being found, falls back to a server request with
     * the caller's videoId and nameId.
     */
    private Observable<AssetExtendedEJ> getActualExercise(final String videoId, final String nameId,
                                                          @Nullable final String language) {
        return getExerciseFromDB(videoId, nameId)
                .flatMap(new Function<AssetExtendedEJ, ObservableSource<AssetExtendedEJ>>() {
                    @Override
                    public ObservableSource<AssetExtendedEJ> apply(AssetExtendedEJ exercise) throws Exception {
                        if (isNeedUpdateFromServer(exercise, language)) {
                            // The stored copy was found by an id equal to videoId, so this request
                            // uses the same id.
                            return getExerciseFromServer(exercise.getId(), nameId, language);
                        } else {
                            return Observable.just(exercise);
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<AssetExtendedEJ>>() {
                    @Override
                    public ObservableSource<AssetExtendedEJ> apply(Throwable throwable) throws Exception {
                        // A failure of the refetch inside the flatMap above also arrives here, and
                        // in that case the server is asked a second time.
                        return getExerciseFromServer(videoId, nameId, language);
                    }
                });
    }

    /**
     * nameId is passed on as the mode to match, in the argument order that queryExerciseFromDB
     * expects.
     */
    private Observable<AssetExtendedEJ> getExerciseFromDB(final String videoId, final String nameId) {
        return Observable.create(emitter -> queryExerciseFromDB(nameId, videoId, emitter));
    }

    /**
     * This method is static so that emitExerciseData can query without a model; an empty mode
     * matches by id alone.
     */
    private static void queryExerciseFromDB(String mode, String videoId,
                                            ObservableEmitter<AssetExtendedEJ> emitter) throws Exception {

        Realm realm = AppHelpers.getRefreshedRealm();
        AssetExtendedEJ exerciseItemEJ;
        // without a mode any stored copy of the exercise will do
        if (TextUtils.isEmpty(mode)) {
            exerciseItemEJ = AppHelpers.findFirstEqualTo(realm, AssetExtendedEJ.class,
                    "id", videoId);

        } else {
            exerciseItemEJ = realm.where(AssetExtendedEJ.class)
                    .equalTo("id", videoId)
                    .equalTo("mode", mode)
                    .findFirst();
        }

        if (exerciseItemEJ != null) {
            // A hit is emitted as an unmanaged copy and the observable is not completed here. A
            // miss goes to AppHelpers.emitError with the emitter, and getActualExercise answers
            // errors from this lookup with a server request.
            emitter.onNext(realm.copyFromRealm(exerciseItemEJ));
        } else {
            AppHelpers.emitError("Error getExerciseFromDB(String id) -> assetExtendedEJ == null", emitter);
        }
    }

    private Observable<AssetExtendedEJ> getExerciseFromServer(final String videoId,
                                                              final String nameId, final @Nullable String language) {
        // The response is saved with nameId as its mode, so the next stored lookup for the same id
        // and nameId finds it.
        return exercisesApi.getExercise(videoId, nameId, language).flatMap(new Function<Exercise, ObservableSource<AssetExtendedEJ>>() {
            @Override
            public ObservableSource<AssetExtendedEJ> apply(Exercise exercise) throws Exception {
                return saveToDB(exercise, nameId);
            }
        });
    }

    /**
     * Finds videoId among the correct videos first, and only if it is absent there, among the
     * mistake videos; the other index stays -1. Example: with correct ids v1 and v2 and mistake id
     * m1, v2 gives 1 and -1, m1 gives -1 and 0, and an empty videoId gives -1 and -1. The
     * correct-video list must be non-null whenever videoId is not empty.
     */
    private void notifyExerciseLoaded(String videoId, AssetExtendedEJ assetExtendedEJ)
            throws Exception {

        int currentCorrectVideoIndex = -1, currentMistakeVideoIndex = -1;
        if (!TextUtils.isEmpty(videoId)) {

            for (int i = 0; i < assetExtendedEJ.getCorrectVideos().size(); i++) {
                if (assetExtendedEJ.getCorrectVideos().get(i).getId().equals(videoId)) {
                    currentCorrectVideoIndex = i;
                    break;
                }
            }

            if (assetExtendedEJ.getMistakeVideos() != null && currentCorrectVideoIndex == -1) {
                for (int i = 0; i < assetExtendedEJ.getMistakeVideos().size(); i++) {
                    if (assetExtendedEJ.getMistakeVideos().get(i).getId().equals(videoId)) {
                        currentMistakeVideoIndex = i;
                        break;
                    }
                }
            }
        }

        if (getPresenter() != null) getPresenter().exerciseLoaded(assetExtendedEJ, currentCorrectVideoIndex,
                currentMistakeVideoIndex);
    }

    /**
     * Stamps the exercise with the mode, the response timestamp as last sync and DataManager's
     * current language rather than the requested one. It then writes the exercise with
     * insertOrUpdate in its own transaction and closes that Realm. The response object itself is
     * then emitted, followed by completion.
     */
    private void saveExerciseToDB(Exercise exercise, String mode,
                                  ObservableEmitter<AssetExtendedEJ> emitter)  throws Exception {

        Realm realm = RealmHelper.get().getRealm();
        final AssetExtendedEJ assetExtendedEJ = exercise.getExercise();

        assetExtendedEJ.setMode(mode);
        assetExtendedEJ.setLastSync(exercise.getCurrentTimestamp());
        assetExtendedEJ.setLanguage(dataManager.getLanguage());

        realm.beginTransaction();
        realm.insertOrUpdate(assetExtendedEJ);
        realm.commitTransaction();
        realm.close();
        emitter.onNext(assetExtendedEJ);
        emitter.onComplete();
    }

    /**
     * This package entry point lets ReplaceSubMusclesFunction reach the private save, and nothing
     * is written until the returned observable is subscribed.
     */
    public static Observable<Completable> saveSubMuscles(ExerciseModel model, MuscleItemsEntity muscleItemsEntity) {
        return model.saveToDB(muscleItemsEntity);
    }

    private Observable<Completable> saveToDB(MuscleItemsEntity muscleItemsEntity) {
        return Observable.create(emitter -> saveMuscleItemsToDB(muscleItemsEntity, emitter));
    }

    /**
     * Writes all items in one transaction and closes that Realm before emitting. The sync time
     * under the key that loadExercise checks is saved only after onNext returns, and completion
     * comes last.
     */
    private void saveMuscleItemsToDB(MuscleItemsEntity muscleItems, ObservableEmitter<Completable> emitter)
            throws Exception {

        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(muscleItems.getMuscleItems());
        realm.commitTransaction();
        realm.close();

        emitter.onNext(Completable.complete());
        dataManager.saveLastSync("muscular/submuscles",
                muscleItems.getCurrentTimestamp());
        emitter.onComplete();
    }

    /**
     * The mode may be null, and it is written as given.
     */
    private Observable<AssetExtendedEJ> saveToDB(Exercise exercise, @Nullable String mode) {
        return Observable.create(emitter -> saveExerciseToDB(exercise, mode, emitter));
    }

    /**
     * Returns null, not an empty array, for a null or empty list; fillMuscleItems treats that null
     * as the sign to set an empty list.
     */
    private String[] stringsFromRealmStrings(RealmList<RealmString> realmStrings) {
        if (realmStrings == null || realmStrings.size() == 0) return null;

        String[] stringsArray = new String[realmStrings.size()];
        for (int i = 0; i < realmStrings.size(); i++) {
            stringsArray[i] = realmStrings.get(i).getValue();
        }
        return stringsArray;
    }

    /**
     * Static entry points the dispatch classes call: the retry of a load (ModelCallable3), its
     * error handler (FavoriteVideoItemConsumer), the loaded result (ModelLoadErrorConsumer 8), the
     * two saves (ModelDataDispatcher 8, MultiArgSubscriber 4) and the stored lookup
     * (ModelQuerySubscriber 0).
     */
    public static Object loadExerciseBridge(ExerciseModel model, String videoId, String tag, String exerciseId,
                                            String language) {
        // The load reports through the presenter, so this entry point has nothing to return.
        model.loadExercise(videoId, tag, exerciseId, language);
        return null;
    }

    public static void loadExerciseErrorBridge(ExerciseModel model, String videoId, String tag, String exerciseId,
                                               String language, Throwable throwable) {
        // Passes the error to handleError together with a ModelCallable3 built from the same load
        // arguments.
        model.handleError(throwable, new ModelCallable3(model, videoId, tag, exerciseId, language, 2));
    }

    public static void loadExerciseFromDBBridge(ExerciseModel model, String tag, AssetExtendedEJ assetExtendedEJ) {
        try {
            // Exceptions from the index search go to handleError without a retry callback.
            model.notifyExerciseLoaded(tag, assetExtendedEJ);
        } catch (Exception e) {
            model.handleError(e);
        }
    }

    public static void saveMuscleItemsBridge(ExerciseModel model, MuscleItemsEntity muscleItems,
                                             ObservableEmitter<Completable> emitter) {
        try {
            // tryOnError keeps a failure that happens after the stream was disposed away from
            // RxJava's global error handler.
            model.saveMuscleItemsToDB(muscleItems, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void saveExerciseBridge(ExerciseModel model, Exercise exercise, String mode,
                                          ObservableEmitter<AssetExtendedEJ> emitter) {
        try {
            model.saveExerciseToDB(exercise, mode, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void emitExerciseData(String mode, String videoId, ObservableEmitter<AssetExtendedEJ> emitter) {
        try {
            // Queries by mode and id without needing a model, and reports failures through the
            // same emitter.
            queryExerciseFromDB(mode, videoId, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

}
