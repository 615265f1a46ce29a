/*
 * Routes a click on one dialog button to one of AppModernDialogBuilder's five static handlers,
 * picked by the type given at construction. The dialog and callback are passed along unchanged,
 * together with the clicked view, and the final fields keep that route fixed for the listener's
 * whole life.
 */
package air.com.musclemotion.utils;

import air.com.musclemotion.interfaces.ResultCallback;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ResultCallback callback;
    public final int type;

    /**
     * The type is not checked here, so a value outside 0 to 3 is still accepted and later routes
     * to the logout confirm handler.
     */
    public DialogButtonClickListener(AlertDialog dialog, ResultCallback callback, int type) {
        this.type = type;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 3 map to their own handler. Every other value, 4 included, goes to
        // onLogoutConfirm.
        switch (type) {
            case 0:
                AppModernDialogBuilder.onEbookPermissionClose(dialog, callback, view);
                return;
            case 1:
                AppModernDialogBuilder.onEbookPermissionGotIt(dialog, callback, view);
                return;
            case 2:
                AppModernDialogBuilder.onErrorCallbackClose(dialog, callback, view);
                return;
            case 3:
                AppModernDialogBuilder.onErrorCallbackGotIt(dialog, callback, view);
                return;
        }
        AppModernDialogBuilder.onLogoutConfirm(dialog, callback, view);
    }
}
