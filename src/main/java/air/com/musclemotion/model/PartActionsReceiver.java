/*
 * Carries a part id and its muscle-name map alongside the model. When the part's actions arrive,
 * all three reach the presenter together.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.ActionPlaneCJ;

import java.util.List;
import java.util.Map;

/**
 * Receives the actions of one part once the names of their muscles are known.
 */
final class PartActionsReceiver {
    private final MuscularActionsModel model;
    private final String partId;
    private final Map<String, String> muscleNames;

    PartActionsReceiver(MuscularActionsModel model, String partId, Map<String, String> muscleNames) {
        this.model = model;
        this.partId = partId;
        this.muscleNames = muscleNames;
    }

    static void handleResults(PartActionsReceiver receiver, List<ActionPlaneCJ> actions) {
        // If the presenter has already detached, it gets nothing and the actions are dropped.
        if (receiver.model.getPresenter() != null) {
            receiver.model.getPresenter().actionsLoaded(receiver.partId, actions, receiver.muscleNames);
        }
    }
}
