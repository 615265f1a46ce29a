/*
 * Receives the outcome of a sign-up or sign-in check and forwards it, with the stored email,
 * password and tag, to the matching BaseAuthModel handler. Modes 0 and 3 or above expect a Boolean
 * result, while modes 1 and 2 expect a Throwable.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

public final class AuthResultConsumer implements Consumer{
    public final int mode;
    public final BaseAuthModel model;
    public final String email;
    public final String password;
    public final String tag;

    /**
     * email, password and tag are passed on in that order.
     */
    public AuthResultConsumer(BaseAuthModel model, String email, String password, String tag, int mode) {
        this.mode = mode;
        this.model = model;
        this.email = email;
        this.password = password;
        this.tag = tag;
    }

    @Override
    public final void accept(Object object) {
        // The numbering is not mirrored: 0 is sign-up success, 1 sign-up failure, 2 sign-in
        // failure and any other value sign-in success. A wrong mode therefore casts the value to
        // the wrong type.
        switch (mode) {
            case 0:
                BaseAuthModel.onSignUpChecked(model, email, password, tag, (Boolean) object);
                break;
            case 1:
                BaseAuthModel.onSignUpCheckFailed(model, email, password, tag, (Throwable) object);
                break;
            case 2:
                BaseAuthModel.onSignInCheckFailed(model, email, password, tag, (Throwable) object);
                break;
            default:
                BaseAuthModel.onSignInChecked(model, email, password, tag, (Boolean) object);
                break;
        }
    }
}
