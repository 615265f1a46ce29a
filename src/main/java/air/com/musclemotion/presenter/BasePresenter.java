/*
 * Keeps a view behind a weak reference, a model built by createModelInstance, and a
 * CompositeDisposable that holds Rx subscriptions. Most lifecycle hooks are empty defaults;
 * onDestroy clears the subscriptions, drops the view, marks the presenter as not running and
 * destroys the model. setView(IBaseVA) brings a destroyed presenter back: it marks it running
 * again, rebuilds the model only if it is gone, and starts a new disposable container. getView
 * returns null once the presenter is stopped or detached, so every caller checks for null before
 * using it.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.di.AppComponent;
import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.view.IBaseVA;
import air.com.musclemotion.utils.AppDialogBuilder;
import air.com.musclemotion.utils.DialogBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public abstract class BasePresenter<T extends IBaseVA, M extends IBaseMA> implements IBasePA.VA, IBasePA.MA {
    /**
     * new Handler() binds to the Looper of the thread that builds the presenter; subclasses post
     * delayed work to the view through it.
     */
    public Handler handler = new Handler();

    /**
     * False only between onDestroy and the next setView(IBaseVA); getView and isValid both read
     * it.
     */
    private boolean isRunning = true;
    @Nullable
    private M modelController;

    /**
     * Weak so the presenter does not keep the view alive; set to null by onDestroy and
     * onViewDestroyed.
     */
    @Nullable
    private WeakReference<T> view;
    /**
     * Replaced by setView(IBaseVA), so a reference taken from getCompositeSubscription before a
     * re-attach points at the old container.
     */
    @NonNull
    private CompositeDisposable compositeSubscription;


    public BasePresenter(@NonNull T view) {
        this.view = new WeakReference<>(view);

        // This runs inside the superclass constructor, before subclass field initializers, so
        // implementations must not read subclass fields.
        this.modelController = createModelInstance();

        this.compositeSubscription = new CompositeDisposable();
    }

    @Nullable
    public abstract M createModelInstance();

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed first so their callbacks stop before the view and model are
        // released; a failure is printed and teardown continues.
        try {
            compositeSubscription.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        view = null;
        this.isRunning = false;
        if (modelController != null) {
            try {
                modelController.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set to null so that a later setView(IBaseVA) builds a fresh model.
            modelController = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {

    }

    @Nullable
    @Override
    public AppComponent injector() {
        return getView() != null ? getView().injector() : null;
    }

    @Nullable
    public T getView() {
        // While isRunning is false this returns null even if a reference was stored through
        // setView(WeakReference).
        if (!isRunning || view == null) {
            return null;
        }
        return view.get();
    }

    /**
     * Replaces only the reference; unlike the other overload it does not reset isRunning, the
     * model or the disposables.
     */
    public void setView(@Nullable WeakReference<T> view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setView(IBaseVA viewActivity) {
        this.view = new WeakReference<>((T) viewActivity);
        this.isRunning = true;

        if (this.modelController == null) {
            this.modelController = createModelInstance();
        }

        this.compositeSubscription = new CompositeDisposable();
    }

    @Nullable
    public final M getModelController() {
        return modelController;
    }

    @NonNull
    public final CompositeDisposable getCompositeSubscription() {
        return compositeSubscription;
    }

    @Nullable
    public Context getContext() {
        // Reads the weak reference directly and ignores isRunning, unlike getView.
        T viewActivity = view != null ? view.get() : null;
        return viewActivity != null ? viewActivity.getContext() : null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onError(@Nullable AppError appError) {

        // The UI is unlocked even when appError is null, so a failed call never leaves an attached
        // view locked.
        if (getView() != null) {
            getView().unlockUi();
        }

        if (appError != null) {
            if (getView() != null) {
                getView().showError(appError);
            }
        }
    }

    @Override
    public void onViewDestroyed() {
        view = null;
    }

    @Override
    public boolean isValid() {
        return isRunning;
    }

    public final void logAnalyticsEvent(@NonNull String label) {
        if (this.getView() == null)
            return;

        // The cast requires the view's context to be an Activity; the event always goes under the
        // "main_menu" category.
        App.logFirebaseAnalytics(label, null, ((Activity) this.getView().getContext()), "main_menu", null);
    }

    @Override
    public void onServerConnectionError(@Nullable final Callable callback) {
        // With no callback there is nothing to retry, so no dialog is shown.
        if (callback == null)
            return;

        if (getView() != null && getView().getContext() != null) {
            // The dialog needs an Activity, so a non-Activity context shows nothing. Accept
            // retries by calling the callback, and any exception it throws is printed and
            // swallowed; cancel only unlocks the UI.
            if (getView().getContext() instanceof Activity) {
                AppDialogBuilder dialogBuilder = new AppDialogBuilder();
                dialogBuilder.showServerErrorDialog((Activity) getView().getContext(),
                        new DialogBuilder.InputDialogListener() {
                            @Override
                            public void onAccept(CharSequence charSequence) {
                                try {
                                    callback.call();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (getView() != null) {
                                    getView().unlockUi();
                                }
                            }
                        });
            }
        }
    }
}
