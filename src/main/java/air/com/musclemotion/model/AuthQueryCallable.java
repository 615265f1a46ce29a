package air.com.musclemotion.model;

import java.util.concurrent.Callable;

/**
 * Mode 0 issues the sign-up request and any other mode the sign-in request. The three values are
 * passed in constructor order.
 */
public final class AuthQueryCallable implements Callable{
    public final int mode;
    public final BaseAuthModel model;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public AuthQueryCallable(BaseAuthModel model, String firstValue, String secondValue, String thirdValue, int mode) {
        this.mode = mode;
        this.model = model;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return BaseAuthModel.signUpRequest(model, firstValue, secondValue, thirdValue);
            default:
                return BaseAuthModel.signInRequest(model, firstValue, secondValue, thirdValue);
        }
    }
}
