/*
 * Routes one callback value to a BaseAuthModel or LoginModelBase handler chosen by mode, along
 * with the object and tag captured at construction. Mode 0 treats the incoming value as a
 * Completable and the stored object as a LoginResponse. Mode 1 treats them as a Throwable and a
 * Response.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.response.LoginResponse;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class AuthCompletableConsumer implements Consumer{
    public final int mode;

    public final BaseAuthModel model;
    public final Object obj;
    public final String tag;

    public AuthCompletableConsumer(BaseAuthModel model, Object payload, String tag, int mode) {
        this.mode = mode;
        this.model = model;
        this.obj = payload;
        this.tag = tag;
    }

    /**
     * Fixes mode 2 and stores the email in tag and the password in obj, so onLoginFailed gets them
     * back in email, password order.
     */
    public AuthCompletableConsumer(LoginModelBase model, String email, String password) {
        this.mode = 2;
        this.model = model;
        this.tag = email;
        this.obj = password;
    }

    @Override
    public final void accept(Object object) {
        switch(mode) {
            case 0:
                BaseAuthModel.onLoginSaved(model, (LoginResponse) obj, tag, (Completable) object);
                break;
            case 1:
                BaseAuthModel.onAuthResponseFailed(model, (Response) obj, tag, (Throwable) object);
                break;
            default:
                LoginModelBase.onLoginFailed((LoginModelBase) model, tag, (String) obj, (Throwable) object);
                break;
        }
    }
}
