package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.ActionPlaneCJ;

import java.util.List;

/**
 * The muscle actions page: one row per action of the chosen part, each opening its videos.
 */
public interface IMuscularActionsVA extends IBaseVA {
    void showActions(List<String> rows);

    void openVideos(ActionPlaneCJ action);
}
