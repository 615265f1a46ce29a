package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The search's emitter: one search of the query, numbered by its attempt.
 */
public final class SearchQuerySubscriber implements ObservableOnSubscribe {

    public final Object model;
    public final Object query;
    public final int attempt;

    public SearchQuerySubscriber(int attempt, Object model, Object query) {
        this.model = model;
        this.query = query;
        this.attempt = attempt;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // As an Observable source, model must be a BaseSearchModel and query the
        // search string.
        BaseSearchModel.search(((BaseSearchModel) model),
                (String) query, attempt, emitter);
    }
}
