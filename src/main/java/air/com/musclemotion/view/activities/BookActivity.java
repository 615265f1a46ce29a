/*
 * Shows an ebook in a FolioReader fragment once storage-write permission is granted, and adds a
 * chapter table of contents whose toggle button and width follow screen orientation.
 * BookPresenter, made in createPresenter and started from onCreate, reaches the screen through
 * IBookVA methods such as displayFromFile, makeTableOfContentButtonVisible, showPage, showError
 * and showEmptyState. displayFromFile and onRequestPermissionsResult share permissionStatus,
 * bookFile and isNeedToLoadBookAfterPermissionGranted, so a file delivered before permission is
 * kept and loaded when the grant arrives. Whether the permission dialog was shown is held in
 * AppModernDialogBuilder and carried across recreation through the instance-state bundle.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.BookChapter;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IBookPA;
import air.com.musclemotion.interfaces.view.IBookVA;
import air.com.musclemotion.presenter.BookPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.AppUtils;
import air.com.musclemotion.view.adapters.BookChaptersAdapter;
import air.com.musclemotion.view.custom.SpacesItemDecoration;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.folioreader.Config;
import com.folioreader.FolioReader;
import com.folioreader.ui.fragment.FolioFragment;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class BookActivity extends BaseOfflineDrawerActivity implements IBookVA, OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only this code
     * and hands any other to super.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 10111;
    /**
     * Assigned in onCreate from FolioReader.get(); displayFromFile configures it and builds the
     * book fragment from it.
     */
    public FolioReader folioReader; //ebook

    @BindView(R.id.tableOfContentsRecycler)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView tableOfContentsRecycler;

    @BindView(R.id.contentsVertical)
    @SuppressLint("NonConstantResourceId")
    public FrameLayout contentsVertical;

    @BindView(R.id.contentsHorizontal)
    @SuppressLint("NonConstantResourceId")
    public FrameLayout contentsHorizontal;

    @BindView(R.id.tableOfContentLayout)
    @SuppressLint("NonConstantResourceId")
    public FrameLayout tableOfContentLayout;

    // not yet checked; set from checkSelfPermission in onCreate
    private int permissionStatus = 100;

    /**
     * Set true when displayFromFile cannot load yet (permission not granted or file null);
     * onRequestPermissionsResult reloads bookFile only when this is true.
     */
    private boolean isNeedToLoadBookAfterPermissionGranted = false;
    /**
     * Last file handed to displayFromFile, kept so a later permission grant can load it without
     * the presenter sending it again.
     */
    private File bookFile = null;
    /**
     * Bundle key for the dialog-shown flag, written in onSaveInstanceState and read in
     * onRestoreInstanceState.
     */
    private final String SHOW_EBOOK_PERMISSION = "show_ebook_permission";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the presenter's onViewCreated below, so displayFromFile, reached through
        // the presenter, has a reader to configure.
        this.folioReader = FolioReader.get();

        // Replaces the initial 100 with PERMISSION_GRANTED or PERMISSION_DENIED; displayFromFile
        // compares against this value.
        permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After recreation onRestoreInstanceState shows it again from the saved flag, so only once.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED && savedInstanceState == null) {
            AppModernDialogBuilder.showEbookPermissionDialog(this, result -> requestPermissionForEbook());
            // Global flag read by onSaveInstanceState, so the dialog is shown again after
            // recreation.
            AppModernDialogBuilder.isShowEbookPermissionDialog = true;
        }

        App.logScreenLaunch(this, "ebook", null);

        // Without a presenter onViewCreated is skipped and nothing is loaded.
        if (getPresenter() == null) {
            return;
        }
        ((IBookPA.VA) getPresenter()).onViewCreated();
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new BookPresenter(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.pdf_layout;
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Vertical chapter list with a top margin per item; its adapter is set later in
        // configChaptersRecycler when chapters arrive.
        tableOfContentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tableOfContentsRecycler.addItemDecoration(new SpacesItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.table_of_content_item_margin_top)));

    }


    /**
     * FOR EBOOK
     */
    @Override
    public void displayFromFile(File file) {
        bookFile = file;
        // Loads only when permission is granted and a file exists. For example, a file arriving
        // while status is denied sets the pending flag and keeps bookFile; a later grant calls
        // this again with status granted and the book opens.
        if(permissionStatus == PackageManager.PERMISSION_GRANTED && file != null){
            isNeedToLoadBookAfterPermissionGranted = false;
            try {

                Config config = new Config()
                        .setThemeColorRes(R.color.grey_color) //ebook colouring
                        .setNightMode(false)
                        .setShowTts(false);
                folioReader.setConfig(config, true);

                // String.valueOf of a File gives its path, which is what the reader opens.
                FolioFragment folioFragment = folioReader.createBookFragment(String.valueOf(file), 0);

                // Added to the container and the back stack; showPage finds it again by the
                // container id.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container , folioFragment)
                        .addToBackStack(null)
                        .commit();

            } catch (Exception e) {
                // Any failure while configuring or opening the book is logged and the empty-state
                // text is shown.
                Logger.e("BookActivity", String.valueOf(e));
                showEmptyState();
            }
        } else {
            isNeedToLoadBookAfterPermissionGranted = true;
        }
    }

    /**
     * Copies the stream to the file in reads of up to 1024 bytes until read returns -1. The input
     * is always closed, and the nested finally closes the output even if closing the input throws,
     * so the caller owns neither stream afterwards.
     */
    public static void copy(InputStream inputStream, File file) throws IOException {
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int size;
            while ((size = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
        } finally {
            try {
                inputStream.close();
            } finally {
                if (output != null) {
                    output.close();
                }
            }
        }
    }

    @Override
    public void lockDrawer(boolean shouldLock) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void showPage(int page) {
        // Acts only when the container holds a FolioFragment, so before the book loads, or after
        // it fails, the call does nothing; page is used as the chapter index.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof FolioFragment) {
            ((FolioFragment) fragment).showChapter(page);
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public final void onReady() {

    }

    @SuppressLint("NotifyDataSetChanged")
    private void configChaptersMargin() {
        // Relies on the list's parent being a FrameLayout. Portrait uses full width; landscape
        // uses half the screen, e.g. a 1920-pixel-wide screen gives 960.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tableOfContentsRecycler.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = AppUtils.getScreenWidth(this) / 2;
        }
        tableOfContentsRecycler.invalidate();

        if(tableOfContentsRecycler.getAdapter() != null) {
            // Rebinds the items so they lay out against the new width; skipped before any chapters
            // have been set.
            tableOfContentsRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Each call makes a new adapter. Clicks go through the static onChapterClicked to
     * handleChapterClick, and the orientation-based width is applied at once.
     */
    private void configChaptersRecycler(List<BookChapter> bookChapters) {
        BookChaptersAdapter adapter = new BookChaptersAdapter(bookChapters);
        adapter.setBookChapterClickListener(value -> onChapterClicked(this, value));
        tableOfContentsRecycler.setAdapter(adapter);
        configChaptersMargin();
    }

    public static void onChapterClicked(BookActivity activity, BookChapter bookChapter) {
        activity.handleChapterClick(bookChapter);
    }

    private void handleChapterClick(BookChapter bookChapter) {
        // The table of contents closes on a chapter click even when there is no presenter to
        // handle it.
        hideTableOfContentsLayout();
        IBookPA.VA presenter = (IBookPA.VA) getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.processBookChapterClick(bookChapter);
    }

    private void configTableOfContentsButton() {
        IBookPA.VA presenter = (IBookPA.VA) getPresenter();
        if (presenter == null) {
            return;
        }

        // When the presenter says no, both buttons are hidden; otherwise portrait wires the
        // vertical button, and landscape hides it and shows the horizontal one.
        boolean isCanShowTableOfContentButton = presenter.canShowTableOfContentButton();
        if (!isCanShowTableOfContentButton) {
            contentsHorizontal.setVisibility(View.GONE);
            contentsVertical.setVisibility(View.GONE);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                contentsHorizontal.setVisibility(View.GONE);
                contentsVertical.setOnClickListener(view -> onContentsVerticalClick(this, view));
            } else {
                contentsVertical.setVisibility(View.GONE);
                contentsHorizontal.setVisibility(View.VISIBLE);
                contentsHorizontal.setOnClickListener(view -> onContentsHorizontalClick(this, view));
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the button choice and list width for the new orientation.
        configTableOfContentsButton();
        configChaptersMargin();
    }

    @Override
    public int getDrawerId() {
        return 817;
    }

    @Override
    public String getDrawerTitle() {
        String title;
        PackageManager packageManager = getPackageManager();
        ComponentName componentName = getComponentName();
        try {
            // Uses this activity's manifest label; the drawer_book string is used if the component
            // is not found, and either result is upper-cased.
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            title = activityInfo.loadLabel(getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            title = getString(R.string.drawer_book);
        }

        return title.toUpperCase();

    }

    @Override
    public void showError(@Nullable AppError error) {
        // A null error is ignored and no message is shown.
        if (error == null) {
            return;
        }
        showErrorMessage(error.getMessage());
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @Override
    public void showEmptyState() {
        // Unlocks the UI before showing the empty text, so a failed load does not leave the screen
        // locked.
        unlockUi();
        emptyView.setText(R.string.empty_book);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGuestErrorInfo() {
        emptyView.setText(R.string.guest_error_message_book);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTagName() {
        return "BookActivity";
    }

    @Override
    public void makeTableOfContentButtonVisible(List<BookChapter> chapters) {
        configChaptersRecycler(chapters);
        configTableOfContentsButton();
    }

    @Override
    public void hideTableOfContentsLayout() {
        tableOfContentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // An open table of contents is closed first. Otherwise the activity finishes without
        // calling super, so the book fragment's back-stack entry is not popped one step at a time.
        if (isTableOfContentLayoutVisible()) {
            hideTableOfContentsLayout();
        } else {
            finish();
        }
    }

    @Override
    public void logChapter(String chapter) {
        // Records a view_item event whose item_id is the chapter text.
        App.logFirebaseAnalytics("view_item", "item_id" /*Key*/, chapter /*Value*/, this, "ebook_assistive_menu", null);
    }

    private boolean isTableOfContentLayoutVisible() {
        return tableOfContentLayout.getVisibility() == View.VISIBLE;
    }

    private void processTableOfContentButtonClick() {
        // Toggles between visible and gone; both orientation buttons land here through their
        // handlers.
        tableOfContentLayout.setVisibility(isTableOfContentLayoutVisible() ? View.GONE : View.VISIBLE);
    }

    private void handleContentsHorizontalClick(View view) {
        processTableOfContentButtonClick();
    }

    private void handleContentsVerticalClick(View view) {
        processTableOfContentButtonClick();
    }

    /**
     * Static forwarders used by the click lambdas in configTableOfContentsButton.
     */
    public static void onContentsHorizontalClick(BookActivity activity, View view) {
        activity.handleContentsHorizontalClick(view);
    }

    public static void onContentsVerticalClick(BookActivity activity, View view) {
        activity.handleContentsVerticalClick(view);
    }

    private void requestPermissionForEbook() {
        // The user's answer arrives in onRequestPermissionsResult under
        // REQUEST_CODE_ASK_PERMISSIONS.
        ActivityCompat.requestPermissions(BookActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE_ASK_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only one permission is requested, so only the first entry is inspected. An
                // interrupted request delivers empty arrays and changes nothing.
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Stored so later displayFromFile calls see the new status.
                    permissionStatus = grantResults[0];
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (isNeedToLoadBookAfterPermissionGranted) {
                            displayFromFile(bookFile);
                        }
                    } else {
                        // On denial the app goes to NewPopularScreenActivity; with CLEAR_TOP, if
                        // that activity is already in the task, activities above it, this one
                        // included, are finished.
                        Intent intent = new Intent(this, NewPopularScreenActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Shows the dialog again only when the saved flag was true; a missing key counts as false.
        if (savedInstanceState.getBoolean(SHOW_EBOOK_PERMISSION, false)) {
            AppModernDialogBuilder.showEbookPermissionDialog(this, result -> requestPermissionForEbook());
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the global dialog flag so onRestoreInstanceState can decide whether to show the
        // dialog again.
        outState.putBoolean(SHOW_EBOOK_PERMISSION, AppModernDialogBuilder.isShowEbookPermissionDialog);
    }
}
