package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.Category;

import java.util.List;

/**
 * The presenter of a theory section screen (asanas, myofascial, therapeutic asanas).
 */
public interface ITheoryScreenPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();
    }

    interface MA extends IBasePA.MA {
        void categoriesLoaded(List<Category> categories);
    }
}
