package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.interfaces.model.ISplashMA;
import air.com.musclemotion.interfaces.presenter.ISplashPA;
import air.com.musclemotion.interfaces.view.ISplashVA;
import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.IntroductionSplashActivity;
import air.com.musclemotion.view.activities.WelcomeActivity;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * The start: the splash shows for at least SPLASH_DELAY_MS while the model syncs; when both are
 * over, a deep link in the launching Intent opens its screen, anything else goes through the
 * tutorial check.
 */
public class SplashPresenter extends SplashDeferredPresenter<ISplashVA, ISplashMA> implements ISplashPA.VA, ISplashPA.MA {
    private static final long SPLASH_DELAY_MS = 1500;

    private boolean delayFinished;
    private boolean dataLoaded;

    public SplashPresenter(@NonNull ISplashVA view) {
        super(view);
    }

    @Override
    public ISplashMA createModelInstance() {
        return new BaseSplashModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getModelController() != null) {
            getModelController().startSync();
        }
        handler.postDelayed(new SplashRunnable(this, 0), SPLASH_DELAY_MS);
    }

    @Override
    public void onSplashDataLoaded() {
        dataLoaded = true;
        route();
    }

    private void route() {
        if (!delayFinished || !dataLoaded || getView() == null) {
            return;
        }
        routeLink(getView().getIntent() != null ? getView().getIntent().getData() : null);
    }

    private void routeLink(Uri link) {
        if (link != null) {
            handleDeepLink(link);
        } else if (getModelController() != null) {
            getModelController().checkTutorial();
        }
    }

    @Override
    public void openTutorial() {
        if (getView() != null) {
            getView().launchActivity(IntroductionSplashActivity.class, true);
        }
    }

    @Override
    public void openHome() {
        // A stored session: the content precache starts, as it does when a session begins.
        App.dataFromServerPrecache.startDataCachingWithAuthToken(true);
        if (getView() != null) {
            getView().launchIntent(HomeScreenActivity.createIntent(getView().getContext(), true), true);
        }
    }

    @Override
    public void openWelcome() {
        if (getView() != null) {
            getView().launchActivity(WelcomeActivity.class, true);
        }
    }

    public static void onSplashDelayFinished(SplashPresenter presenter) {
        presenter.delayFinished = true;
        presenter.route();
    }

    /**
     * A resolved link (a Uri result) wins over the Intent's own data.
     */
    public static void onTaskComplete(SplashPresenter presenter, Intent intent, Task task) {
        Object result = task.isSuccessful() ? task.getResult() : null;
        presenter.routeLink(result instanceof Uri ? (Uri) result : intent.getData());
    }
}
