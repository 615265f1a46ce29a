/*
 * Shows folders from a list copied on each setFolders call, one row per folder with its name and a
 * plural-aware count of its files. A row is drawn selected when its id equals the selected folder
 * id. Setting a FolderActionsListener turns on the edit and delete buttons on every row; without
 * one they are hidden, and only row taps are reported. Each setter that affects drawing redraws
 * the whole list.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.ItemClickListener;
import air.com.musclemotion.model.ExerciseFolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a folder list: name and video count. The folders screen also gets rename and
 * delete buttons; the add-to-folder dialog only picks a folder.
 */
public class FavoritesFolderAdapter extends RecyclerView.Adapter<FavoritesFolderAdapter.FolderHolder> {

    /**
     * The rename and delete buttons of a row.
     */
    public interface FolderActionsListener {
        void onEditFolder(ExerciseFolder folder);

        void onDeleteFolder(ExerciseFolder folder);
    }

    private final List<ExerciseFolder> folders = new ArrayList<>();
    @Nullable
    private ItemClickListener<ExerciseFolder> itemClickListener;
    @Nullable
    private FolderActionsListener folderActionsListener;
    @Nullable
    private String selectedFolderId;

    public FavoritesFolderAdapter(@Nullable List<ExerciseFolder> folders) {
        // Goes through setFolders, so a null list also gives an empty adapter.
        setFolders(folders);
    }

    public void setItemClickListener(@Nullable ItemClickListener<ExerciseFolder> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFolderActionsListener(@Nullable FolderActionsListener folderActionsListener) {
        this.folderActionsListener = folderActionsListener;
        // Rebinds all rows, so the buttons appear or disappear at once.
        notifyDataSetChanged();
    }

    public void setFolders(@Nullable List<ExerciseFolder> newFolders) {
        folders.clear();
        if (newFolders != null) {
            folders.addAll(newFolders);
        }
        notifyDataSetChanged();
    }

    /**
     * Null selects no row.
     */
    public void setSelectedFolderId(@Nullable String selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        final ExerciseFolder folder = folders.get(position);
        holder.name.setText(folder.getName());
        int count = folder.getFiles().size();
        // The count is passed twice: once to pick the plural form and once to fill the number into
        // the text.
        holder.count.setText(holder.itemView.getResources().getQuantityString(R.plurals.folder_videos_count, count, count));
        // Folders with a null id are never selected, even when the selected id is also null.
        holder.itemView.setSelected(folder.getId() != null && folder.getId().equals(selectedFolderId));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time. It is RecyclerView.NO_POSITION (-1) while the
                // row is being removed.
                itemClickListener.onClick(folder, holder.getAdapterPosition());
            }
        });
        // Decided on each bind, so the buttons follow the listener as it was at the last rebind.
        int actionsVisibility = folderActionsListener != null ? View.VISIBLE : View.GONE;
        holder.edit.setVisibility(actionsVisibility);
        holder.delete.setVisibility(actionsVisibility);
        holder.edit.setOnClickListener(v -> {
            // The listener is checked again at tap time, so clearing it stops action taps even
            // before the rows are rebound.
            if (folderActionsListener != null) {
                folderActionsListener.onEditFolder(folder);
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (folderActionsListener != null) {
                folderActionsListener.onDeleteFolder(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;
        final ImageView edit;
        final ImageView delete;

        FolderHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.folderName);
            count = itemView.findViewById(R.id.folderCount);
            edit = itemView.findViewById(R.id.folderEdit);
            delete = itemView.findViewById(R.id.folderDelete);
        }
    }
}
