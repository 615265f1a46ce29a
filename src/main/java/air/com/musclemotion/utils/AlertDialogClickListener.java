package air.com.musclemotion.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click listener for one AlertDialog. The type picks which of the fourteen onDialogClick handlers
 * runs, and the dialog is passed to it unchanged.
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
        // Type n runs onDialogClickn for 0 to 12. Any other value, whether 13 or out of range,
        // falls through to onDialogClick13, so a new handler needs its own case above the
        // fall-through.
        switch (type) {
            case 0:
                AppModernDialogBuilder.onDialogClick0(dialog, view);
                return;
            case 1:
                AppModernDialogBuilder.onDialogClick1(dialog, view);
                return;
            case 2:
                AppModernDialogBuilder.onDialogClick2(dialog, view);
                return;
            case 3:
                AppModernDialogBuilder.onDialogClick3(dialog, view);
                return;
            case 4:
                AppModernDialogBuilder.onDialogClick4(dialog, view);
                return;
            case 5:
                AppModernDialogBuilder.onDialogClick5(dialog, view);
                return;
            case 6:
                AppModernDialogBuilder.onDialogClick6(dialog, view);
                return;
            case 7:
                AppModernDialogBuilder.onDialogClick7(dialog, view);
                return;
            case 8:
                AppModernDialogBuilder.onDialogClick8(dialog, view);
                return;
            case 9:
                AppModernDialogBuilder.onDialogClick9(dialog, view);
                return;
            case 10:
                AppModernDialogBuilder.onDialogClick10(dialog, view);
                return;
            case 11:
                AppModernDialogBuilder.onDialogClick11(dialog, view);
                return;
            case 12:
                AppModernDialogBuilder.onDialogClick12(dialog, view);
                return;
        }
        AppModernDialogBuilder.onDialogClick13(dialog, view);
    }
}
