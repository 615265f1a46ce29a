package air.com.musclemotion.utils;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DialogInterface.OnClickListener listener;
    public final int type;

    public DialogOptionClickListener(AlertDialog dialog, DialogInterface.OnClickListener listener, int type) {
        this.type = type;
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Shortcut constructor that takes its arguments in the reverse order. It always fixes type at
     * 2, so its clicks go to onDeleteFolderConfirm.
     */
    public DialogOptionClickListener(DialogInterface.OnClickListener listener, AlertDialog dialog) {
        this.type = 2;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 3 call their own handler. Any other value calls onClickInfoConfirm.
        switch (type) {
            case 0:
                AppModernDialogBuilder.onDeleteAccountConfirm(dialog, listener, view);
                return;
            case 1:
                AppModernDialogBuilder.onDeleteDownloadConfirm(dialog, listener, view);
                return;
            case 2:
                AppModernDialogBuilder.onDeleteFolderConfirm(listener, dialog, view);
                return;
            case 3:
                AppModernDialogBuilder.onDeleteVideoConfirm(dialog, listener, view);
                return;
        }
        AppModernDialogBuilder.onClickInfoConfirm(dialog, listener, view);
    }
}
