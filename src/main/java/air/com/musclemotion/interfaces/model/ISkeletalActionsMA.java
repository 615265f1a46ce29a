package air.com.musclemotion.interfaces.model;

import air.com.musclemotion.entities.SubJointCJ;

import androidx.annotation.NonNull;

/**
 * The skeletal actions page's model: planes of a sub joint, the muscles index and favorites.
 */
public interface ISkeletalActionsMA extends IPullToRefreshMA {
    void loadAllMuscles();

    void changeFavorite(boolean isFavorite, String asanaId, String asanaTitle, String asanaCategory, @NonNull String screen);

    void loadPlanes(SubJointCJ submuscle);
}
