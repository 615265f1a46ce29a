package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.SubCategoryDetail;
import air.com.musclemotion.entities.VideoItem;

/**
 * The presenter of a theory sub-chapter screen, which lists its videos and exercises.
 */
public interface ITheorySubSubChapterPA {

    interface VA extends IPullToRefreshPA.VA {
        void loadData(String id, String type, String mode);

        void onLikeClicked(VideoItem item);
    }

    interface MA extends IPullToRefreshPA.MA {
        void subCategoryLoaded(SubCategoryDetail subCategoryDetail);
    }
}
