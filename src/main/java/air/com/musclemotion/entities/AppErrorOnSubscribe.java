/*
 * Turns any throwable into one AppError for display, then emits it and completes. A
 * NullPointerException caused by UnknownHostException, or an HTTP 404 whose body cannot be parsed,
 * becomes the missing-connection message. An HTTP error with a JSON body uses its "message" field.
 * Other HTTP errors get the generic message plus status code and raw body, and anything else is
 * wrapped as it is.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.common.Logger;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.UnknownHostException;

import org.json.JSONObject;

class AppErrorOnSubscribe implements ObservableOnSubscribe<AppError> {
    public final Throwable throwable;

    public AppErrorOnSubscribe(Throwable error) {
        this.throwable = error;
    }

    @Override
    public void subscribe (ObservableEmitter<AppError> emitter) throws Exception {
        AppError appError;
        if (throwable instanceof NullPointerException && throwable.getCause() instanceof UnknownHostException) {
            appError = new AppError(App.getApp().getString(R.string.missing_connection_error));
        } else if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            String errorBody = null;
            try {
                // A null body, unreadable text, non-JSON content or a missing "message" key all
                // land in the catch; errorBody then holds whatever was read before the failure,
                // possibly null.
                errorBody = exception.response().errorBody().string();
                String errorMessage = new JSONObject(errorBody).getString("message");
                appError = new AppError(errorMessage);
            } catch (Exception ex) {
                if (exception.code() == 404) {
                    appError = new AppError(App.getApp().getString(R.string.missing_connection_error));
                } else {
                    Logger.d("BaseAuthModel", ex.getMessage());
                    String genericMessage = App.getApp().getString(R.string.something_went_wrong);
                    appError = new AppError(genericMessage);
                    appError.setCode(exception.code());
                    appError.setErrorBodyToString(errorBody);
                }
            }
        } else {
            appError = new AppError(throwable);
        }
        emitter.onNext(appError);
        emitter.onComplete();
    }
}
