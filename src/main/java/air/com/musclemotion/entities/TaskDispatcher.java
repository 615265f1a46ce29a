package air.com.musclemotion.entities;

import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.presenter.BaseExercisesVideosPresenter;
import air.com.musclemotion.presenter.SkeletalActionsPresenter;
import air.com.musclemotion.presenter.SplashPresenter;
import air.com.musclemotion.presenter.WorkoutPlanPresenter;
import air.com.musclemotion.presenter.WorkoutsBottomSheetPresenter;

import android.app.Activity;
import android.content.Intent;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.RealmList;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Routes each callback to a static handler chosen by the dispatch index.
 */
public final class TaskDispatcher
	implements ObservableOnSubscribe, OnCompleteListener, SynchronizationGuard.CriticalSection, FirebaseInAppMessagingDisplay
{
	/**
	 * Selects the branch only in execute and subscribe. displayMessage and onComplete ignore it.
	 */
	public final int dispatchIndex;
	public final Object target;
	/**
	 * target and argument must have the types that the chosen branch casts to. Otherwise the
	 * callback throws ClassCastException when it runs.
	 */
	public final Object argument;

	/**
	 * Argument order is index, target, argument. ConsumerDispatcher takes target first.
	 */
	public TaskDispatcher(int dispatchIndex, Object target, Object argument) {
		this.dispatchIndex = dispatchIndex;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void displayMessage(final InAppMessage inAppMessage, final FirebaseInAppMessagingDisplayCallbacks firebaseInAppMessagingDisplayCallbacks) {
		com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a((com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay)
				this.target, (Activity) this.argument, inAppMessage, firebaseInAppMessagingDisplayCallbacks);
	}

	@Override
	public final Object execute() {
		switch(this.dispatchIndex)
		{
			// Only 9 takes an Iterable argument. Every other index goes to the Map branch.
			case 9:
				return Uploader.g((Uploader) this.target, (Iterable) this.argument);
			default:
				return Uploader.c((Uploader) this.target, (Map) this.argument);
		}
	}

	@Override
	public final void onComplete(final Task task) {
		SplashPresenter.onTaskComplete((SplashPresenter) this.target, (Intent) this.argument, task);
	}

	@Override
	public final void subscribe(final ObservableEmitter observableEmitter) {
		switch(this.dispatchIndex)
		{
			case 0:
				DataFromServerPrecacheBase.invokeProcessUserResponse((DataFromServerPrecacheBase) this.target, (Response)this.argument, observableEmitter);
				return;
			case 1:
				// Here target is itself a List, not an owning object.
				DataFromServerPrecacheBase.invokeSavePlansAndWorkouts((List) this.target, (List) this.argument, observableEmitter);
				return;
			case 2:
				ContentApiManager.writeResponseBodyToFile((String)this.target, (ResponseBody)this.argument, observableEmitter);
				return;
			case 3:
				BaseExercisesVideosPresenter.emitExerciseVideos((String) this.target, (List) this.argument, observableEmitter);
				return;
			case 4:
				BaseExercisesVideosPresenter.emitAssetVideo((BaseExercisesVideosPresenter) this.target, (AssetExtendedEJ) this.argument, observableEmitter);
				return;
			case 5:
				SkeletalActionsPresenter.emitSkeletalActions((SkeletalActionsPresenter) this.target, (List) this.argument, observableEmitter);
				return;
			case 7:
				WorkoutPlanPresenter.emitWorkoutPlanItems((WorkoutPlanPresenter) this.target, (RealmList) this.argument, observableEmitter);
				return;
			// Reached by 6 and by any index not listed above, so those indices need a
			// WorkoutsBottomSheetPresenter target and a List argument.
			default:
				WorkoutsBottomSheetPresenter.emitWorkouts((WorkoutsBottomSheetPresenter) this.target, (List) this.argument, observableEmitter);
		}
	}
}
