/*
 * Second step of a forgotten password: the e-mail, the mailed code and the new password go to the
 * server on the io scheduler. The e-mail is kept in a field so the success callback can tell the
 * presenter which account was reset. A failure goes to BaseAuthModel.reportAccountError with a
 * retry that sends the same three values again.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.interfaces.model.IForgotMA;
import air.com.musclemotion.interfaces.presenter.IForgotPA;
import air.com.musclemotion.network.api.AuthApiManager;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

/**
 * Second step of a forgotten password: the mailed code sets a new password.
 */
public class ForgotModel extends BaseModel<IForgotPA.MA> implements IForgotMA {
    @Inject
    public AuthApiManager authApiManager;
    /**
     * Overwritten by each resetPassword call, so after overlapping calls the success callback
     * reports the most recent e-mail.
     */
    private String email;

    public ForgotModel(IForgotPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    public void resetPassword(String email, String code, String password) {
        this.email = email;
        // defer builds the request at subscription, so the password reset is built on the io
        // scheduler rather than the caller's thread.
        getCompositeDisposable().add(Completable.defer(new ModelCallable(this, email, code, password, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelAction(this, 2), new ModelErrorConsumer(this, email, code, password, 0)));
    }

    public static Completable resetPassword(ForgotModel model, String email, String code, String password) {
        // The checked NoSuchAlgorithmException is turned into an error Completable, so it reaches
        // the stream's error handler instead of being thrown from the deferred call.
        try {
            return model.authApiManager.resetPassword(email, code, password);
        } catch (NoSuchAlgorithmException e) {
            return Completable.error(e);
        }
    }

    public static void onResetComplete(ForgotModel model) {
        if (model.getPresenter() != null) {
            model.getPresenter().onPasswordReset(model.email);
        }
    }

    public static void onResetPasswordFailed(ForgotModel model, String email, String code, String password, Throwable throwable) {
        // The retry resends the values this failed attempt used.
        BaseAuthModel.reportAccountError(model, throwable, () -> {
            model.resetPassword(email, code, password);
            return null;
        });
    }
}
