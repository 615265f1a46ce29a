/*
 * Holds no model reference. Each case id maps to a static handler, so one class covers error
 * reporting for many screens and subscribing returned Completables. Ids 0 and 14 expect a
 * Completable, and every other id, unmatched ones included, expects a Throwable.
 */
package air.com.musclemotion.model;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {

    public final int caseId;

    public ResultConsumer(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public void accept(Object o) {
        // Any value outside 0 to 14, such as 15 or -1, reaches the default branch and
        // TheoryScreenModel.onLoadError.
        switch (caseId) {
            case 0:
                BaseExercisePlayerModel.subscribeCompletable(((Completable) o));
                break;
            case 1:
                BaseFavoriteVideoModel.onAddFavoriteError(((Throwable) o));
                break;
            case 2:
                BaseFavoriteVideoModel.onRemoveFavoriteError(((Throwable) o));
                break;
            case 3:
                BaseSearchModel.onSearchError(((Throwable) o));
                break;
            case 4:
                // Splash ids 4 to 6 keep user, content and settings failures apart, so swapping
                // them sends an error to the wrong handler.
                BaseSplashModel.onUserError((Throwable) o);
                break;
            case 5:
                BaseSplashModel.onContentError(((Throwable) o));
                break;
            case 6:
                BaseSplashModel.onSettingsError((Throwable) o);
                break;
            case 7:
                FolderVideosListModel.onLoadError(((Throwable) o));
                break;
            case 8:
                MuscularAnatomyModel.onLoadError(((Throwable) o));
                break;
            case 9:
                MuscularModel.onLoadError(((Throwable) o));
                break;
            case 10:
                NewPopularModel.onLoadError((Throwable) o);
                break;
            case 11:
                OfflineBaseModel.onLoadError((Throwable) o);
                break;
            case 12:
                SkeletalModel.ignoreError((Throwable) o);
                break;
            case 13:
                SkeletalScreenModel.logLoadDataSkeletalError((Throwable) o);
                break;
            case 14:
                TheoryBaseVideoModel.subscribeCompletable(((Completable) o));
                break;
            default:
                TheoryScreenModel.onLoadError(((Throwable) o));
                break;
        }
    }
}
