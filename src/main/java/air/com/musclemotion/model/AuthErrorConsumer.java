/*
 * Error callback for registration and authorization. accept casts the incoming value to Throwable
 * and passes it to onRegisterFailed for mode 0, or to onAuthorizeFailed for any other mode. The
 * account id, email, password and resend flag captured at construction go with it. The fields are
 * final, so each instance always reports the same arguments.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

public final class AuthErrorConsumer implements Consumer{
    public final int mode;
    public final BaseAuthModel model;
    public final String accountId;
    public final String email;
    public final String password;
    public final boolean resendEmail;

    public AuthErrorConsumer(BaseAuthModel model, String accountId, String email, String password, boolean resendVerificationEmail, int mode) {
        this.mode = mode;
        this.model = model;
        this.accountId = accountId;
        this.email = email;
        this.password = password;
        this.resendEmail = resendVerificationEmail;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BaseAuthModel.onRegisterFailed(model, accountId, email, password, resendEmail, (Throwable) object);
                break;
            default:
                BaseAuthModel.onAuthorizeFailed(model, accountId, email, password, resendEmail, (Throwable) object);
                break;
        }
    }
}
