package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IPullToRefreshPA;
import air.com.musclemotion.utils.AppModernDialogBuilder;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A drawer screen that also works offline (downloads, book): while offline its drawer is locked,
 * and emptyView says why there is nothing to show. A "swipe_container" in the layout re-syncs
 * with the server when pulled, if the presenter can.
 */
public abstract class BaseOfflineDrawerActivity<T extends IBasePA.VA> extends DrawerBaseViewActivity<T> {
    public TextView emptyView;
    @Nullable
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeContainer = findViewById(R.id.swipe_container);
        if (swipeContainer != null) {
            swipeContainer.setOnRefreshListener(() -> {
                if (getPresenter() instanceof IPullToRefreshPA.VA) {
                    ((IPullToRefreshPA.VA) getPresenter()).pullToRefresh();
                } else {
                    updateRefreshView(false);
                }
            });
        }
    }

    public void updateRefreshView(boolean enable) {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(enable);
        }
    }

    public void lockDrawer(boolean locked) {
        drawerHelper.lock(locked);
    }

    public void showErrorMessage(String message) {
        unlockUi();
        if (message != null && !isFinishing()) {
            AppModernDialogBuilder.showErrorDialogWithMessage(this, message);
        }
    }
}
