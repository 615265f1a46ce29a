/*
 * The screen only reports that its view is created, and the model answers through two separate
 * callbacks, one with the chapter filters and one with the muscles.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.utils.FilterDataModelMuscular;

import java.util.List;

/**
 * The muscular anatomy screen's presenter.
 */
public interface IMuscularAnatomyPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();
    }

    interface MA extends IBasePA.MA {
        void filtersCreated(List<FilterDataModelMuscular> chapters);

        void musclesLoaded(List<MuscleItemCJ> muscles);
    }
}
