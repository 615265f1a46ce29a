package air.com.musclemotion.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Base of the app's dialog builders: one AppCompat alert with the screen's theme.
 */
public class DialogBuilder {

    /**
     * A dialog that ends in accept (with the text typed, or null when it asks for none) or cancel.
     */
    public interface InputDialogListener {
        void onAccept(CharSequence input);

        void onCancel();
    }

    protected AlertDialog.Builder builder(Activity activity) {
        return new AlertDialog.Builder(activity);
    }
}
