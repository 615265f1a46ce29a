package air.com.musclemotion.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click listener for one AlertDialog. The type picks which of AppModernDialogBuilder's fourteen
 * dismiss handlers runs, and the dialog is passed to it unchanged.
 */
public final class AlertDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int type;

    public AlertDialogClickListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 12 run their own handler. Any other value, whether 13 or out of range,
        // falls through to onLogoutCancel, so a new handler needs its own case above the
        // fall-through.
        switch (type) {
            case 0:
                AppModernDialogBuilder.onCreateFolderCancel(dialog, view);
                return;
            case 1:
                AppModernDialogBuilder.onDeleteAccountCancel(dialog, view);
                return;
            case 2:
                AppModernDialogBuilder.onDeleteDownloadCancel(dialog, view);
                return;
            case 3:
                AppModernDialogBuilder.onDeleteFolderCancel(dialog, view);
                return;
            case 4:
                AppModernDialogBuilder.onDeleteVideoCancel(dialog, view);
                return;
            case 5:
                AppModernDialogBuilder.onEditFolderCancel(dialog, view);
                return;
            case 6:
                AppModernDialogBuilder.onErrorDismiss(dialog, view);
                return;
            case 7:
                AppModernDialogBuilder.onErrorGotIt(dialog, view);
                return;
            case 8:
                AppModernDialogBuilder.onFavoritesCancel(dialog, view);
                return;
            case 9:
                AppModernDialogBuilder.onGuestCancel(dialog, view);
                return;
            case 10:
                AppModernDialogBuilder.onClickInfoDismiss(dialog, view);
                return;
            case 11:
                AppModernDialogBuilder.onClickInfoClose(dialog, view);
                return;
            case 12:
                AppModernDialogBuilder.onImperialMetricDismiss(dialog, view);
                return;
        }
        AppModernDialogBuilder.onLogoutCancel(dialog, view);
    }
}
