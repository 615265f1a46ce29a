/*
 * Defers a sign-up or sign-in request on BaseAuthModel until call() runs and returns whatever that
 * request returns. Mode 0 selects signUpRequest and every other mode selects signInRequest. Email,
 * password and tag pass through in that order.
 */
package air.com.musclemotion.model;

import java.util.concurrent.Callable;

public final class AuthQueryCallable implements Callable{
    public final int mode;
    public final BaseAuthModel model;
    public final String email;
    public final String password;
    public final String tag;

    public AuthQueryCallable(BaseAuthModel model, String email, String password, String tag, int mode) {
        this.mode = mode;
        this.model = model;
        this.email = email;
        this.password = password;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return BaseAuthModel.signUpRequest(model, email, password, tag);
            default:
                return BaseAuthModel.signInRequest(model, email, password, tag);
        }
    }
}
