/*
 * Gives a presenter an injector, a context, UI locking, error display and navigation by intent or
 * activity class, each able to finish the current screen.
 */
package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.di.AppComponent;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * What every screen (activity or fragment) offers its presenter.
 */
public interface IBaseVA {
    /**
     * Both this injector and the error passed to showError may be null.
     */
    @Nullable
    AppComponent injector();

    Context getContext();

    void lockUi();

    void unlockUi();

    void showError(@Nullable AppError error);

    void launchIntent(Intent intent, boolean finishCurrent);

    void launchActivity(Class<?> activityClass, boolean finishCurrent);
}
