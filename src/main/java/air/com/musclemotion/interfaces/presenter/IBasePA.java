/*
 * Base contracts that the other presenter interfaces extend. VA is the presenter as its view calls
 * it: it receives the Android lifecycle, menu and activity-result events and the view itself. MA
 * is the presenter as its model calls it, for dependency injection and for reporting errors and
 * lost server connections.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.di.AppComponent;
import air.com.musclemotion.interfaces.view.IBaseVA;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

/**
 * A presenter as its view (VA) and its model (MA) see it.
 */
public interface IBasePA {

    interface VA {
        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onOptionsItemSelected(MenuItem item);

        void setView(IBaseVA viewActivity);

        void onViewDestroyed();

        boolean isValid();
    }

    interface MA {
        /**
         * May return null, so a model must check the result before it injects.
         */
        @Nullable
        AppComponent injector();

        void onError(@Nullable AppError appError);

        void onServerConnectionError(@Nullable Callable callback);

        boolean isValid();
    }
}
