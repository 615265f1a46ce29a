/*
 * Delivers a stream result to one of many model classes picked by kind, with the untyped model
 * cast to that class inside the branch. Most kinds pass a List. Kind 2 passes the value uncast,
 * kinds 3 and 7 a Retrofit Response, kind 9 a SubJointCJ, and kind 4 a Throwable, which goes to
 * onError with null as the second argument.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.SubJointCJ;

import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.Response;

public final class ModelResultConsumer implements Consumer {

    /**
     * Declared as Object so that one class can serve unrelated models; a model that does not match
     * its kind throws ClassCastException when accept runs.
     */
    public final Object model;
    // selects the target callback
    public final int kind;

    public ModelResultConsumer(Object model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                EmptyQueryResultsHandler.handleResults((EmptyQueryResultsHandler) model, (List) o);
                break;
            case 1:
                PartActionsReceiver.handleResults((PartActionsReceiver) model, (List) o);
                break;
            case 2:
                // The value is forwarded as Object, leaving its type to handleResult.
                BaseExercisePlayerModel.handleResult((BaseExercisePlayerModel) model, o);
                break;
            case 3:
                LoginModelBase.onLoginResponse((LoginModelBase) model, (Response) o);
                break;
            case 4:
                ((MuscularActionsModel) model).onError((Throwable) o, null);
                break;
            case 5:
                MuscularAnatomyModel.handleMuscles((MuscularAnatomyModel) model, (List) o);
                break;
            case 6:
                NewPopularModel.handleList((NewPopularModel) model, (List) o);
                break;
            case 7:
                ((SignInWithEmailModel) model).notifyResults((Response) o);
                break;
            case 8:
                ((SkeletalActionsModel) model).processMuscles((List) o);
                break;
            case 9:
                ((SkeletalOverviewModel) model).handleResult((SubJointCJ) o);
                break;
            case 10:
                ((SkeletalScreenModel) model).applyFilterModels((List) o);
                break;
            case 11:
                TheoryScreenModel.handleList((TheoryScreenModel) model, (List) o);
                break;
            // Any kind above 11 or below 0 expects a WorkoutBottomSheetModel and a List.
            default:
                WorkoutBottomSheetModel.deliverWorkouts((WorkoutBottomSheetModel) model, (List) o);
                break;
        }
    }
}
