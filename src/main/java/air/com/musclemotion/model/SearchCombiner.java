/*
 * Plays two roles for a BaseSearchModel. As a BiFunction it merges two result lists into one
 * value, and as an Observable source it loads chapters, sections or items, depending on the case
 * id.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;

import java.util.List;

public final class SearchCombiner implements ObservableOnSubscribe, BiFunction {

    public final int caseId;
    public final BaseSearchModel model;

    public SearchCombiner(BaseSearchModel model,
                          int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public Object apply(Object o, Object o2) {
        return BaseSearchModel.combineResults(model, ((List) o), ((List) o2));
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Id 1 is not matched and falls to the items loader with every other unmatched id.
        switch (caseId) {
            case 0:
                BaseSearchModel.loadSearchChapters(model, emitter);
                break;
            case 2:
                BaseSearchModel.loadSearchSections(model, emitter);
                break;
            default:
                BaseSearchModel.loadSearchItems(model, emitter);
                break;
        }
    }
}
