package air.com.musclemotion.utils.workout;

import air.com.musclemotion.R;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.listeners.ContextMenuClickListener;

/**
 * A menu of actions on one item, shown as a list dialog with a cancel button.
 */
public final class ContextMenuBuilder {

    private ContextMenuBuilder() {
    }

    public static AlertDialog showContextMenu(Activity activity, String title, String[] actions,
                                              DialogInterface.OnClickListener onActionSelected) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(actions, new ContextMenuClickListener(0, onActionSelected))
                .setNegativeButton(R.string.workout_menu_cancel, new ContextMenuClickListener(1, null))
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * An action was picked: the menu closes before the action runs.
     */
    public static void dispatchActionClick(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onClick(dialog, which);
    }

    /**
     * Cancel: the menu closes and nothing runs unless a listener was given.
     */
    public static void dispatchCancelClick(@Nullable DialogInterface.OnClickListener listener, DialogInterface dialog,
                                           int which) {
        dialog.cancel();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
