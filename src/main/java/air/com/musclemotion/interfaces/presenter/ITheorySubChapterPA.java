package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.Category;

/**
 * The presenter of a theory chapter screen, which lists the chapter's sub-chapters.
 */
public interface ITheorySubChapterPA {

    interface VA extends IPullToRefreshPA.VA {
        void onViewCreated();
    }

    interface MA extends IPullToRefreshPA.MA {
        void categoryLoaded(Category category);
    }
}
