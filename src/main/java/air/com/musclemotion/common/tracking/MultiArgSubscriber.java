/*
 * Generic ObservableOnSubscribe that holds three untyped arguments and, on each subscription,
 * casts them for one static routine chosen by mode and passes the emitter along. Modes 0 to 6
 * reach the muscular-open tracking, favorite video, sub-muscle, sub-joint, exercise save, download
 * and theory video routines. Any other mode writes two bitmaps to a file through
 * OriginInsertionPresenter.
 */
package air.com.musclemotion.common.tracking;

import air.com.musclemotion.entities.response.Exercise;
import air.com.musclemotion.entities.response.SubJointsResponse;
import air.com.musclemotion.entities.response.SubMuscleEntity;
import air.com.musclemotion.model.BaseFavoriteVideoModel;
import air.com.musclemotion.model.ExerciseModel;
import air.com.musclemotion.model.MyDownloadsModel;
import air.com.musclemotion.model.TheoryBaseVideoModel;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.presenter.OriginInsertionPresenter;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public final class MultiArgSubscriber implements ObservableOnSubscribe {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mode is the third parameter, between second and third. For example, new
     * MultiArgSubscriber(manager, experience, 0, new String[]{name}) stores the array as third.
     */
    public MultiArgSubscriber(Object first, Object second, int mode, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Casts run only at subscription, so a wrong argument type surfaces then as a
        // ClassCastException, which Observable.create reports through onError.
        switch (mode) {
            case 0:
                BasePositiveEventsRealisationsManager.runMuscularMusclesOpen((BasePositiveEventsRealisationsManager) first, (PositiveExperience) second,
                        (String[]) third, emitter);
                return;
            case 1:
                BaseFavoriteVideoModel.subscribeFavoriteVideo((BaseFavoriteVideoModel)
                        first, (String) second, (VideoData.VideoType) third, emitter);
                return;
            case 2:
                BaseFavoriteVideoModel.subscribeFavoriteSubMuscle((BaseFavoriteVideoModel)
                        first, (SubMuscleEntity) second, (String) third, emitter);
                return;
            case 3:
                BaseFavoriteVideoModel.subscribeFavoriteSubJoint((BaseFavoriteVideoModel)
                        first, (SubJointsResponse) second, (String) third, emitter);
                return;
            case 4:
                ExerciseModel.saveExerciseBridge((ExerciseModel)
                        first, (Exercise) second, (String) third, emitter);
                return;
            case 5:
                // Mode 5 is the only case where first is a String rather than a model object.
                MyDownloadsModel.subscribeDownload((String) first, (String) second, (String) third, emitter);
                return;
            case 6:
                TheoryBaseVideoModel.subscribeTheoryVideo((TheoryBaseVideoModel)
                        first, (String) second, (String) third, emitter);
                return;
            // Any mode outside 0 to 6, including negative values, lands here and expects two
            // Bitmaps and a File.
            default:
                OriginInsertionPresenter.writeBitmapsToFile((Bitmap) first,
                        (Bitmap) second, (File) third, emitter);
        }
    }
}
