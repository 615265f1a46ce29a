package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.service.sockets.BaseEventServiceImpl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A home screen: a drawer screen showing the home feed. The main one (isMain) is where the app's
 * navigation ends; any other home screen left on its own leads back to it. innerDialog is the
 * dialog the home screen itself shows, the new-version offer.
 */
public abstract class BaseHomeScreenActivity<T extends IBasePA.VA> extends DrawerBaseViewActivity<T> {
    public boolean isMain = true;
    @Nullable
    public Dialog innerDialog;

    /**
     * A server change to a feed stores it anew; the feed list follows the stored feed.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String changedKey = intent.getStringExtra(BaseEventServiceImpl.INTENT_VALUE);
            if (changedKey != null && changedKey.startsWith("news/") && App.dataFromServerPrecache != null) {
                App.dataFromServerPrecache.loadFeedNewPopular();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRefreshReceiver(refreshReceiver);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        if (innerDialog != null && innerDialog.isShowing()) {
            innerDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!isMain && isTaskRoot() && (drawerHelper == null || !drawerHelper.isOpen())) {
            startActivity(HomeScreenActivity.createIntent(this, false));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void showNewVersionDialog(String storeUrl) {
        if (isFinishing()) {
            return;
        }
        innerDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.new_version_title)
                .setMessage(R.string.new_version_message)
                .setPositiveButton(R.string.new_version_update,
                        (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))))
                .setNegativeButton(R.string.new_version_later, null)
                .create();
        innerDialog.show();
    }
}
