/*
 * Maps a Throwable to a replacement value through one of three static functions. Mode 0 uses
 * BaseAuthModel.mapAuthError, mode 1 uses SignInWithEmailModel.emptyResponseOnError, and any other
 * mode uses SignUpModelBase.emptyResponseOnError.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Function;

public final class ErrorMapper implements Function {
    public final int mode;

    public ErrorMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object object) {
        switch(mode) {
            case 0:
                return BaseAuthModel.mapAuthError((Throwable) object);
            case 1:
                return SignInWithEmailModel.emptyResponseOnError((Throwable) object);
        }
        return SignUpModelBase.emptyResponseOnError((Throwable) object);
    }
}
