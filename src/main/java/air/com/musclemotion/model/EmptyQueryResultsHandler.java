package air.com.musclemotion.model;

import java.util.List;

/**
 * Hands the results of a search that needed no looking (an empty query) to the search model.
 */
public final class EmptyQueryResultsHandler {
    public final BaseSearchModel model;

    public EmptyQueryResultsHandler(BaseSearchModel model) {
        this.model = model;
    }

    public static void handleResults(EmptyQueryResultsHandler handler, List results) {
        BaseSearchModel.onSearchResults(handler.model, results);
    }
}
