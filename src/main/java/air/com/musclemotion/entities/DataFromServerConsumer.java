/*
 * RxJava consumer bound to one DataFromServerPrecacheBase that forwards each accepted value to one
 * of fifteen of its methods, chosen by an index fixed at construction. Boolean values go to the
 * check callbacks, fetched entities to the handle methods and throwables to the error handlers.
 * Each branch casts the value, so an index paired with the wrong stream type raises
 * ClassCastException in accept.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.entities.response.BodyParts;
import air.com.musclemotion.entities.response.BonesJointsEntity;
import air.com.musclemotion.entities.response.BonesSubJoints;
import air.com.musclemotion.entities.response.Exercises;
import air.com.musclemotion.entities.response.MuscularAssetsEntity;
import air.com.musclemotion.entities.response.SkeletalAssetsEntity;

import io.reactivex.functions.Consumer;

/**
 * Consumer that routes the accepted value to a precache handler chosen by the dispatch index.
 */
public final class DataFromServerConsumer
	implements Consumer
{
	public final int dispatchIndex;
	public final DataFromServerPrecacheBase base;

	public DataFromServerConsumer(DataFromServerPrecacheBase base, int dispatchIndex) {
		this.dispatchIndex = dispatchIndex;
		this.base = base;
	}

	@Override
	public final void accept(Object t) throws Exception {
		switch(this.dispatchIndex)
		{
			case 0:
				base.onAssetsCheck((Boolean) t);
				return;
			case 1:
				base.handleMuscularAssets((MuscularAssetsEntity) t);
				return;
			case 2:
				base.onPartsCheck((Boolean) t);
				return;
			case 3:
				base.handleIapError((Throwable) t);
				return;
			case 4:
				base.handleLoadPlansError((Throwable) t);
				return;
			case 5:
				base.handleSkeletalAssets((SkeletalAssetsEntity) t);
				return;
			case 6:
				// Only branch without a cast, so the value's type does not matter here.
				base.onClearDbCleanupDone(t);
				return;
			case 7:
				base.handleJointsFromServer((BonesSubJoints) t);
				return;
			case 8:
				base.handleExercisesFromServer((Exercises) t);
				return;
			case 9:
				base.onBonesCheck((Boolean) t);
				return;
			case 10:
				base.onExercisesCheck((Boolean) t);
				return;
			case 11:
				base.onSkeletalAssetsCheck((Boolean) t);
				return;
			case 12:
				base.onJointsCheck((Boolean) t);
				return;
			case 13:
				base.handlePartsFromServer((BodyParts) t);
				return;
			// Any index outside 0 to 13, negatives included, lands here and treats the value as a
			// BonesJointsEntity.
			default:
				base.handleBonesFromServer((BonesJointsEntity) t);
		}
	}
}
