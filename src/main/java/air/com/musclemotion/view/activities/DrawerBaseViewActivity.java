package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.DrawerItem;
import air.com.musclemotion.interfaces.ResultCallback;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.view.IDrawerBaseVA;
import air.com.musclemotion.presenter.BaseDrawerItemSelectPresenter;
import air.com.musclemotion.presenter.DrawerBasePresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.custom.Drawer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A screen with the main drawer. Its layout may hold a "drawer_layout" with a "drawer_list" and a
 * "toolbar"; a chosen entry goes to the screen's presenter when that handles the drawer, or else
 * to a drawer presenter of its own.
 */
public abstract class DrawerBaseViewActivity<T extends IBasePA.VA> extends BaseViewActivity<T> implements IDrawerBaseVA {
    @Nullable
    public Toolbar toolbar;
    @Nullable
    public DrawerLayout drawerLayout;
    public Drawer drawerHelper;
    @Nullable
    private BaseDrawerItemSelectPresenter<?, ?> drawerPresenter;

    /**
     * The title shown in the toolbar; null keeps the one the screen set.
     */
    @Nullable
    public String getDrawerTitle() {
        return null;
    }

    /**
     * The id of this screen's drawer entry, 0 for none.
     */
    public int getDrawerId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        } else if (toolbar != null) {
            // The theme brings its own action bar, which then carries the drawer's button.
            toolbar.setVisibility(View.GONE);
            toolbar = null;
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout != null && toolbar == null && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        drawerHelper = new Drawer(this, drawerLayout, findViewById(R.id.drawer_list));
        drawerHelper.setNavigationDrawer(this, toolbar);
        String title = getDrawerTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        initData(savedInstanceState);
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerHelper != null && drawerHelper.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer's entries lock the screen while they open another one.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        unlockUi();
    }

    @Override
    public void onBackPressed() {
        if (drawerHelper != null && drawerHelper.isOpen()) {
            drawerHelper.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (drawerPresenter != null) {
            drawerPresenter.onDestroy();
            drawerPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(@Nullable AppError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage()) && !isFinishing()) {
            AppModernDialogBuilder.showErrorDialogWithMessage(this, error.getMessage());
        }
    }

    public void onDrawerItemSelected(DrawerItem drawerItem) {
        if (drawerItem.getId() != getDrawerId()) {
            getDrawerPresenter().onDrawerItemSelected(drawerItem);
        }
    }

    private BaseDrawerItemSelectPresenter<?, ?> getDrawerPresenter() {
        if (getPresenter() instanceof BaseDrawerItemSelectPresenter) {
            return (BaseDrawerItemSelectPresenter<?, ?>) getPresenter();
        }
        if (drawerPresenter == null) {
            drawerPresenter = new DrawerBasePresenter<>(this);
        }
        return drawerPresenter;
    }

    @Override
    public void openDrawer() {
        drawerHelper.open();
    }

    @Override
    public void showLogoutDialog() {
        AppModernDialogBuilder.isShowLogoutDialog = true;
        AppModernDialogBuilder.showLogoutDialog(this, createLogoutCallback());
    }

    protected ResultCallback<Boolean> createLogoutCallback() {
        return result -> handleBooleanResult(this, result);
    }

    /**
     * The answer of the log out dialog.
     */
    public static void handleBooleanResult(DrawerBaseViewActivity activity, Boolean confirmed) {
        if (Boolean.TRUE.equals(confirmed)) {
            activity.getDrawerPresenter().logout();
        }
    }

    public void showBackArrowIcon() {
        drawerHelper.setDrawerIndicatorEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    public void showHamburgerIcon() {
        drawerHelper.setNavigationDrawer(this, toolbar);
        drawerHelper.setDrawerIndicatorEnabled(true);
    }

    /**
     * Records a pull to refresh on the named screen.
     */
    public void logEventPullToRefresh(@Nullable String itemId, String screenName, String screenClass) {
        App.logFirebaseAnalytics("pull_to_refresh", "item_id", itemId, this, screenName, screenClass);
    }

    public void refreshDataAfterPullToRefresh() {
    }

    /**
     * Listens to the "refresh" broadcast the socket service sends when the server changed content;
     * its "intent_value" is the content key that changed.
     */
    protected void registerRefreshReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("refresh");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
}
