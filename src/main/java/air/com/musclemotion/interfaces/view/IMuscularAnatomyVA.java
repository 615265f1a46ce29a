package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.view.custom.FilterTypeButton;

import java.util.List;

/**
 * The muscular anatomy screen: chapter buttons, the chapter's video and its muscles.
 */
public interface IMuscularAnatomyVA extends IDrawerBaseVA {
    /**
     * Replaces the chapter buttons.
     */
    void showFilterButtons(List<FilterTypeButton> buttons);

    void unselectFilterButtons();

    void showChapter(String chapterId);

    void showMuscles(List<MuscleItemCJ> muscles);
}
