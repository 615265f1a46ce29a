/*
 * Hosts the My Folders screen: the presenter from createPresenter receives back presses, folder
 * selection, mode changes and dialog answers, and calls back here to show, swap or refresh a
 * portrait or landscape fragment in fragment_container. Fragments are found by fixed tags, so an
 * attached one is refreshed rather than rebuilt. The delete, edit and create dialogs record their
 * target folder in static fields and raise static flags on AppModernDialogBuilder.
 * onSaveInstanceState copies those flags into the Bundle, and onRestoreInstanceState reopens the
 * matching dialogs after the activity is recreated.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.FolderVideosFragment;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IMyFoldersPA;
import air.com.musclemotion.interfaces.view.IMyFoldersVA;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.presenter.MyFoldersPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.DialogBuilder;
import air.com.musclemotion.utils.FoldersScreenMode;
import air.com.musclemotion.view.fragments.MyFoldersLandscapeFragment;
import air.com.musclemotion.view.fragments.MyFoldersPortraitFragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.List;

public class MyFoldersActivity extends DrawerBaseViewActivity<IMyFoldersPA.VA> implements IMyFoldersVA {
    /**
     * Folder last passed to showEditFavoriteDialog; being static it outlives this instance within
     * the process, which lets onRestoreInstanceState rebuild the edit dialog for the same folder.
     */
    private static ExerciseFolder folderRecreate;

    public static ExerciseFolder getExerciseFolder() {
        return exerciseFolder;
    }

    public static ExerciseFolder getFolderRecreate() {
        return folderRecreate;
    }

    /**
     * Folder last passed to showDeleteFavoriteFolderDialog; onRestoreInstanceState rebuilds the
     * delete dialog only when this folder has a non-null id.
     */
    private static ExerciseFolder exerciseFolder = new ExerciseFolder();

    private AlertDialog alertDialog;

    @BindView(R.id.fragment_container)
    @SuppressLint("NonConstantResourceId")
    public FrameLayout container;

    /**
     * Name of the folder targeted by the delete dialog; it is saved in the Bundle and passed back
     * to showDeleteFolderDialog on restore.
     */
    private String folderName = " ";

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; the three boolean keys
     * mirror static flags on AppModernDialogBuilder.
     */
    private final String FOLDER_NAME_MY_FOLDERS_NAME = "folder_name_my_folder_name";
    private final String FOLDER_NAME_MY_FOLDERS = "folder_name_my_folder";
    private final String EDIT_FAVORITE_ON_MY_FOLDERS = "edit_favorite_on_my_folder";
    private final String CREATE_FOLDER_ON_MY_FOLDERS = "create_folder_on_my_folder";

    @Override
    public void logEventPullToRefresh() {
        logEventPullToRefresh(null,"my_folders","MyFoldersActivity");
    }

    @Override
    public String getTagName() {
        return "MyFoldersActivity";
    }

    @Override
    public void backToFoldersScreen() {
        // In landscape this method does nothing; the steps below act only on the portrait
        // fragment.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            return;
        }

        if (getPresenter() != null) {
            String selectedFolderId = getPresenter().getSelectedFolderId();
            Fragment portraitFragment = getSupportFragmentManager().findFragmentByTag("MyFoldersPortraitFragment");
            // With no portrait fragment attached, a new one is created for the presenter's
            // selected folder; an attached one is switched back to folders mode and its list
            // reloaded instead.
            if (portraitFragment == null) {
                showFragment(MyFoldersPortraitFragment.createFragment(selectedFolderId), "MyFoldersPortraitFragment");
            }
            if (portraitFragment != null){
                ((MyFoldersPortraitFragment)portraitFragment).selectFoldersMode();
                ((MyFoldersPortraitFragment)portraitFragment).refreshFolders();
            }
        }
    }

    @Override
    public void cacheVideosForPlaylist(List<VideoItem> videoItems) {
        if (getPresenter() != null) {
            getPresenter().cacheVideosForPlaylist(videoItems);
        }
    }

    /**
     * Dismisses the dialog if it is showing and drops the reference, so calling this again has no
     * effect.
     */
    private void closeDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
    }
    @Override
    public void closeScreen() {
        // Runs the base back handling directly rather than this class's onBackPressed, which would
        // pass the press back to the presenter instead of leaving the screen.
        removeFragmentFromActivity();
        super.onBackPressed();
    }

    /**
     * Picks the fragment tag from the current orientation; a missing fragment is created for
     * folderId, while an attached one keeps its state and only refreshes its folders, so folderId
     * is not applied to it.
     */
    private void initiateFragment(String folderId) {
        Fragment fragment;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fragment = getSupportFragmentManager().findFragmentByTag("MyFoldersPortraitFragment");
            if (fragment == null) {
                showFragment(MyFoldersPortraitFragment.createFragment(folderId), "MyFoldersPortraitFragment");
            }
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag("MyFoldersLandscapeFragment");
            if (fragment == null) {
                showFragment(MyFoldersLandscapeFragment.createFragment(folderId), "MyFoldersLandscapeFragment");
            }
        }
        // Both the portrait and landscape fragments are cast to FolderVideosFragment here, so each
        // must implement that interface.
        if (fragment != null) {
            ((FolderVideosFragment) fragment).refreshFolders();
        }
    }

    @Override
    public final void initViews(final Bundle state) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_folders;
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new MyFoldersPresenter(this);
    }

    @Override
    public void showEditFavoriteDialog(@NonNull final ExerciseFolder folder) {
        closeDialog();
        // Empty input shows an error and leaves the folder as it is; a non-empty name goes to the
        // presenter together with the original folder object.
        AppModernDialogBuilder.showEditFolderDialog(this, folder.getName(), new DialogBuilder.InputDialogListener() {
            @Override
            public void onAccept(CharSequence str) {
                if (TextUtils.isEmpty(str)) {
                    showError(new AppError(getString(R.string.folder_empty_error)));
                } else {
                    if (getPresenter() != null) {
                        getPresenter().onNewNameForFavoriteFolderAccepted(str.toString(), folder);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Recording the folder and raising the flag lets onSaveInstanceState persist that the edit
        // dialog is open.
        folderRecreate = folder;
        AppModernDialogBuilder.isShowEditFolderDialog = true;
    }

    @Override
    public void showDeleteFavoriteFolderDialog(@NonNull final ExerciseFolder folder) {
        closeDialog();
        AppModernDialogBuilder.showDeleteFolderDialog(this, folder.getName(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (getPresenter() != null) {
                            getPresenter().onDeleteFavoriteFolderAccepted(folder);
                        }
                    }
                });
        // Name, folder and flag are kept so that a recreated activity can reopen this delete
        // dialog.
        folderName = folder.getName();
        exerciseFolder = folder;
        AppModernDialogBuilder.isFolderNameMyFolder = true;
    }

    @Override
    public void showDeleteVideoDialog(@NonNull final VideoItem videoItem) {
        closeDialog();
        // Without a presenter no dialog is shown, since the folder name for the dialog comes from
        // the presenter.
        if (getPresenter() != null){
            AppModernDialogBuilder.showDeleteVideoDialog(this, getPresenter().getSelectedFolderName(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (getPresenter() != null) {
                        // The folder id is read when the user confirms, not when the dialog
                        // opened.
                        getPresenter().onDeleteVideoAccepted(getPresenter().getSelectedFolderId(), videoItem);
                    }
                }
            });
        }
    }

    /**
     * Sends the folder id to whichever orientation's fragment is attached; if none is attached
     * yet, the call has no effect.
     */
    @Override
    public void loadVideos(String selectedFolderId) {
        Fragment fragment;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fragment = getSupportFragmentManager().findFragmentByTag("MyFoldersPortraitFragment");
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag("MyFoldersLandscapeFragment");
        }
        if (fragment != null) {
            ((FolderVideosFragment) fragment).showVideos(selectedFolderId);
        }
    }

    @Override
    public void showBackButton() {
        showBackArrowIcon();
        invalidateOptionsMenu();
    }

    private void removeFragmentFromActivity() {
        try {
            // Looks up whatever fragment occupies fragment_container, whatever its tag; any
            // exception during the removal is swallowed.
            Fragment f = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (f != null) {
                this.getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void showHamburgerView() {
        showHamburgerIcon();
        invalidateOptionsMenu();
    }

    @Override
    public void displayFolders(String selectedFolderId) {
        container.setVisibility(View.VISIBLE);
        // The container is made visible before a fragment is placed or refreshed in it.
        initiateFragment(selectedFolderId);
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container, so only one of the portrait or
        // landscape fragments is attached at a time. commitAllowingStateLoss permits the commit
        // even after the state was saved, at the cost that the change may be lost on restore.
        ft.replace(R.id.fragment_container, fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commitAllowingStateLoss();
    }

    @Override
    @Nullable
    public List<ExerciseFolder> getFolders() {
        // Returns null when there is no presenter.
        return getPresenter() != null ? getPresenter().getCachedFolders() : null;
    }

    @Override
    public void launchVideosScreen() {
        // Only the portrait fragment has a videos mode to switch to; in landscape nothing happens.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("MyFoldersPortraitFragment");
            if (fragment != null) {
                ((MyFoldersPortraitFragment)fragment).selectVideosMode();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press through the base class; otherwise the presenter
        // decides what back means.
        if (drawerLayout.isOpen()) {
            super.onBackPressed();
        } else {
            if (getPresenter() != null) {
                getPresenter().onBackPressed();
            }
        }
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_my_folders);
    }

    @Override
    public String getSelectedFolderId() {
        return getPresenter() != null ? getPresenter().getSelectedFolderId() : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The playlist menu needs the sp_auth_is_playlist preference set; then landscape always
        // shows it, while portrait asks the presenter for its current mode. Example: flag true,
        // portrait, presenter returns false, so no menu is inflated.
        boolean canDisplayPlaylist = false;
        boolean isPlaylistAvailable = App.getApp().getPreferences().getBoolean("sp_auth_is_playlist", false);

        if (isPlaylistAvailable) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                canDisplayPlaylist = true;
            } else if (getPresenter() != null) {
                canDisplayPlaylist = getPresenter().canDisplayPlaylistByMode();
            }

            if (canDisplayPlaylist) {
                getMenuInflater().inflate(R.menu.menu_create_folder_and_playlist, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFolderSelected(ExerciseFolder folder) {
        if (getPresenter() != null) {
            getPresenter().onFolderSelected(folder);
        }
    }

    @Override
    public void setNewTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void showDefaultTitle() {
        super.setTitle(getDrawerTitle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.logScreenLaunch(this, "my_folders", null);
        // refreshDataAfterPullToRefresh reuses the same onViewCreated call to reload the data.
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Override
    public void refreshDataAfterPullToRefresh() {
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Override
    public void screenModeChanged(FoldersScreenMode screenMode) {
        if (getPresenter() != null) {
            getPresenter().screenModeChanged(screenMode);
        }
    }

    @Override
    public int getDrawerId() {
        return 807;
    }

    @Override
    public void showCreateFolderDialog() {
        closeDialog();
        AppModernDialogBuilder.showCreateFolderDialog(this, new DialogBuilder.InputDialogListener() {
            @Override
            public void onAccept(CharSequence str) {
                if (getPresenter() != null) {
                    getPresenter().onNewFolderNameChosen(str.toString());
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // The raised flag tells onSaveInstanceState that the create dialog is open.
        AppModernDialogBuilder.isShowCreateFolderDialog = true;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Apart from folderName, the saved values are static flags on AppModernDialogBuilder
        // rather than fields of this instance.
        savedInstanceState.putString(FOLDER_NAME_MY_FOLDERS_NAME, folderName);
        savedInstanceState.putBoolean(FOLDER_NAME_MY_FOLDERS, AppModernDialogBuilder.isFolderNameMyFolder);
        savedInstanceState.putBoolean(EDIT_FAVORITE_ON_MY_FOLDERS, AppModernDialogBuilder.isShowEditFolderDialog);
        savedInstanceState.putBoolean(CREATE_FOLDER_ON_MY_FOLDERS, AppModernDialogBuilder.isShowCreateFolderDialog);
    }

    /**
     * Re-opens whichever dialogs were up when the state was saved. The saved flags come from
     * static fields on AppModernDialogBuilder. The target folders come from this class's static
     * fields, so a dialog is rebuilt only when they were set earlier in the same process.
     */
    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A missing key yields an empty name.
        String savedFolderName = savedInstanceState.getString(FOLDER_NAME_MY_FOLDERS_NAME, "");

        // After the process was killed the static folders are gone, and the dialogs are not
        // rebuilt.
        if (savedInstanceState.getBoolean(FOLDER_NAME_MY_FOLDERS, false) && exerciseFolder.getId() != null) {
            AppModernDialogBuilder.showDeleteFolderDialog(this, savedFolderName,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (getPresenter() != null) {
                                // The folder is read from the static field at the moment the user
                                // confirms.
                                getPresenter().onDeleteFavoriteFolderAccepted(exerciseFolder);
                            }
                        }
                    });
            folderName = savedFolderName;
        }
        if (savedInstanceState.getBoolean(EDIT_FAVORITE_ON_MY_FOLDERS, false) && folderRecreate != null) {
            // Any dialog this instance still holds is dismissed before the edit dialog is rebuilt.
            closeDialog();
            // folderRecreate was set by showEditFavoriteDialog.
            AppModernDialogBuilder.showEditFolderDialog(this, folderRecreate.getName(), new DialogBuilder.InputDialogListener() {
                @Override
                public void onAccept(CharSequence str) {
                    if (TextUtils.isEmpty(str)) {
                        showError(new AppError(getString(R.string.folder_empty_error)));
                    } else {
                        if (getPresenter() != null) {
                            getPresenter().onNewNameForFavoriteFolderAccepted(str.toString(), folderRecreate);
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Creating a folder needs no target folder, so this dialog is rebuilt whenever its flag
        // was saved, even after the process was restarted.
        if (savedInstanceState.getBoolean(CREATE_FOLDER_ON_MY_FOLDERS, false)) {
            closeDialog();
            AppModernDialogBuilder.showCreateFolderDialog(this, new DialogBuilder.InputDialogListener() {
                @Override
                public void onAccept(CharSequence str) {
                    if (getPresenter() != null) {
                        getPresenter().onNewFolderNameChosen(str.toString());
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
