package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The search's emitter: one search of the query, numbered by its attempt.
 */
public final class UploadSection implements ObservableOnSubscribe {

    public final Object uploader;
    public final Object transportContext;
    public final int attempt;

    public UploadSection(int attempt, Object uploader, Object transportContext) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // As an Observable source, uploader must be a BaseSearchModel and transportContext the
        // search string.
        BaseSearchModel.search(((BaseSearchModel) uploader),
                (String) transportContext, attempt, emitter);
    }
}
