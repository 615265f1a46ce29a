package air.com.musclemotion.model;

import java.util.List;

/**
 * Hands the results of a search that needed no looking (an empty query) to the search model.
 */
public final class BaseSearchModel$1 {
    public final BaseSearchModel model;

    public BaseSearchModel$1(BaseSearchModel model) {
        this.model = model;
    }

    public static void handleResults(BaseSearchModel$1 handler, List results) {
        BaseSearchModel.onSearchResults(handler.model, results);
    }
}
