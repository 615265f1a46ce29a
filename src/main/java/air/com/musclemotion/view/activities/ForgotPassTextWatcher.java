/*
 * Relays text changes from one of the password recovery fields to the matching ForgotPassActivity
 * handler, with the selector fixed at construction naming the field. The start, before and count
 * arguments pass through unchanged, so each handler sees the exact edit.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.common.MyTextWatcher;

public final class ForgotPassTextWatcher implements MyTextWatcher.OnTextChangeListener {
    public final ForgotPassActivity activity;
    public final int selector;

    public ForgotPassTextWatcher(ForgotPassActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 0 is the confirmation field and 1 the code field; any other value, such as 2 or -1,
        // falls to the password handler.
        switch (selector) {
            case 0:
                ForgotPassActivity.onConfirmTextChanged(activity, s, start, before, count);
                return;
            case 1:
                ForgotPassActivity.onCodeTextChanged(activity, s, start, before, count);
                return;
            default:
                ForgotPassActivity.onPassTextChanged(activity, s, start, before, count);
        }
    }
}
