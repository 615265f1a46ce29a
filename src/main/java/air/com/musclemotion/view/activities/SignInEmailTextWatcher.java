/*
 * Passes edits from the email sign-in form's fields to SignInWithEmailActivity, keeping the start,
 * before and count arguments so the handler sees the exact change.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.common.MyTextWatcher;

public final class SignInEmailTextWatcher implements MyTextWatcher.OnTextChangeListener {
    public final SignInWithEmailActivity activity;
    public final int selector;

    public SignInEmailTextWatcher(SignInWithEmailActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 0 is email, 1 password and 2 name; any other value goes to the password confirmation
        // handler, so watchers built with selector 3 or 7 both reach that handler.
        switch (selector) {
            case 0:
                SignInWithEmailActivity.onEmailTextChanged(activity, s, start, before, count);
                return;
            case 1:
                SignInWithEmailActivity.onPasswordTextChanged(activity, s, start, before, count);
                return;
            case 2:
                SignInWithEmailActivity.onNameTextChanged(activity, s, start, before, count);
                return;
            default:
                SignInWithEmailActivity.onConfirmPasswordTextChanged(activity, s, start, before, count);
        }
    }
}
