/*
 * Serves the skeletal-actions screen by loading all muscle items from Realm, passing a joint's
 * planes to the presenter and forwarding favorite changes. loadAllMuscles copies every
 * MuscleItemCJ row on an io thread and hands the list to processMuscles. loadPlanes answers at
 * once from the SubJointCJ it is given. changeFavorite delegates to a FavoritePresenter built from
 * the same injector as the model.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.SubJointCJ;
import air.com.musclemotion.interfaces.model.ISkeletalActionsMA;
import air.com.musclemotion.interfaces.presenter.ISkeletalActionsPA;
import air.com.musclemotion.presenter.FavoritePresenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

public class SkeletalActionsModel extends PullToRefreshModel<ISkeletalActionsPA.MA> implements ISkeletalActionsMA {

	@Nullable
	private volatile FavoritePresenter favoritePresenter;

	public SkeletalActionsModel(ISkeletalActionsPA.MA presenter) {
		super(presenter);
		injector().inject(this);
		favoritePresenter = new FavoritePresenter(injector());
	}

	@Override
	public void loadAllMuscles() {
		// Both subscribeOn and observeOn use Schedulers.io(), so musclesLoaded is called on an io
		// thread, not the main thread.
		getCompositeDisposable().add(getAllMusclesFromDB()
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(this::processMuscles));
	}

	@Override
	public void changeFavorite(boolean isFavorite, String asanaId, String asanaTitle, String asanaCategory, @NonNull String screen) {
		if (favoritePresenter != null)
			favoritePresenter.changeFavorite(isFavorite, asanaId, asanaTitle, asanaCategory, screen);
	}

	@Override
	public void loadPlanes(SubJointCJ submuscle) {
		// Nothing is sent when the presenter has detached or the given sub-joint is null.
		if (getPresenter() != null && submuscle != null) {
			getPresenter().planesLoaded(submuscle.getPlanes());
		}
	}

	private Observable<List<MuscleItemCJ>> getAllMusclesFromDB() {
		return Observable.create(emitter -> loadMusclesFromRealm(emitter));
	}

	static void loadMusclesFromRealm(ObservableEmitter<List<MuscleItemCJ>> emitter) {
		Realm realm = AppHelpers.getRefreshedRealm();

		// copyFromRealm detaches the rows so the list stays usable after the close below. An empty
		// table yields an empty list, which is still emitted.
		final List<MuscleItemCJ> muscleItemCJs = realm.copyFromRealm(realm.where(MuscleItemCJ.class).findAll());
		realm.close();

		emitter.onNext(muscleItemCJs);
		emitter.onComplete();
	}

	void processMuscles(List<MuscleItemCJ> items) {
		if (getPresenter() != null)
			getPresenter().musclesLoaded(items);
	}

}
