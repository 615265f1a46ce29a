/*
 * Handles drawer selections for four item ids, ids 822, 823, 829 and 832. Each one locks the UI
 * and launches its screen, and two of them also log an analytics event. Any other id goes to the
 * superclass handler, after which the UI is unlocked here.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.DrawerItem;
import air.com.musclemotion.interfaces.model.IDrawerBaseMA;
import air.com.musclemotion.interfaces.view.IDrawerBaseVA;
import air.com.musclemotion.view.activities.AsanasActivity;
import air.com.musclemotion.view.activities.MyofascialReleaseActivity;
import air.com.musclemotion.view.activities.SearchActivity;
import air.com.musclemotion.view.activities.TherapeuticAsanasActivity;

import androidx.annotation.NonNull;

public abstract class DrawerItemSelectPresenter<T extends IDrawerBaseVA, M extends IDrawerBaseMA>
        extends BaseDrawerItemSelectPresenter<T, M> {

    public DrawerItemSelectPresenter(@NonNull T baseAppActivity) {
        super(baseAppActivity);
    }

    @Override
    public void onDrawerItemSelected(DrawerItem drawerItem) {
        // Nothing happens, and the UI is not locked, when the view is detached or the model has
        // been destroyed.
        if (getView() == null || getModelController() == null)
            return;

        // For the four handled ids the UI stays locked after this method returns.
        getView().lockUi();

        switch (drawerItem.getId()) {
            case 822:
                logAnalyticsEvent("asanas");
                getView().launchActivity(AsanasActivity.class, false);
                break;
            case 823:
                logAnalyticsEvent("therapeutic");
                getView().launchActivity(TherapeuticAsanasActivity.class, false);
                break;
            case 829:
                getView().launchActivity(MyofascialReleaseActivity.class, false);
                break;
            case 832:
                // The drawer is opened and the search screen is launched with the arguments 7 and
                // true.
                getView().openDrawer();
                getView().launchIntent(SearchActivity.prepareIntent(getContext(), 7, true), false);
                break;
            default:
                // Unhandled ids are passed up the chain, and the UI is unlocked afterwards
                // whatever the superclass did.
                super.onDrawerItemSelected(drawerItem);
                getView().unlockUi();
                break;
        }
    }
}
