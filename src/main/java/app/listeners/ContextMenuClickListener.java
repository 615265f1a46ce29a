package app.listeners;

import air.com.musclemotion.utils.workout.ContextMenuBuilder;

import android.content.DialogInterface;

public final class ContextMenuClickListener implements DialogInterface.OnClickListener {
    /**
     * Вибирає, який обробник {@link ContextMenuBuilder} викликати у
     * {@link android.content.DialogInterface.OnClickListener#onClick}.
     */
    public final int mode;
    public final DialogInterface.OnClickListener listener;

    public ContextMenuClickListener(int mode, DialogInterface.OnClickListener listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only mode 0 selects dispatchActionClick; every other value goes to dispatchCancelClick.
        // Listener, dialog and which are passed through unchanged.
        switch (mode) {
            case 0:
                ContextMenuBuilder.dispatchActionClick(listener, dialog, which);
                break;
            default:
                ContextMenuBuilder.dispatchCancelClick(listener, dialog, which);
        }
    }
}
