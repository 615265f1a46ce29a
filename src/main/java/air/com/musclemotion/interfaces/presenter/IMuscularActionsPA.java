package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.ActionPlaneCJ;

import java.util.List;
import java.util.Map;

/**
 * The muscle actions page's presenter.
 */
public interface IMuscularActionsPA {

    interface VA extends IBasePA.VA {
        void loadActions(String partId);

        void onActionClicked(String row);
    }

    interface MA extends IBasePA.MA {
        /**
         * muscleNames maps the muscle ids of the actions to their names.
         */
        void actionsLoaded(String partId, List<ActionPlaneCJ> actions, Map<String, String> muscleNames);
    }
}
