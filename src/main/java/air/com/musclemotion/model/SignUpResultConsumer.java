package air.com.musclemotion.model;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class SignUpResultConsumer implements Consumer {

    public final SignUpModelBase model;
    // selects the target callback
    public final int kind;

    public SignUpResultConsumer(SignUpModelBase model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        // Kind 0 takes a Retrofit Response and kind 1 a Completable. Every other kind goes to
        // onGuestSyncError and needs a Throwable.
        switch (kind) {
            case 0:
                model.notifyResults((Response) o);
                break;
            case 1:
                model.notifyGuest((Completable) o);
                break;
            default:
                model.onGuestSyncError((Throwable) o);
                break;
        }
    }
}
