/*
 * Reports the result of saving a language to BaseLanguageModel. Mode 0 receives a Completable and
 * calls onLanguageSaved, while any other mode receives a Throwable and calls onLanguageSaveFailed.
 * The model is fixed at construction.
 */
package air.com.musclemotion.model;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

public final class LanguageModelConsumer implements Consumer {
    public final int mode;
    public final BaseLanguageModel model;

    public LanguageModelConsumer(BaseLanguageModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BaseLanguageModel.onLanguageSaved(model, (Completable) object);
                break;
            default:
                BaseLanguageModel.onLanguageSaveFailed(model, (Throwable) object);
                break;
        }
    }
}
