package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.view.custom.FilterTypeButton;

import java.util.List;

/**
 * The skeletal chapter screen: a row of chapter buttons and the bone viewer.
 */
public interface ISkeletalScreenVA extends IDrawerBaseVA {
    void showProgressView();

    void filterButtonsCreated(List<FilterTypeButton> buttons);

    void unselectFilterButtons();

    void showBone(String id);

    void showSingleBone(String id);

    void showBoneOverview(String id);
}
