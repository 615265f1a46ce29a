/*
 * Hands a Retrofit Response to BaseAuthModel: mode 0 to onAuthResponse and any other mode to
 * onRefreshResponse. The incoming value must be a Response, or the cast throws ClassCastException.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class AuthResponseConsumer implements Consumer{
    public final int mode;
    public final BaseAuthModel model;

    public AuthResponseConsumer(BaseAuthModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BaseAuthModel.onAuthResponse(model, (Response) object);
                break;
            default:
                BaseAuthModel.onRefreshResponse(model, (Response) object);
        }
    }
}
