package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

/**
 * Mode chooses both the handler and the cast. Mode 0 and any mode above 2 take a Boolean, while
 * modes 1 and 2 take a Throwable.
 */
public final class AuthResultConsumer implements Consumer{
    public final int mode;
    public final BaseAuthModel model;
    public final String val1;
    public final String val2;
    public final String val3;

    /**
     * payload, tag and tag2 are stored as val1, val2 and val3 and passed on in that order.
     */
    public AuthResultConsumer(BaseAuthModel model, String payload, String tag, String tag2, int mode) {
        this.mode = mode;
        this.model = model;
        this.val1 = payload;
        this.val2 = tag;
        this.val3 = tag2;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BaseAuthModel.onSignUpChecked(model, val1, val2, val3, (Boolean) object);
                break;
            case 1:
                BaseAuthModel.onSignUpCheckFailed(model, val1, val2, val3, (Throwable) object);
                break;
            case 2:
                BaseAuthModel.onSignInCheckFailed(model, val1, val2, val3, (Throwable) object);
                break;
            default:
                BaseAuthModel.onSignInChecked(model, val1, val2, val3, (Boolean) object);
                break;
        }
    }
}
