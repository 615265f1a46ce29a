/*
 * Defers one of two BaseAuthModel calls, register or authorize, until call() runs. It carries the
 * account id, email, password and verification-email flag captured at construction, and returns
 * the chosen call's result unchanged.
 */
package air.com.musclemotion.model;

import java.util.concurrent.Callable;

public final class AuthCallable implements Callable{
    public final int mode;
    public final BaseAuthModel model;
    public final String accountId;
    public final String email;
    public final String password;
    public final boolean careVerificationEmail;

    public AuthCallable(BaseAuthModel model, String accountId, String email, String password, boolean careVerificationEmail, int mode) {
        this.mode = mode;
        this.model = model;
        this.accountId = accountId;
        this.email = email;
        this.password = password;
        this.careVerificationEmail = careVerificationEmail;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return BaseAuthModel.register(model, accountId, email, password, careVerificationEmail);
        }
        // Any mode other than 0, not only 1, reaches authorize.
        return BaseAuthModel.authorize(model, accountId, email, password, careVerificationEmail);
    }
}
