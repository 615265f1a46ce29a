package air.com.musclemotion.utils;

import air.com.musclemotion.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's plain alert dialogs.
 */
public class AppDialogBuilder extends DialogBuilder {

    /**
     * The server could not be reached: retry accepts, dismissing the dialog in any other way
     * cancels.
     */
    public Dialog showServerErrorDialog(Activity activity, InputDialogListener listener) {
        Dialog dialog = builder(activity)
                .setTitle(R.string.server_error_title)
                .setMessage(R.string.server_error_message)
                .setPositiveButton(R.string.account_retry, (d, which) -> listener.onAccept(null))
                .setNegativeButton(R.string.account_cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A message with one button; the listener (if any) hears the button.
     */
    public AlertDialog showInfoDialog(Activity activity, @Nullable String title, String message, String buttonText,
                                      @Nullable DialogInterface.OnClickListener listener) {
        AlertDialog dialog = builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .create();
        dialog.show();
        return dialog;
    }
}
