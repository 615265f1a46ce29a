/*
 * Routes search stream events to a BaseSearchModel by case id. These cover combined results,
 * sections and chapters with their errors, and plain search results.
 */
package air.com.musclemotion.model;

import android.util.SparseArray;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SearchResultConsumer implements Consumer {

    public final int caseId;
    public final BaseSearchModel model;

    public SearchResultConsumer(BaseSearchModel model,
                                int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public void accept(Object o) {
        // Id 0 expects a CombinedResult, 1 and 3 a SparseArray, 2 and 4 a Throwable, and any other
        // id a List.
        switch (caseId) {
            case 0:
                BaseSearchModel.onCombinedResult(model, ((BaseSearchModel.CombinedResult)o));
                break;
            case 1:
                BaseSearchModel.onSectionsLoaded(model, ((SparseArray)o));
                break;
            case 2:
                BaseSearchModel.onSectionsError(model, (Throwable) o);
                break;
            case 3:
                BaseSearchModel.onChaptersLoaded(model, ((SparseArray)o));
                break;
            case 4:
                BaseSearchModel.onChaptersError(model, (Throwable) o);
                break;
            default:
                BaseSearchModel.onSearchResults(model, ((List)o));
                break;
        }
    }
}
