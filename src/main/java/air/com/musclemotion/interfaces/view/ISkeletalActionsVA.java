package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.SkeletalActionItem;
import air.com.musclemotion.entities.SubJointCJ;
import air.com.musclemotion.view.custom.FilterTypeButton;

import java.util.List;

/**
 * The skeletal actions page: plane buttons and the actions of the chosen plane.
 */
public interface ISkeletalActionsVA extends IPullRefreshVA {
    SubJointCJ getSubJoint();

    void filterButtonsCreated(List<FilterTypeButton> buttons);

    void unselectFilterButtons();

    void showActions(List<SkeletalActionItem> items);
}
