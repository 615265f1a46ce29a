/*
 * Shows the folders screen's content in portrait, switching one area between the folder list and
 * the selected folder's videos. Folder data comes from the host activity through IMyFoldersVA.
 * Folder videos come from the MyFoldersActivity presenter. Edit, delete and create actions go back
 * to the host as dialog requests. The mode field decides which list is visible and which empty
 * text appears, and each mode switch is reported to the host through screenModeChanged.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.FolderVideosFragment;
import air.com.musclemotion.interfaces.presenter.IMyFoldersPA;
import air.com.musclemotion.interfaces.view.IMyFoldersVA;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.utils.FoldersScreenMode;
import air.com.musclemotion.view.activities.MyFoldersActivity;
import air.com.musclemotion.view.adapters.FavoritesFolderAdapter;
import air.com.musclemotion.view.adapters.VideoAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders page in portrait: the folder list, or the videos of the selected folder in its
 * place. Every action goes to the folders screen and its presenter.
 */
public class MyFoldersPortraitFragment extends Fragment implements FolderVideosFragment {

    private static final String KEY_FOLDER_ID = "key_folder_id";

    protected RecyclerView foldersList;
    protected RecyclerView videosList;
    protected View createFolderButton;
    protected TextView emptyView;
    protected FavoritesFolderAdapter foldersAdapter;
    protected VideoAdapter<VideoItem> videosAdapter;
    /**
     * Read by updateEmptyView to choose which adapter decides emptiness and which message to show.
     * It starts in FOLDERS.
     */
    protected FoldersScreenMode mode = FoldersScreenMode.FOLDERS;

    public static Fragment createFragment(@Nullable String folderId) {
        return withFolder(new MyFoldersPortraitFragment(), folderId);
    }

    /**
     * Shared by subclasses so they store the folder id under the same key. A null id is stored as
     * is, and then no folder's videos load at start.
     */
    static Fragment withFolder(Fragment fragment, @Nullable String folderId) {
        Bundle args = new Bundle();
        args.putString(KEY_FOLDER_ID, folderId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overridable so a subclass can inflate another layout, which must hold the same view ids that
     * onViewCreated looks up.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_my_folders_portrait;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        foldersList = view.findViewById(R.id.foldersList);
        videosList = view.findViewById(R.id.folderVideosList);
        createFolderButton = view.findViewById(R.id.createFolderButton);
        emptyView = view.findViewById(R.id.foldersEmptyView);

        foldersAdapter = new FavoritesFolderAdapter(null);
        // A folder tap is passed straight to the host, which decides how the selection changes.
        foldersAdapter.setItemClickListener((folder, position) -> getFoldersScreen().onFolderSelected(folder));
        foldersAdapter.setFolderActionsListener(new FavoritesFolderAdapter.FolderActionsListener() {
            @Override
            public void onEditFolder(ExerciseFolder folder) {
                getFoldersScreen().showEditFavoriteDialog(folder);
            }

            @Override
            public void onDeleteFolder(ExerciseFolder folder) {
                getFoldersScreen().showDeleteFavoriteFolderDialog(folder);
            }
        });
        foldersList.setLayoutManager(new LinearLayoutManager(getContext()));
        foldersList.setAdapter(foldersAdapter);

        videosAdapter = new VideoAdapter<>(requireContext());
        // Taps go to the presenter and are ignored when the host is not MyFoldersActivity. Long
        // taps ask the host for a delete dialog.
        videosAdapter.setClickListener(video -> {
            if (getPresenter() != null) {
                getPresenter().onVideoSelected(video);
            }
        });
        videosAdapter.setLongClickListener(video -> getFoldersScreen().showDeleteVideoDialog(video));
        videosList.setLayoutManager(new LinearLayoutManager(getContext()));
        videosList.setAdapter(videosAdapter);

        createFolderButton.setOnClickListener(v -> getFoldersScreen().showCreateFolderDialog());
        // Mode is set only after both adapters exist, because updateEmptyView reads them.
        // showVideos below fills the videos list without changing mode, so the folder list stays
        // visible until selectVideosMode is called.
        selectFoldersMode();
        refreshFolders();
        String folderId = getArguments() != null ? getArguments().getString(KEY_FOLDER_ID) : null;
        if (folderId != null) {
            showVideos(folderId);
        }
    }

    protected IMyFoldersVA getFoldersScreen() {
        // Casts on each call. It throws when the fragment is detached or the host does not
        // implement IMyFoldersVA.
        return (IMyFoldersVA) requireActivity();
    }

    @Nullable
    protected IMyFoldersPA.VA getPresenter() {
        // Null when detached or hosted by another activity, so callers check it first.
        return getActivity() instanceof MyFoldersActivity ? ((MyFoldersActivity) getActivity()).getPresenter() : null;
    }

    public void selectFoldersMode() {
        mode = FoldersScreenMode.FOLDERS;
        // Before onViewCreated the views are null, so only mode is recorded. The host is still
        // told of the change if attached.
        if (foldersList != null) {
            foldersList.setVisibility(View.VISIBLE);
            createFolderButton.setVisibility(View.VISIBLE);
            videosList.setVisibility(View.GONE);
            updateEmptyView();
        }
        if (getActivity() != null) {
            getFoldersScreen().screenModeChanged(mode);
        }
    }

    public void selectVideosMode() {
        mode = FoldersScreenMode.VIDEOS;
        if (foldersList != null) {
            foldersList.setVisibility(View.GONE);
            createFolderButton.setVisibility(View.GONE);
            videosList.setVisibility(View.VISIBLE);
            updateEmptyView();
        }
        if (getActivity() != null) {
            getFoldersScreen().screenModeChanged(mode);
        }
    }

    @Override
    public void refreshFolders() {
        // Skips the refresh before the adapter exists or when detached, since the host supplies
        // the data.
        if (foldersAdapter == null || getActivity() == null) {
            return;
        }
        List<ExerciseFolder> folders = getFoldersScreen().getFolders();
        foldersAdapter.setFolders(folders);
        // The selected id is read again from the host after each refresh of the list.
        foldersAdapter.setSelectedFolderId(getFoldersScreen().getSelectedFolderId());
        updateEmptyView();
    }

    @Override
    public void showVideos(@Nullable String folderId) {
        if (videosAdapter == null) {
            return;
        }
        // A null folder id or a missing presenter gives an empty list. Otherwise the presenter
        // supplies its current folder's videos, and folderId is used only for the null check and
        // the selection.
        List<VideoItem> videos = folderId != null && getPresenter() != null ? getPresenter().getFolderVideos() : new ArrayList<>();
        videosAdapter.setItems(videos);
        foldersAdapter.setSelectedFolderId(folderId);
        // The host receives the same list the adapter shows, so the playlist matches the visible
        // videos.
        getFoldersScreen().cacheVideosForPlaylist(videos);
        updateEmptyView();
    }

    protected void updateEmptyView() {
        // Needs both adapters and the empty view, which exist once onViewCreated has set them. For
        // example, in VIDEOS mode with no videos, the folder-videos message shows even if folders
        // exist.
        boolean empty = mode == FoldersScreenMode.FOLDERS
                ? foldersAdapter.getItemCount() == 0
                : videosAdapter.getItemCount() == 0;
        emptyView.setText(mode == FoldersScreenMode.FOLDERS ? R.string.empty_folders : R.string.empty_folder_videos);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
