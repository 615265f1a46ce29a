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
     * 2, so its clicks go to onDialogListenerClick2.
     */
    public DialogOptionClickListener(DialogInterface.OnClickListener listener, AlertDialog dialog) {
        this.type = 2;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 3 call the handler with the same number. Any other value calls
        // onDialogListenerClick4.
        switch (type) {
            case 0:
                AppModernDialogBuilder.onDialogListenerClick0(listener, dialog, view);
                return;
            case 1:
                AppModernDialogBuilder.onDialogListenerClick1(listener, dialog, view);
                return;
            case 2:
                AppModernDialogBuilder.onDialogListenerClick2(listener, dialog, view);
                return;
            case 3:
                AppModernDialogBuilder.onDialogListenerClick3(listener, dialog, view);
                return;
        }
        AppModernDialogBuilder.onDialogListenerClick4(listener, dialog, view);
    }
}
