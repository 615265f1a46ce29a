/*
 * Two-role adapter that holds a target and an argument. As a Play services OnCompleteListener it
 * always calls SplashPresenter.onTaskComplete, with the target as the presenter and the argument
 * as the Intent. As an observable source it switches on dispatchIndex to a saving, file-writing or
 * presenter routine and passes it the emitter, so that routine decides what to emit and when to
 * finish. The casts require target and argument to have the types the chosen branch expects.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.presenter.BaseExercisesVideosPresenter;
import air.com.musclemotion.presenter.SkeletalActionsPresenter;
import air.com.musclemotion.presenter.SplashPresenter;
import air.com.musclemotion.presenter.WorkoutPlanPresenter;
import air.com.musclemotion.presenter.WorkoutsBottomSheetPresenter;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.RealmList;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Routes each callback to a static handler chosen by the dispatch index.
 */
public final class TaskDispatcher
	implements ObservableOnSubscribe, OnCompleteListener
{
	/**
	 * Selects the branch only in subscribe. onComplete ignores it.
	 */
	public final int dispatchIndex;
	/**
	 * Cast per branch, to a presenter, a DataFromServerPrecacheBase, a String or a List.
	 */
	public final Object target;
	public final Object argument;

	public TaskDispatcher(int dispatchIndex, Object target, Object argument) {
		this.dispatchIndex = dispatchIndex;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void onComplete(final Task task) {
		SplashPresenter.onTaskComplete((SplashPresenter) this.target, (Intent) this.argument, task);
	}

	@Override
	public final void subscribe(final ObservableEmitter observableEmitter) throws Exception {
		switch(this.dispatchIndex)
		{
			case 0:
				((DataFromServerPrecacheBase) this.target).saveUserResponse((Response) this.argument, observableEmitter);
				return;
			case 1:
				// In this branch both target and argument are lists and are passed to a static
				// method.
				DataFromServerPrecacheBase.savePlansOnEmitter((List) this.target, (List) this.argument, observableEmitter);
				return;
			case 2:
				// Here the target is a String and the argument an okhttp ResponseBody.
				ContentApiManager.writeResponseBodyToFile((String)this.target, (ResponseBody)this.argument, observableEmitter);
				return;
			case 3:
				BaseExercisesVideosPresenter.emitRequestedVideoPosition((String) this.target, (List) this.argument, observableEmitter);
				return;
			case 4:
				BaseExercisesVideosPresenter.emitPageVideos((BaseExercisesVideosPresenter) this.target, (AssetExtendedEJ) this.argument, observableEmitter);
				return;
			case 5:
				SkeletalActionsPresenter.emitSkeletalActions((SkeletalActionsPresenter) this.target, (List) this.argument, observableEmitter);
				return;
			case 7:
				WorkoutPlanPresenter.emitWorkoutPlanItems((WorkoutPlanPresenter) this.target, (RealmList) this.argument, observableEmitter);
				return;
			// Index 6, any index above 7 and negative indexes all arrive here and are treated as
			// the workouts case.
			default:
				WorkoutsBottomSheetPresenter.emitWorkouts((WorkoutsBottomSheetPresenter) this.target, (List) this.argument, observableEmitter);
		}
	}
}
