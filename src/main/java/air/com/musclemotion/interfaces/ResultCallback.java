package air.com.musclemotion.interfaces;

/**
 * A one-value answer handed back to whoever asked: a dialog button, a like tap, a search result.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
