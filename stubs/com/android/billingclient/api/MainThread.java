// Helper of the Play Billing stand-in (no counterpart in the real library): runs listener callbacks on the
// Android main thread when a main Looper exists (as the real library does), else at once.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

final class MainThread {

    private MainThread() {
    }

    static void post(Runnable callback) {
        Looper mainLooper;
        try {
            mainLooper = Looper.getMainLooper();
        } catch (RuntimeException | LinkageError e) {
            mainLooper = null;
        }
        if (mainLooper == null) {
            callback.run();
        } else {
            new Handler(mainLooper).post(callback);
        }
    }
}
