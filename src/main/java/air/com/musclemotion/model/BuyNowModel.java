package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.IBuyNowMA;
import air.com.musclemotion.interfaces.presenter.IBuyNowPA;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * After the web checkout shows its thank-you page, asks the server whether the user is paid. The
 * checkout tells the server about the payment on its own, so the answer may lag: the check is
 * repeated a few times before the payment counts as not confirmed. Only the server's word makes
 * the user paid here.
 */
public class BuyNowModel extends BaseModel<IBuyNowPA.MA> implements IBuyNowMA {

    private static final int MAX_CHECKS = 5;
    private static final long CHECK_INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int checks;
    @Nullable
    private LoginResponse paidUser;

    public BuyNowModel(IBuyNowPA.MA presenter) {
        super(presenter);
    }

    /**
     * The checkout pages get the account's e-mail, by which the server finds the paying user.
     */
    @Override
    public String getUserId() {
        return App.getApp().getSharedPreferences().getString("email", "");
    }

    @Override
    public void makeUserPaid() {
        checks = 0;
        checkPurchases(this);
    }

    /**
     * One round of the check: count it, ask the server for the user, read its paid flag.
     */
    public static void checkPurchases(BuyNowModel model) {
        model.getCompositeDisposable().add(Observable.create(new ModelMultiSubscriber(model, 7))
                .flatMap(check -> App.getApp().getAuthApiManager().getUser())
                .flatMap(response -> Observable.create(new ModelDataDispatcher(7, model, response)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BuyNowConsumer(model, 0), new BuyNowConsumer(model, 1)));
    }

    public static void emitPurchase(BuyNowModel model, ObservableEmitter emitter) {
        model.checks++;
        emitter.onNext(model.checks);
        emitter.onComplete();
    }

    /**
     * A paid user is saved as premium; any other answer fails the round with NotPaidYetException.
     */
    public static void processPurchaseResponse(BuyNowModel model, Response response, ObservableEmitter emitter) {
        LoginResponse user = response.isSuccessful() ? (LoginResponse) response.body() : null;
        if (user == null || !user.isPaid()) {
            emitter.onError(new NotPaidYetException());
            return;
        }
        App.getApp().getSharedPreferences().edit()
                .putBoolean("sp_premium", true)
                .putLong("sp_expiration_date", user.getExpiryDate())
                .putString("sp_subscription_id", user.getSubscriptionId())
                .putString("sp_account_id", user.getAccountId())
                .putString("sp_fs_subscription_id", user.getFsSubscriptionId())
                .putString("sp_fs_account_id", user.getFsAccountId())
                .apply();
        model.paidUser = user;
        emitter.onNext(Completable.complete());
        emitter.onComplete();
    }

    public static void onPurchaseDone(BuyNowModel model, Completable completable) {
        if (model.getPresenter() != null && model.paidUser != null) {
            model.getPresenter().userStatusChangedToPaid(model.paidUser.getSubscriptionId(), model.paidUser.getAccountId());
        }
    }

    /**
     * Not paid yet: another round after a pause, up to MAX_CHECKS rounds; then, or on any other
     * error, the error goes to the screen.
     */
    public static void onPurchaseError(BuyNowModel model, Throwable throwable) {
        if (throwable instanceof NotPaidYetException && model.checks < MAX_CHECKS) {
            model.handler.postDelayed(new DispatchRunnable(model, 1), CHECK_INTERVAL_MS);
        } else {
            model.handleError(throwable);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The server does not (yet) report the user as paid.
     */
    static final class NotPaidYetException extends Exception {
        NotPaidYetException() {
            super("The server has not confirmed the payment");
        }
    }
}
