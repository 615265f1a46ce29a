/*
 * Pull-to-refresh presenter for skeletal actions: the screen reports its creation and taps on a
 * muscle name, a favorite or an action, and the model delivers muscles as a list and planes as a
 * Realm list.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.PlaneCJ;
import air.com.musclemotion.entities.SkeletalActionItem;

import io.realm.RealmList;

import java.util.List;

/**
 * The skeletal actions page's presenter.
 */
public interface ISkeletalActionsPA {

    interface VA extends IPullToRefreshPA.VA {
        void onViewCreated();

        void onMuscleClicked(String muscleName);

        void onFavoriteClicked(SkeletalActionItem item);

        void onActionClicked(SkeletalActionItem item);
    }

    interface MA extends IPullToRefreshPA.MA {
        void musclesLoaded(List<MuscleItemCJ> muscles);

        void planesLoaded(RealmList<PlaneCJ> planes);
    }
}
