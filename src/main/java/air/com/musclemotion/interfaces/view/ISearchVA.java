package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.SearchVideoItem;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;

import java.util.List;

/**
 * The search screen: a query field, the chapter filter row, the theory / exercises switch and the
 * results.
 */
public interface ISearchVA extends IPullRefreshVA {
    void filterButtonsCreated(List<FilterSectionsTypeButton> buttons);

    void unselectFilterButtons();

    void updateSectionsVisibility(boolean visible);

    /**
     * An empty query shows the hint; a query that matched nothing shows the empty state.
     */
    void showResults(List<SearchVideoItem> items, boolean queryEntered);
}
