/*
 * First step of a forgotten password: the reset-code request for an e-mail runs on the io
 * scheduler, and its success reaches the presenter on the main thread. A failure goes to
 * BaseAuthModel.reportAccountError together with a retry that sends the same e-mail again.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.interfaces.model.IForgetMA;
import air.com.musclemotion.interfaces.presenter.IForgetPA;
import air.com.musclemotion.network.api.AuthApiManager;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * First step of a forgotten password: the server mails a reset code to the account's e-mail.
 */
public class ForgetModel extends BaseModel<IForgetPA.MA> implements IForgetMA {
    @Inject
    public AuthApiManager authApiManager;

    public ForgetModel(IForgetPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    public void requestResetCode(String email) {
        // Completable.defer builds the request only at subscription, so with subscribeOn it is
        // built on the io scheduler.
        getCompositeDisposable().add(Completable.defer(new ArgumentCallable(this, email, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelStringAction(this, email, 1), new ModelLoadErrorConsumer(this, email, 9)));
    }

    public static Completable getResetRequest(ForgetModel model, String email) {
        return model.authApiManager.requestResetCode(email);
    }

    public static void onResetSent(ForgetModel model, String email) {
        if (model.getPresenter() != null) {
            model.getPresenter().onResetCodeSent(email);
        }
    }

    public static void onForgetError(ForgetModel model, String email, Throwable throwable) {
        // The retry starts a new request with the same e-mail, tracked by the same composite
        // disposable; it returns null only because its lambda must return a value.
        BaseAuthModel.reportAccountError(model, throwable, () -> {
            model.requestResetCode(email);
            return null;
        });
    }
}
