package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

/**
 * Error handler only: the object is always cast to Throwable. Mode 0 reports a failed registration
 * and any other mode a failed authorization. The strings and the resend flag pass through
 * unchanged.
 */
public final class AuthErrorConsumer implements Consumer{
    public final int mode;
    public final BaseAuthModel model;
    public final String val1;
    public final String val2;
    public final String val3;
    public final boolean resendEmail;

    public AuthErrorConsumer(BaseAuthModel model, String tag, String tag2, String tag3, boolean resendVerificationEmail, int mode) {
        this.mode = mode;
        this.model = model;
        this.val1 = tag;
        this.val2 = tag2;
        this.val3 = tag3;
        this.resendEmail = resendVerificationEmail;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BaseAuthModel.onRegisterFailed(model, val1, val2, val3, resendEmail, (Throwable) object);
                break;
            default:
                BaseAuthModel.onAuthorizeFailed(model, val1, val2, val3, resendEmail, (Throwable) object);
                break;
        }
    }
}
