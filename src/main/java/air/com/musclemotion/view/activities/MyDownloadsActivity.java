/*
 * Lists the user's downloaded videos inside a drawer screen and asks before deleting one. The
 * presenter supplies a ready VideoAdapter through showItems or showEmptyState and decides when to
 * lock the drawer or show the internet warning. A pending delete confirmation survives activity
 * recreation: the item is kept in a static field, and a static flag on AppModernDialogBuilder is
 * saved to the bundle. onRestoreInstanceState reads that flag back and shows the dialog again.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IMyDownloadsPA;
import air.com.musclemotion.interfaces.view.IMyDownloadsVA;
import air.com.musclemotion.presenter.MyDownloadsPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.SpacesItemDecoration;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

public class MyDownloadsActivity extends BaseOfflineDrawerActivity implements IMyDownloadsVA {
    private static final String DELETE_DOWNLOAD_ON_DOWNLOADS = "delete_download_on_downloads";
    private static final String IS_FROM_SPLASH_SCREEN = "is_from_splash_screen";

    /**
     * Static so it outlives the activity instance across a configuration change. It is set
     * whenever the delete dialog is shown and is never cleared here.
     */
    private static VideoItem videoItemRecreate;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.internetWarning)
    public TextView internetWarning;

    @Nullable
    @BindView(R.id.line)
    public View lineView;

    /**
     * Only builds the intent with the splash flag; the caller starts it.
     */
    public static Intent launchActivity(Activity at, boolean isFromSplashScreen) {
        Intent intent = new Intent(at, MyDownloadsActivity.class);
        intent.putExtra(IS_FROM_SPLASH_SCREEN, isFromSplashScreen);
        return intent;
    }

    public static VideoItem getVideoItemRecreate() {
        return videoItemRecreate;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.my_downloads_layout;
    }

    @Override
    public int getDrawerId() {
        return 821;
    }

    @Override
    public String getTagName() {
        return "MyDownloadsActivity";
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new MyDownloadsPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.logScreenLaunch(this, "my_downloads", null);

        // The splash flag is handed over before onViewCreated so the presenter already has it when
        // it starts work.
        if (getPresenter() != null) {
            boolean isFromSplashScreen = getIntent().getBooleanExtra(IS_FROM_SPLASH_SCREEN, false);
            ((IMyDownloadsPA.VA) getPresenter()).setIsFromSplash(isFromSplashScreen);

            ((IMyDownloadsPA.VA) getPresenter()).onViewCreated();
        }
    }

    @Override
    public void showItems(VideoAdapter adapter) {
        // emptyView is inherited, and the same view also carries the guest error text from
        // showGuestErrorInfo.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        if (lineView != null) {
            lineView.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(String id) {
        // Logs a "remove" analytics event for the chosen id; deletion itself goes through
        // showDeleteVideoDialog.
        App.logFirebaseAnalytics("remove", "item_id", id, this, "my_downloads", null);
    }

    @Override
    public void showEmptyState(VideoAdapter adapter) {
        // The adapter is still attached in the empty case, so the list is replaced by whatever the
        // presenter passed rather than keeping old rows.
        recyclerView.setAdapter(adapter);
        emptyView.setText(R.string.empty_downloads);
        emptyView.setVisibility(View.VISIBLE);
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGuestErrorInfo() {
        emptyView.setText(R.string.guest_error_message);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_my_downloads);
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        // A vertical list with margin_xs spacing added by the item decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final int spacingVertical = getResources().getDimensionPixelSize(R.dimen.margin_xs);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingVertical));
    }

    @Override
    public void lockDrawer(boolean locked) {
        drawerHelper.lock(locked);
        if (locked) {
            // When locked, the navigation icon is tinted gray and its click shows the offline
            // message dialog instead of opening the drawer.
            if (toolbar != null && toolbar.getNavigationIcon() != null) {
                toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.gray), PorterDuff.Mode.SRC_ATOP);
                toolbar.setNavigationOnClickListener(v ->
                        AppModernDialogBuilder.showTermsDialog(this,
                                getString(R.string.guest_dialog_title),
                                getString(R.string.offline_error_message),
                                null));
            }
        } else {
            if (toolbar != null && toolbar.getNavigationIcon() != null) {
                // Unlocking removes the tint and reinstalls the drawer on the toolbar, which
                // replaces the dialog click set in the locked branch.
                toolbar.getNavigationIcon().setColorFilter(null);
            }
            drawerHelper.setNavigationDrawer(this, toolbar);
        }
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @OnClick(R.id.internetWarning)
    public void onWarningClicked() {
        if (getPresenter() != null) {
            ((IMyDownloadsPA.VA) getPresenter()).onInternetWarningClicked();
        }
    }

    @Override
    public void displayWarningView(boolean isOnline) {
        // Shown when the argument is true and gone otherwise; a click on it is forwarded to the
        // presenter through onWarningClicked.
        internetWarning.setVisibility(isOnline ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteVideoDialog(@NonNull final VideoItem item) {
        App.logFirebaseAnalytics("view_item", "item_id", item.getId(), this, "my_downloads", null);
        AppModernDialogBuilder.showDeleteDownloadDialog(this, item.getTitle(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getPresenter() != null) {
                    ((IMyDownloadsPA.VA) getPresenter()).onDeleteVideoAccepted(item);
                }
            }
        });
        // The item and flag are recorded after the dialog is shown, so onSaveInstanceState can
        // save that a confirmation is pending.
        videoItemRecreate = item;
        AppModernDialogBuilder.isShowDeleteDownloadDialog = true;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to false when the key is missing, so no dialog is shown.
        boolean deleteVideo = savedInstanceState.getBoolean(DELETE_DOWNLOAD_ON_DOWNLOADS, false);

        // the static item is lost when the process was killed
        if (deleteVideo && videoItemRecreate != null) {
            // The recreated dialog's listener reads the static item when clicked rather than
            // capturing it here.
            AppModernDialogBuilder.showDeleteDownloadDialog(this, videoItemRecreate.getTitle(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (getPresenter() != null) {
                        ((IMyDownloadsPA.VA) getPresenter()).onDeleteVideoAccepted(getVideoItemRecreate());
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared static flag, not anything owned by this activity, so its value is
        // whatever AppModernDialogBuilder holds at save time.
        outState.putBoolean(DELETE_DOWNLOAD_ON_DOWNLOADS, AppModernDialogBuilder.isShowDeleteDownloadDialog);
    }
}
