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
	/**
	 * Each index fixes the type that accept expects. Indices 0, 2 and 9 to 12 take a Boolean, and
	 * 3 and 4 take a Throwable, so those two fit an error callback. The rest take a response
	 * entity, and a mismatch throws ClassCastException.
	 */
	public final int dispatchIndex;
	public final DataFromServerPrecacheBase base;

	public DataFromServerConsumer(DataFromServerPrecacheBase base, int dispatchIndex) {
		this.dispatchIndex = dispatchIndex;
		this.base = base;
	}

	@Override
	public final void accept(Object t) {
		switch(this.dispatchIndex)
		{
			case 0:
				DataFromServerPrecacheBase.invokeGetAssets(base, (Boolean)t);
				return;
			case 1:
				DataFromServerPrecacheBase.invokeMuscularAssetsFromServer(base, (MuscularAssetsEntity) t);
				return;
			case 2:
				DataFromServerPrecacheBase.invokeGetParts(base, (Boolean) t);
				return;
			case 3:
				DataFromServerPrecacheBase.invokeUpdateIapError(base, (Throwable) t);
				return;
			case 4:
				DataFromServerPrecacheBase.invokeLoadPlansError(base, (Throwable) t);
				return;
			case 5:
				DataFromServerPrecacheBase.invokeSkeletalAssetsFromServer(base, (SkeletalAssetsEntity) t);
				return;
			case 6:
				// Passes the value on without a cast, so any type is accepted here.
				DataFromServerPrecacheBase.invokeClearDbCleanup(base, t);
				return;
			case 7:
				DataFromServerPrecacheBase.invokeJointsServer(base, (BonesSubJoints)t);
				return;
			case 8:
				DataFromServerPrecacheBase.invokeExercisesFromServer(base, (Exercises) t);
				return;
			case 9:
				DataFromServerPrecacheBase.invokeGetBones(base, (Boolean) t);
				return;
			case 10:
				DataFromServerPrecacheBase.invokeGetExercises(base, (Boolean)t);
				return;
			case 11:
				DataFromServerPrecacheBase.invokeGetAssetsSkeletal(base, (Boolean) t);
				return;
			case 12:
				DataFromServerPrecacheBase.invokeGetJoints(base, (Boolean) t);
				return;
			case 13:
				DataFromServerPrecacheBase.invokePartsLoaded(base, (BodyParts) t);
				return;
			// Reached by 14 and by any higher or unlisted index.
			default:
				DataFromServerPrecacheBase.invokeBonesFromServer(base, (BonesJointsEntity)t);
		}
	}
}
