/*
 * Adapts the three-callback TextWatcher to a one-method listener: onTextChanged is passed on with
 * its arguments unchanged, and the other two callbacks do nothing.
 */
package air.com.musclemotion.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands only onTextChanged to its listener.
 */
public class MyTextWatcher implements TextWatcher {

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private final OnTextChangeListener listener;

    /**
     * The listener is called without a null check on every change, so it must not be null.
     */
    public MyTextWatcher(OnTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
