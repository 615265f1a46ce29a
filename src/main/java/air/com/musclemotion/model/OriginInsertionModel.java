/*
 * Loads one part record by id from the local Realm database on an io thread and hands a detached
 * copy to the presenter on the main thread. loadSelectedPart subscribes to an Observable whose
 * body is loadPartFromRealm. A found part goes to notifyPartLoaded. A missing id becomes an error
 * with a localized message and goes to handleError.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.PartCJ;
import air.com.musclemotion.interfaces.model.IOriginInsertionMA;
import air.com.musclemotion.interfaces.presenter.IOriginInsertionPA;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import org.jetbrains.annotations.NotNull;

public class OriginInsertionModel extends PullToRefreshModel<IOriginInsertionPA.MA> implements IOriginInsertionMA {

	public OriginInsertionModel(@NotNull IOriginInsertionPA.MA presenter) {
		super(presenter);
		injector().inject(this);
	}

	@Override
	public void loadSelectedPart(String submuscleId, Context context) {
		// Clearing disposes any earlier load that is still running, so only the most recently
		// requested id can reach the presenter.
		getCompositeDisposable().clear();
		getCompositeDisposable().add(getPartFromDataBase(submuscleId, context)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::notifyPartLoaded, this::handleError));
	}

	void notifyPartLoaded(PartCJ partCJ) {
		// A null presenter means the screen has gone, and the loaded part is dropped.
		if (getPresenter() != null) {
			getPresenter().partLoaded(partCJ);
		}
	}

	private Observable<PartCJ> getPartFromDataBase(String submuscleId, Context context) {
		return Observable.create(emitter -> loadPartFromRealm(submuscleId, context, emitter));
	}

	static void loadPartFromRealm(String submuscleId, Context context, ObservableEmitter<PartCJ> emitter) {
		Realm realm = AppHelpers.getRefreshedRealm();

		final PartCJ part = AppHelpers.findFirstEqualTo(realm, PartCJ.class, "id", submuscleId);

		// For example, an id with no matching row takes this branch. The presenter then gets the
		// muscle_error text instead of a part.
		if (part == null) {
			emitter.onError(new Throwable(context.getString(R.string.muscle_error)));
		} else {
			// copyFromRealm returns an unmanaged object, which can be read on the main thread
			// after leaving the io thread that owns this Realm instance.
			emitter.onNext(realm.copyFromRealm(part));
		}

		// After onError the emitter ignores onComplete, so this call only ends the success path.
		emitter.onComplete();
	}
}
