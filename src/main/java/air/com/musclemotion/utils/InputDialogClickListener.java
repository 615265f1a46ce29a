/*
 * Handles the accept button of a dialog that has a text field, forwarding the dialog, its
 * InputDialogListener and the EditText to the folder create or edit handler in
 * AppModernDialogBuilder.
 */
package air.com.musclemotion.utils;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class InputDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DialogBuilder.InputDialogListener listener;
    public final EditText editText;
    public final int type;

    public InputDialogClickListener(AlertDialog dialog, DialogBuilder.InputDialogListener listener, EditText editText, int type) {
        this.type = type;
        this.dialog = dialog;
        this.listener = listener;
        // The field itself is kept rather than its text, so the handler can read whatever was
        // typed up to the moment of the click.
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 selects the first handler. Every other value selects onEditFolderAccept.
        switch (type) {
            case 0:
                AppModernDialogBuilder.onCreateFolderAccept(dialog, listener, editText, view);
                return;
        }
        AppModernDialogBuilder.onEditFolderAccept(dialog, listener, editText, view);
    }
}
