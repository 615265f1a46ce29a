/*
 * Base for drawer screens that have a swipe-to-refresh container. onCreate finds the container,
 * hooks up its refresh gesture and registers refreshReceiver, and onDestroy unregisters the
 * receiver. A subclass opts in to server-driven reloads by returning content keys from getEvents
 * and overriding refreshData. handleRefresh forwards a manual pull to the presenter when the
 * presenter supports pull-to-refresh.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.ResultCallback;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IPullToRefreshPA;
import air.com.musclemotion.interfaces.view.IPullRefreshVA;
import air.com.musclemotion.service.sockets.BaseEventServiceImpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A drawer screen whose content the user can pull to re-sync with the server, and which reloads
 * by itself when the server announces a change to one of its content keys (getEvents).
 */
public abstract class PullToRefreshActivity extends DrawerBaseViewActivity<IBasePA.VA> implements IPullRefreshVA {
    @Nullable
    private SwipeRefreshLayout swipeContainer;

    /**
     * Example: a broadcast whose value is "muscular/submuscles" reaches a screen that lists that
     * key, and refreshData runs once. A missing value, or the default null events array, makes the
     * broadcast a no-op.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String changedKey = intent.getStringExtra(BaseEventServiceImpl.INTENT_VALUE);
            String[] events = getEvents();
            if (changedKey == null || events == null) {
                return;
            }
            for (String event : events) {
                if (changedKey.equals(event)) {
                    refreshData();
                    // The loop stops at the first match, so duplicate keys in getEvents still give
                    // one reload per broadcast.
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeContainer = findViewById(R.id.swipe_container);
        // Layouts without swipe_container still work; the refresh view calls then do nothing.
        if (swipeContainer != null) {
            swipeContainer.setOnRefreshListener(new ActivityEventRouter(this, 0));
        }
        registerRefreshReceiver(refreshReceiver);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Nullable
    public SwipeRefreshLayout getSwipeContainer() {
        return swipeContainer;
    }

    @Override
    public void updateRefreshView(boolean enable) {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(enable);
        }
    }

    /**
     * The content keys this screen shows; a server change to one of them reloads the screen.
     */
    @Nullable
    public String[] getEvents() {
        return null;
    }

    /**
     * Does nothing by default; subclasses that return events override it.
     */
    public void refreshData() {
    }

    @Override
    protected ResultCallback<Boolean> createLogoutCallback() {
        return new PullToRefreshResultCallback(this, 0);
    }

    public static void handleRefresh(PullToRefreshActivity activity) {
        if (activity.getPresenter() instanceof IPullToRefreshPA.VA) {
            ((IPullToRefreshPA.VA) activity.getPresenter()).pullToRefresh();
        } else {
            // There is no presenter able to refresh, so the spinner is stopped at once instead of
            // spinning forever.
            activity.updateRefreshView(false);
        }
    }
}
