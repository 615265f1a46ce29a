package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.di.AppComponent;
import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.presenter.IBasePA;

import androidx.annotation.Nullable;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Base of the models: holds the presenter it reports to and the Rx work it started, which
 * onDestroy disposes.
 */
public abstract class BaseModel<T extends IBasePA.MA> implements IBaseMA {
    @Nullable
    private T presenter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseModel(@Nullable T presenter) {
        this.presenter = presenter;
    }

    @Nullable
    public T getPresenter() {
        return presenter;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * The presenter's component, or the application's when the presenter has no view any more.
     */
    public AppComponent injector() {
        AppComponent component = presenter != null ? presenter.injector() : null;
        return component != null ? component : App.getApp().getAppComponent();
    }

    public void handleError(Throwable throwable) {
        handleError(throwable, null);
    }

    /**
     * A failed connection with a retry given asks the presenter to offer the retry; any other
     * error is shown as it is.
     */
    public void handleError(Throwable throwable, @Nullable Callable<?> retry) {
        Logger.e(getClass().getSimpleName(), "handleError", throwable);
        if (presenter == null || !presenter.isValid()) {
            return;
        }
        if (retry != null && throwable instanceof IOException) {
            presenter.onServerConnectionError(retry);
        } else {
            presenter.onError(new AppError(throwable));
        }
    }

    public void handleErrorWithRetry(Throwable throwable, Callable<Object> retry) {
        handleError(throwable, retry);
    }

    public void onError(Throwable throwable, @Nullable Callable<?> retry) {
        handleError(throwable, retry);
    }

    /**
     * A model of its own holds no data to load, so its source completes at once.
     */
    public static void emitBaseData(ObservableEmitter<?> emitter) {
        emitter.onComplete();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        presenter = null;
    }
}
