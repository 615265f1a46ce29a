/*
 * Drives the home screen. On creation the view is told to show feed 0. Launch tracking and the
 * version check are passed on to the model. A newer version that comes back opens a dialog with
 * its store address. The search menu item starts the search screen. Each call to the view or the
 * model is skipped while that side is null.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.BuildConfig;
import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.model.INewPopularScreenMA;
import air.com.musclemotion.interfaces.presenter.INewPopularScreenPA;
import air.com.musclemotion.interfaces.view.INewPopularScreenVA;
import air.com.musclemotion.model.NewPopularScreenModel;
import air.com.musclemotion.view.activities.SearchActivity;

import android.view.MenuItem;

import androidx.annotation.NonNull;

/**
 * The home screen: it starts on the "new" feed, and its options menu opens the search.
 */
public class NewPopularScreenPresenter extends DrawerBasePresenter<INewPopularScreenVA, INewPopularScreenMA>
        implements INewPopularScreenPA.VA, INewPopularScreenPA.MA {

    public NewPopularScreenPresenter(@NonNull INewPopularScreenVA view) {
        super(view);
    }

    @Override
    public INewPopularScreenMA createModelInstance() {
        return new NewPopularScreenModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() != null) {
            // Feed 0 is the one NewPopularPresenter loads by the name "new".
            getView().showFeedType(0);
        }
    }

    @Override
    public void trackLaunch() {
        if (getModelController() != null) {
            getModelController().trackLaunch();
        }
    }

    @Override
    public void checkIsNewAppVersionAvailable() {
        if (getModelController() != null) {
            // The model is given the running build's version code from BuildConfig to judge
            // against.
            getModelController().checkAppVersion(BuildConfig.VERSION_CODE);
        }
    }

    @Override
    public void newAppVersionAvailable(String storeUrl) {
        if (getView() != null) {
            // The store address goes to the dialog as it came from the model.
            getView().showNewVersionDialog(storeUrl);
        }
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; any other menu item does nothing.
        if (item.getItemId() == R.id.action_search && getView() != null) {
            getView().launchIntent(SearchActivity.prepareIntent(getContext(), 7, true), false);
        }
    }
}
