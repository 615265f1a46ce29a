/*
 * Backs the home screen with two independent jobs: recording a launch with the positive-experience
 * tracker, and comparing the server's app version with the installed one so the presenter can
 * offer an update. Both injected fields are filled in by the constructor, so neither method can be
 * called before construction ends.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.common.tracking.MainPositiveEventsManager;
import air.com.musclemotion.common.tracking.PositiveExperience;
import air.com.musclemotion.interfaces.model.INewPopularScreenMA;
import air.com.musclemotion.interfaces.presenter.INewPopularScreenPA;
import air.com.musclemotion.network.api.NewPopularApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The home screen's model: it counts the launch for the positive-experience prompts and asks the
 * server whether a newer app version is out; the drawer's log out comes from DrawerModel.
 */
public class NewPopularScreenModel extends DrawerModel<INewPopularScreenPA.MA> implements INewPopularScreenMA {
    @Inject
    public NewPopularApiManager newPopularApiManager;
    @Inject
    public MainPositiveEventsManager tracker;

    public NewPopularScreenModel(INewPopularScreenPA.MA presenter) {
        super(presenter);
        // Injection has to follow super(presenter), and trackLaunch and checkAppVersion both
        // dereference the injected fields.
        injector().inject(this);
    }

    @Override
    public void trackLaunch() {
        // One launch counts toward three events in a single call: daily launches, paid launches
        // and daily launches for the subscription offer.
        tracker.trackEvent(new PositiveExperience[]{PositiveExperience.DAILY_LAUNCHES,
                PositiveExperience.PAID_LAUNCHES, PositiveExperience.DAILY_LAUNCHES_FOR_SUBSCRIPTION});
    }

    @Override
    public void checkAppVersion(int installedVersionCode) {
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // subscription is kept in the composite so it is disposed with the model.
        getCompositeDisposable().add(newPopularApiManager.getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appVersion -> {
                    // Only a strictly greater server code triggers the prompt. With an installed
                    // code of 120, a server code of 120 does nothing and 121 passes the store URL
                    // on. A detached presenter drops the result, and errors are only logged.
                    if (appVersion.getVersionCode() > installedVersionCode && getPresenter() != null) {
                        getPresenter().newAppVersionAvailable(appVersion.getStoreUrl());
                    }
                }, throwable -> Logger.e("NewPopularScreenModel", "checkAppVersion", throwable)));
    }
}
