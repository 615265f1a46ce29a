package air.com.musclemotion.entities;

import java.util.List;

/**
 * One row of the skeletal actions list: the action with the names of the muscles that perform
 * it, whether that list is open, and whether the action is a favorite.
 */
public class SkeletalActionItem {
    private final ActionPlaneCJ action;
    private final List<String> muscleNames;
    private boolean muscleOpened;
    private boolean favorite;

    public SkeletalActionItem(ActionPlaneCJ action, List<String> muscleNames) {
        this.action = action;
        this.muscleNames = muscleNames;
    }

    public ActionPlaneCJ getAction() {
        return action;
    }

    public List<String> getMuscleNames() {
        return muscleNames;
    }

    public boolean isMuscleOpened() {
        return muscleOpened;
    }

    public void setMuscleOpened(boolean muscleOpened) {
        this.muscleOpened = muscleOpened;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
