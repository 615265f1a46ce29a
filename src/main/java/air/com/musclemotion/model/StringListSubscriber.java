/*
 * Acts as an Observable.create source that pairs a string key with a list. The constructor chosen
 * sets the mode: (List, String) emits sub-chapters through SubChapterItemsEmitter, and (String,
 * List) searches the list through BaseSearchModel. Both hand over the key first.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class StringListSubscriber implements ObservableOnSubscribe {
    public final int mode;
    public final String key;
    public final List payload;

    public StringListSubscriber(List payload, String key) {
        mode = 0;
        this.payload = payload;
        this.key = key;
    }

    public StringListSubscriber(String key, List payload) {
        mode = 1;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            case 0:
                SubChapterItemsEmitter.emitSubChapters(key, payload, emitter);
                break;
            default:
                BaseSearchModel.searchInList(key, payload, emitter);
                break;
        }
    }
}
