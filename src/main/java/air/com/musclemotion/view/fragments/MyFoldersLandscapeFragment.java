package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.utils.FoldersScreenMode;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The folders page in landscape: the folder list and the selected folder's videos side by side,
 * so there is no videos mode to go back from.
 */
public class MyFoldersLandscapeFragment extends MyFoldersPortraitFragment {

    public static Fragment createFragment(@Nullable String folderId) {
        return withFolder(new MyFoldersLandscapeFragment(), folderId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_folders_landscape;
    }

    @Override
    public void selectFoldersMode() {
        mode = FoldersScreenMode.FOLDERS;
        if (foldersList != null) {
            foldersList.setVisibility(View.VISIBLE);
            createFolderButton.setVisibility(View.VISIBLE);
            videosList.setVisibility(View.VISIBLE);
            updateEmptyView();
        }
    }

    @Override
    public void selectVideosMode() {
        selectFoldersMode();
    }
}
