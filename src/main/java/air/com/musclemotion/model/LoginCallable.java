/*
 * Defers one of two login steps until call() runs. It either processes an auth Response for
 * BaseAuthModel or logs a LoginModelBase in with email and password. The constructor used fixes
 * the mode, so callers never pass one.
 */
package air.com.musclemotion.model;

import java.util.concurrent.Callable;

import retrofit2.Response;

public final class LoginCallable implements Callable {
    public final int mode;

    public final BaseAuthModel model;
    public final Object obj;
    public final String tag;

    public LoginCallable(BaseAuthModel model, Response payload, String tag) {
        this.mode = 0;
        this.model = model;
        this.obj = payload;
        this.tag = tag;
    }

    /**
     * The email is kept in tag and the password in obj, and call() passes them back to login in
     * that order.
     */
    public LoginCallable(LoginModelBase model, String email, String password) {
        this.mode = 1;
        this.model = model;
        this.tag = email;
        this.obj = password;
    }

    @Override
    public final Object call() {
        switch(mode) {
            case 0:
                return BaseAuthModel.processAuthResponse(model, (Response) obj, tag);
        }
        return LoginModelBase.login((LoginModelBase) model, tag, (String) obj);
    }
}
