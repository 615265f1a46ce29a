/*
 * Builds and shows the app's styled alert dialogs: yes/no confirmations, one-button notices, guest
 * sign-up prompts, error messages, folder-name input, a folder picker and a star rating prompt.
 * Most show methods get a builder from createWorkoutDialogBuilder, inflate a layout, fill its
 * titleView, messageView and button views, and wire each button to a small static handler. The
 * handlers dismiss the dialog, call the caller's listener or callback when it is non-null, and
 * reset the public static isShow flags to false. No code in this class sets those flags to true,
 * so a caller that tracks which dialog is open sets the flag itself before showing. Many entry
 * points only pick strings and delegate to one of the two showInfoDialog overloads.
 */
package air.com.musclemotion.utils;

import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.ActionCallback;
import air.com.musclemotion.interfaces.ItemClickListener;
import air.com.musclemotion.interfaces.ResultCallback;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.view.activities.PaymentActivity;
import air.com.musclemotion.view.activities.SignUpActivity;
import air.com.musclemotion.view.adapters.FavoritesFolderAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Stateless apart from the public static fields, so every method is static and takes the activity
 * that supplies the layout inflater, the strings and the dialog's context.
 */
public class AppModernDialogBuilder {

    public static Dialog dialog;
    public static View view;

    /**
     * Cleared by both buttons of the delete-folder dialog, whichever one is pressed.
     */
    public static boolean isFolderNameMyFolder;
    /**
     * Flags for the folder dialogs; their handlers only ever clear them, and cancel and accept
     * both clear them.
     */
    public static boolean isShowCreateFavoriteDialog;
    public static boolean isShowEditFolderDialog;
    public static boolean isShowCreateFolderDialog;

    /**
     * Flags for the remaining dialogs. Each is cleared by the handlers of its own dialog, and
     * onClickInfoClose clears all four download flags together.
     */
    public static boolean isShowEbookPermissionDialog;
    public static boolean isShowGuestPaymentDialog;
    public static boolean isShowErrorDialogWithMessage;
    public static boolean isShowLogoutDialog;
    public static boolean isShowStartDownloadingDialog;
    public static boolean isShowStartDownloadingMessage;
    public static boolean isShowSuccessDownloadingDialog;
    public static boolean isShowSuccessDownloadingMessage;
    public static boolean isShowFavoritesFoldersDialog;
    public static boolean isShowDeleteDownloadDialog;
    public static boolean isShowDeleteDownloadFavoriteDialog;
    public static boolean isShowInfoImperialOrMetricSystemDialog;
    public static boolean isShowChangeLanguageDialog;

    /**
     * Every builder except the imperial/metric one comes from here, so those dialogs share the
     * R.style.AppModernDialog theme.
     */
    private static AlertDialog.Builder createWorkoutDialogBuilder(Activity activity) {
        return new AlertDialog.Builder(activity, R.style.AppModernDialog);
    }

    /**
     * Two-button notice on the create_new_plan_dialog layout: cancelBtn only dismisses, and
     * startBtn dismisses and then calls onClickOkListener. The listener may be null, which gives a
     * confirm button that only closes the dialog.
     */
    public static void showInfoDialog(@NonNull Activity activity, String title, String message, String button, String cancelButton,
                                      final DialogInterface.OnClickListener onClickOkListener) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_new_plan_dialog, null);
        builder.setView(dialogView);
        // The dialog is created before the buttons are wired because each click lambda captures
        // alertDialog to dismiss it.
        final AlertDialog alertDialog = builder.create();
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(title);
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(message);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(cancelButton);
        cancelBtn.setOnClickListener(v -> onClickInfoDismiss(alertDialog, v));
        TextView okBtn = dialogView.findViewById(R.id.startBtn);
        okBtn.setText(button);
        okBtn.setOnClickListener(v -> onClickInfoConfirm(alertDialog, onClickOkListener, v));
        alertDialog.show();

    }

    /**
     * Cancel path of the two-button notice; it calls no callback and clears no flag.
     */
    static void onClickInfoDismiss(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Dismisses before calling the listener, so the listener gets an already-dismissed dialog. The
     * which argument is 0, not a DialogInterface.BUTTON_* constant such as BUTTON_POSITIVE (-1),
     * so a listener that compares which against those constants finds no match.
     */
    static void onClickInfoConfirm(AlertDialog alertDialog, DialogInterface.OnClickListener onClickOkListener, View v) {
        alertDialog.dismiss();
        if (onClickOkListener != null) {
            onClickOkListener.onClick(alertDialog, 0);
        }
    }

    /**
     * One-button notice on the app_modern_dialog layout. The close view is hidden and startBtn
     * closes the dialog through onClickInfoClose.
     */
    public static void showInfoDialog(@NonNull Activity activity, String title, String message, String button, final DialogInterface.OnClickListener onClickOkListener) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.app_modern_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(title);
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(message);
        View closeView = dialogView.findViewById(R.id.closeView);
        // Hidden so that the single labelled button is the only control on the card.
        closeView.setVisibility(View.GONE);
        TextView startBtn = dialogView.findViewById(R.id.startBtn);
        startBtn.setText(button);
        startBtn.setOnClickListener(v -> onClickInfoClose(alertDialog, v));
        alertDialog.show();

    }

    /**
     * Shared by every one-button notice (terms, coming soon, connection error, download started or
     * finished). It clears all four download flags whichever notice was open, because it has no
     * way to tell them apart.
     */
    static void onClickInfoClose(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowStartDownloadingDialog = false;
        isShowSuccessDownloadingDialog = false;
        isShowStartDownloadingMessage = false;
        isShowSuccessDownloadingMessage = false;
    }

    /**
     * Confirmation before a folder is deleted. The folder name is put into the
     * delete_folder_message_with_name_folder format string with String.format, which uses the
     * default locale.
     */
    public static void showDeleteFolderDialog(@NonNull Activity activity,
                                              @NonNull String folderName,
                                              final DialogInterface.OnClickListener onClickYesListener) {

        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_new_plan_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        // If the format string has no placeholder, String.format ignores the extra argument and
        // the name does not appear.
        String messageViewText = String.format(activity.getString(R.string.delete_folder_message_with_name_folder), folderName);
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(activity.getString(R.string.delete_folder));
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(messageViewText);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> onDeleteFolderCancel(alertDialog, v));
        TextView yesBtn = dialogView.findViewById(R.id.startBtn);
        yesBtn.setText(activity.getString(R.string.wait_yes_delete));
        yesBtn.setOnClickListener(v -> onDeleteFolderConfirm(onClickYesListener, alertDialog, v));
        alertDialog.show();
    }

    /**
     * Cancel clears isFolderNameMyFolder the same way confirm does.
     */
    static void onDeleteFolderCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isFolderNameMyFolder = false;
    }

    /**
     * The dialog is dismissed only inside the null check. With a null listener the yes button
     * clears the flag and the dialog stays open. With a listener it dismisses first, then calls it
     * with which = 0.
     */
    static void onDeleteFolderConfirm(DialogInterface.OnClickListener onClickYesListener, AlertDialog alertDialog, View v) {
        if (onClickYesListener != null) {
            alertDialog.dismiss();
            onClickYesListener.onClick(alertDialog, 0);
        }
        isFolderNameMyFolder = false;
    }

    /**
     * Same layout and flow as the delete-folder confirmation, but for a video title. Neither
     * button touches any static flag.
     */
    public static void showDeleteVideoDialog(@NonNull Activity activity,
                                             @NonNull String videoTitle,
                                             final DialogInterface.OnClickListener onClickYesListener) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_new_plan_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        String messageViewText = String.format(activity.getString(R.string.delete_video_message), videoTitle);
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(activity.getString(R.string.delete_video));
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(messageViewText);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> onDeleteVideoCancel(alertDialog, v));
        TextView yesBtn = dialogView.findViewById(R.id.startBtn);
        yesBtn.setText(activity.getString(R.string.wait_yes));
        yesBtn.setOnClickListener(v -> onDeleteVideoConfirm(alertDialog, onClickYesListener, v));
        alertDialog.show();
    }

    static void onDeleteVideoCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Dismisses first, then calls the listener with which = 0 if one was given.
     */
    static void onDeleteVideoConfirm(AlertDialog alertDialog, DialogInterface.OnClickListener onClickYesListener, View v) {
        alertDialog.dismiss();
        if (onClickYesListener != null) {
            onClickYesListener.onClick(alertDialog, 0);
        }
    }

    /**
     * Confirmation before a downloaded item is removed. Both buttons clear
     * isShowDeleteDownloadDialog and isShowDeleteDownloadFavoriteDialog.
     */
    public static void showDeleteDownloadDialog(Activity activity,
                                                @NonNull String videoTitle,
                                                final DialogInterface.OnClickListener onClickYesListener) {

        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_new_plan_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        String messageViewText = String.format(activity.getString(R.string.delete_download_message), videoTitle);
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(activity.getString(R.string.delete_download));
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(messageViewText);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> onDeleteDownloadCancel(alertDialog, v));
        TextView yesBtn = dialogView.findViewById(R.id.startBtn);
        yesBtn.setText(activity.getString(R.string.wait_yes));
        yesBtn.setOnClickListener(v -> onDeleteDownloadConfirm(alertDialog, onClickYesListener, v));
        alertDialog.show();
    }

    static void onDeleteDownloadCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowDeleteDownloadDialog = false;
        isShowDeleteDownloadFavoriteDialog = false;
    }

    /**
     * Both flags are cleared before the listener runs. The listener therefore sees them false, and
     * any value it sets stays after the click.
     */
    static void onDeleteDownloadConfirm(AlertDialog alertDialog, DialogInterface.OnClickListener onClickYesListener, View v) {
        alertDialog.dismiss();
        isShowDeleteDownloadDialog = false;
        isShowDeleteDownloadFavoriteDialog = false;
        if (onClickYesListener != null) {
            onClickYesListener.onClick(alertDialog, 0);
        }
    }

    /**
     * Account deletion warning on the delete_account_dialog layout. The userName is put into both
     * paragraphs with String.format. The continue button keeps whatever text the layout gives it.
     */
    public static void showDeleteAccountDialog(final Activity activity,
                                               @NonNull String userName,
                                               DialogInterface.OnClickListener onClickYesListener) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.delete_account_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Both strings get the same single argument. A format string that does not use it simply
        // leaves it out.
        String delete_info_1 = String.format(activity.getString(R.string.about_to_delete_all_information_and_data_associated), userName);
        String delete_info_2 = String.format(activity.getString(R.string.accounts_and_active_subscriptions_associated), userName);
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(delete_info_1);
        TextView messageViewBottom = dialogView.findViewById(R.id.messageViewBottom);
        messageViewBottom.setText(delete_info_2);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> onDeleteAccountCancel(alertDialog, v));
        TextView continueBtn = dialogView.findViewById(R.id.startBtn);
        continueBtn.setOnClickListener(v -> onDeleteAccountConfirm(alertDialog, onClickYesListener, v));
        alertDialog.show();
    }

    static void onDeleteAccountCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Dismisses, then notifies the listener with which = 0. Cancel notifies nothing.
     */
    static void onDeleteAccountConfirm(AlertDialog alertDialog, DialogInterface.OnClickListener onClickYesListener, View view) {
        alertDialog.dismiss();
        if (onClickYesListener != null) {
            onClickYesListener.onClick(alertDialog, 0);
        }
    }

    /**
     * This overload goes through the generic two-button notice, so neither button clears
     * isShowLogoutDialog. The ResultCallback overload below does clear it.
     */
    public static void showLogoutDialog(@NonNull Activity activity,
                                        DialogInterface.OnClickListener onClickOkListener) {
        showInfoDialog(activity, activity.getString(R.string.drawer_log_out), activity.getString(R.string.logout_message),
                activity.getString(R.string.wait_yes), activity.getString(R.string.no), onClickOkListener);
    }

    /**
     * Logout confirmation that reports through a ResultCallback. Only Yes calls it, with true. No
     * just dismisses, and both buttons clear isShowLogoutDialog.
     */
    public static void showLogoutDialog(Activity activity, ResultCallback<Boolean> onClickOkListener) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_new_plan_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(activity.getString(R.string.drawer_log_out));
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(activity.getString(R.string.logout_message));
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.no);
        cancelBtn.setOnClickListener(v -> onLogoutCancel(alertDialog, v));
        TextView yesBtn = dialogView.findViewById(R.id.startBtn);
        yesBtn.setText(activity.getString(R.string.wait_yes));
        yesBtn.setOnClickListener(v -> onLogoutConfirm(alertDialog, onClickOkListener, v));
        alertDialog.show();
    }

    static void onLogoutCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowLogoutDialog = false;
    }

    /**
     * The callback runs before the flag is cleared, so during the callback the flag still holds
     * whatever the caller set.
     */
    static void onLogoutConfirm(AlertDialog alertDialog, ResultCallback<Boolean> onClickOkListener, View v) {
        alertDialog.dismiss();
        if (onClickOkListener != null) {
            onClickOkListener.onResult(true);
        }
        isShowLogoutDialog = false;
    }

    /**
     * One-button notice labelled continue_btn; closing it goes through onClickInfoClose.
     */
    public static void showTermsDialog(@NonNull Activity activity,
                                       String title,
                                       String message,
                                       final DialogInterface.OnClickListener onClickOkListener) {
        showInfoDialog(activity, title, message, activity.getString(R.string.continue_btn),
                onClickOkListener);
    }

    /**
     * Guest prompt with no dismiss callback. Its sign-up button still restarts the app on
     * SignUpActivity.
     */
    public static void showGuestLimitDialog(@NonNull Activity activity) {
        String message = activity.getString(R.string.guest_limits_title);
        showGuestDialog(activity, message, null);
    }

    public static void showGuestShareVideoDialog(@NonNull Activity activity) {
        String message = activity.getString(R.string.guest_share_video_dialog);
        showGuestDialog(activity, message, null);
    }

    /**
     * Two-button notice; onClickOkListener runs only when the continue button is pressed.
     */
    public static void showCancelRenewalDialog(@NonNull Activity activity,
                                               DialogInterface.OnClickListener onClickOkListener) {
        showInfoDialog(activity, activity.getString(R.string.auto_renewal_dialog_title),
                activity.getString(R.string.auto_renewal_dialog_message),
                activity.getString(R.string.continue_btn),
                activity.getString(R.string.cancel),
                onClickOkListener);
    }

    /**
     * One-button notice with no listener; closing it only clears the download flags.
     */
    public static void showComingSoonDialog(@NonNull Activity activity) {
        String message = activity.getString(R.string.this_item_is_not_yet_available);
        showInfoDialog(activity, activity.getString(R.string.guest_dialog_title), message, activity.getString(R.string.okay_got_it), null);
    }

    /**
     * One-button notice showing the offline error.
     */
    public static void showConnectionErrorDialog(@NonNull Activity activity) {
        String message = activity.getString(R.string.muscle_offline_error);
        showInfoDialog(activity, activity.getString(R.string.guest_dialog_title), message,
                activity.getString(R.string.close), null);
    }

    /**
     * Same offline message as showConnectionErrorDialog, but with two buttons. The listener runs
     * only when the continue button is pressed, and the close button just dismisses.
     */
    public static void showConnectionAvailableDialog(@NonNull Activity activity, final DialogInterface.OnClickListener onClickOkListener) {
        String message = activity.getString(R.string.muscle_offline_error);
        showInfoDialog(activity, activity.getString(R.string.guest_dialog_title), message,
                activity.getString(R.string.continue_btn), activity.getString(R.string.close), onClickOkListener);
    }

    /**
     * Guest sign-up prompt on the two-button layout. Cancel dismisses and clears
     * isShowGuestPaymentDialog. The sign-up button goes to onGuestSignUp, which does not dismiss
     * the dialog; it finishes the activity instead.
     */
    public static void showGuestDialog(@NonNull Activity activity,
                                       String message,
                                       @Nullable ActionCallback onDismiss) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_new_plan_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(activity.getString(R.string.guest_dialog_title));
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(message);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> onGuestCancel(alertDialog, v));
        TextView yesBtn = dialogView.findViewById(R.id.startBtn);
        yesBtn.setText(activity.getString(R.string.auth_sign_up_free));
        // The click lambda holds the activity only weakly, so an open dialog does not keep it
        // reachable by itself. The callback is held until the click, as callers often pass a new one.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        yesBtn.setOnClickListener(v -> onGuestSignUp(activityWeakReference, onDismiss, v));
        alertDialog.show();
    }

    /**
     * Clears isShowGuestPaymentDialog even when the prompt was opened for another reason, such as
     * the guest limit or video sharing.
     */
    static void onGuestCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowGuestPaymentDialog = false;
    }

    /**
     * Guest payment prompt; onDismiss runs only on the sign-up path, just before the new task
     * starts.
     */
    public static void showGuestPaymentDialog(@NonNull Activity activity, @Nullable ActionCallback onDismiss) {
        String message = activity.getString(R.string.guest_payment);
        showGuestDialog(activity, message, onDismiss);
    }

    public static void showGuestPaymentDialog(@NonNull Activity activity) {
        String message = activity.getString(R.string.guest_payment);
        showGuestDialog(activity, message, null);
    }

    /**
     * If the activity has been collected or is finishing, nothing is started and onDismiss is not
     * called, but the flag is still cleared. Otherwise onDismiss runs first, then SignUpActivity
     * starts and the current activity finishes.
     */
    private static void onGuestSignUp(WeakReference<Activity> activityWeakReference, @Nullable ActionCallback onDismiss, View view) {
        Activity activity = activityWeakReference.get();
        if (activity != null && !activity.isFinishing()) {
            if (onDismiss != null) {
                onDismiss.onResult();
            }
            Intent intent = new Intent(activity, SignUpActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK ends every activity in
            // the existing task, so SignUpActivity becomes the task's only activity and Back
            // cannot return to the guest screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
        isShowGuestPaymentDialog = false;
    }

    /**
     * Subscribe prompt for the book download limit. The subscribe button opens the screen built by
     * PaymentActivity.prepareIntent, and the cancel button only dismisses.
     */
    public static void showDownloadBookLimitDialog(@NonNull Activity activity) {

        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        // The listener reads the activity through the weak reference at click time and does
        // nothing if it has been collected or is finishing.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Activity activity1 = activityWeakReference.get();
                if (activity1 != null && !activity1.isFinishing()) {
                    Intent intent = PaymentActivity.prepareIntent(activity1, false, false);
                    activity1.startActivity(intent);
                }
            }
        };

        // The local variable still holds the listener strongly, so get() returns it here. From
        // then on showInfoDialog's click lambda holds it strongly.
        WeakReference<DialogInterface.OnClickListener> listenerWeakReference = new WeakReference<>(listener);
        // activityWeakReference.get() returns the same activity, because the parameter still
        // refers to it during this call.
        showInfoDialog(activityWeakReference.get(), activity.getString(R.string.guest_dialog_title),
                activity.getString(R.string.download_limit_book_error),
                activity.getString(R.string.subscribe),
                activity.getString(R.string.cancel),
                listenerWeakReference.get());
    }

    /**
     * Same flow as the book limit prompt, with the download_limit_error text and a close button
     * instead of cancel.
     */
    public static void showDownloadLimitDialog(@NonNull Activity activity) {

        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Activity activity1 = activityWeakReference.get();
                if (activity1 != null && !activity1.isFinishing()) {
                    Intent intent = PaymentActivity.prepareIntent(activity1, false, false);
                    activity1.startActivity(intent);
                }
            }
        };

        WeakReference<DialogInterface.OnClickListener> listenerWeakReference = new WeakReference<>(listener);
        showInfoDialog(activityWeakReference.get(), activity.getString(R.string.guest_dialog_title),
                activity.getString(R.string.download_limit_error),
                activity.getString(R.string.subscribe),
                activity.getString(R.string.close),
                listenerWeakReference.get());
    }

    /**
     * Same flow again, with the the_item_you_are message.
     */
    public static void showDownloadPreparatoryExercisesLimitDialog(@NonNull Activity activity) {

        final WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Activity activity1 = activityWeakReference.get();
                if (activity1 != null && !activity1.isFinishing()) {
                    Intent intent = PaymentActivity.prepareIntent(activity1, false, false);
                    activity1.startActivity(intent);
                }
            }
        };

        WeakReference<DialogInterface.OnClickListener> listenerWeakReference = new WeakReference<>(listener);
        showInfoDialog(activityWeakReference.get(), activity.getString(R.string.guest_dialog_title),
                activity.getString(R.string.the_item_you_are),
                activity.getString(R.string.subscribe),
                activity.getString(R.string.cancel),
                listenerWeakReference.get());
    }

    /**
     * The caller supplies the message. onClickOkListener runs only on continue, and close just
     * dismisses.
     */
    public static void showResetProgressLimitDialog(@NonNull Activity activity, String message, DialogInterface.OnClickListener onClickOkListener) {
        showInfoDialog(activity,
                activity.getString(R.string.guest_dialog_title),
                message,
                activity.getString(R.string.continue_btn),
                activity.getString(R.string.close),
                onClickOkListener);
    }

    /**
     * Error notice where both the close view and the got_it button dismiss the dialog and clear
     * isShowErrorDialogWithMessage. The caller is not notified.
     */
    public static void showErrorDialogWithMessage(Activity activity, String message) {

        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.app_modern_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(R.string.guest_dialog_title);
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(message);
        View closeView = dialogView.findViewById(R.id.closeView);
        closeView.setOnClickListener(v -> onErrorDismiss(alertDialog, v));
        TextView startBtn = dialogView.findViewById(R.id.startBtn);
        startBtn.setText(R.string.got_it);
        startBtn.setOnClickListener(v -> onErrorGotIt(alertDialog, v));
        alertDialog.show();
    }

    static void onErrorDismiss(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowErrorDialogWithMessage = false;
    }

    static void onErrorGotIt(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowErrorDialogWithMessage = false;
    }

    /**
     * Like showErrorDialogWithMessage, but both the close view and got_it report true to the
     * callback. The caller cannot tell which one was used. Neither path clears
     * isShowErrorDialogWithMessage.
     */
    public static void showErrorDialogWithMessageAndCallback(Activity activity, String message, ResultCallback<Boolean> onClickOkListener) {

        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.app_modern_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(R.string.guest_dialog_title);
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(message);
        View closeView = dialogView.findViewById(R.id.closeView);
        closeView.setOnClickListener(v -> onErrorCallbackClose(alertDialog, onClickOkListener, v));
        TextView startBtn = dialogView.findViewById(R.id.startBtn);
        startBtn.setText(R.string.got_it);
        startBtn.setOnClickListener(v -> onErrorCallbackGotIt(alertDialog, onClickOkListener, v));
        alertDialog.show();
    }

    static void onErrorCallbackClose(AlertDialog alertDialog, ResultCallback<Boolean> onClickOkListener, View v) {
        alertDialog.dismiss();
        if (onClickOkListener != null) {
            onClickOkListener.onResult(true);
        }
    }

    static void onErrorCallbackGotIt(AlertDialog alertDialog, ResultCallback<Boolean> onClickOkListener, View v) {
        alertDialog.dismiss();
        if (onClickOkListener != null) {
            onClickOkListener.onResult(true);
        }
    }

    /**
     * Uses its own ImperialMetricSystemPopupButtonsBordered style rather than
     * createWorkoutDialogBuilder. Its only wired control is cancelBtn, which dismisses the dialog
     * and clears the flag.
     */
    public static void showInfoImperialOrMetricSystemDialog(@NonNull Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ImperialMetricSystemPopupButtonsBordered);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_info_imperial_metric_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        Window alertDialogWindow = alertDialog.getWindow();
        // The window's attributes are changed and then written back with setAttributes. Gravity
        // BOTTOM | END places the dialog in the bottom corner on the end side (bottom right in a
        // left-to-right layout) instead of the centre.
        WindowManager.LayoutParams wlp = alertDialogWindow.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.END;
        alertDialogWindow.setAttributes(wlp);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(v -> onImperialMetricDismiss(alertDialog, v));
        alertDialog.show();
    }

    static void onImperialMetricDismiss(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowInfoImperialOrMetricSystemDialog = false;
    }

    /**
     * Confirmation before a language change. The title comes from drawer_profile and the caller
     * supplies the message. Cancel dismisses and calls onCancel. Continue calls onAccept("")
     * without dismissing, so the listener or the caller is responsible for closing the dialog.
     */
    public static void showChangeLanguageDialog(@NonNull Activity activity,
                                                String message,
                                                final DialogBuilder.InputDialogListener onAcceptListener) {

        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_new_plan_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(activity.getString(R.string.drawer_profile));
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(message);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        // The cancel handler receives the same listener so it can report onCancel.
        cancelBtn.setOnClickListener(v -> onChangeLanguageCancel(alertDialog, onAcceptListener, v));
        TextView yesBtn = dialogView.findViewById(R.id.startBtn);
        yesBtn.setText(activity.getString(R.string.continue_btn));
        yesBtn.setOnClickListener(v -> onChangeLanguageAccept(onAcceptListener, v));
        alertDialog.show();
    }

    private static void onChangeLanguageCancel(AlertDialog alertDialog, DialogBuilder.InputDialogListener onAcceptListener, View v) {
        alertDialog.dismiss();
        if (onAcceptListener != null) {
            onAcceptListener.onCancel();
        }
        isShowChangeLanguageDialog = false;
    }

    /**
     * Passes an empty string because this dialog has no input field. The flag is cleared after the
     * listener returns.
     */
    static void onChangeLanguageAccept(DialogBuilder.InputDialogListener onAcceptListener, View v) {
        if (onAcceptListener != null) {
            onAcceptListener.onAccept("");
        }
        isShowChangeLanguageDialog = false;
    }

    /**
     * Folder picker for favourites. It returns the AlertDialog without calling show(), so the
     * caller must show it. Clicks on folders go straight from FavoritesFolderAdapter to
     * favoritesFolderToAdd, and this code never dismisses the dialog on such a click. The caller
     * can close it through the returned Dialog.
     */
    public static Dialog showFavoritesFoldersDialog(@NonNull Activity activity,
                                                    @NonNull List<ExerciseFolder> folders,
                                                    View.OnClickListener createNewFolderListener,
                                                    ItemClickListener<ExerciseFolder> favoritesFolderToAdd) {

        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.add_to_folder_dialog, null);
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(R.string.add_to_folder);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(R.string.choose_an_existing_folder);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> onFavoritesCancel(alertDialog, v));
        TextView startBtn = dialogView.findViewById(R.id.startBtn);
        // The handler calls createNewFolderListener without a null check, so this argument must be
        // non-null. It receives startBtn as the clicked view.
        startBtn.setOnClickListener(v -> onFavoritesCreateFolder(alertDialog, createNewFolderListener, startBtn, v));
        startBtn.setText(R.string.create_a_new_folder);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        // With an empty list the RecyclerView is hidden and gets no adapter, leaving only the
        // message and the two buttons.
        if (folders.size() > 0) {
            FavoritesFolderAdapter favoritesFolderAdapter = new FavoritesFolderAdapter(folders);
            recyclerView.setAdapter(favoritesFolderAdapter);
            favoritesFolderAdapter.setItemClickListener(favoritesFolderToAdd);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // Asks for the soft keyboard to be shown when the window gets focus. getWindow() is
        // checked for null first.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return alertDialog;
    }

    static void onFavoritesCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowFavoritesFoldersDialog = false;
    }

    /**
     * Dismisses and clears the flag before calling the listener, so a create-folder dialog opened
     * by the listener never sits on top of the picker.
     */
    public static void onFavoritesCreateFolder(AlertDialog alertDialog, View.OnClickListener createFolderListener, TextView startBtn, View v) {
        alertDialog.dismiss();
        isShowFavoritesFoldersDialog = false;
        createFolderListener.onClick(startBtn);
    }

    /**
     * Text input for a new folder name. It returns the inflated view so the caller can reach
     * name_input and the other views after the dialog is shown. The typed text is passed on
     * without any checks, so an empty name reaches onAccept.
     */
    public static View showCreateFolderDialog(@NonNull Activity activity,
                                              final DialogBuilder.InputDialogListener onAcceptListener) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.add_text_folder_dialog, null);
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(R.string.create_a_new_folder);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // The EditText is captured by the accept lambda and read only at click time, so onAccept
        // gets whatever was typed last.
        EditText editText = dialogView.findViewById(R.id.name_input);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> onCreateFolderCancel(alertDialog, v));
        TextView doneBtn = dialogView.findViewById(R.id.yesBtn);
        doneBtn.setText(R.string.next);
        doneBtn.setOnClickListener(v -> onCreateFolderAccept(alertDialog,
                onAcceptListener, editText, v));

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        alertDialog.show();
        return dialogView;
    }

    static void onCreateFolderCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowCreateFolderDialog = false;
        isShowCreateFavoriteDialog = false;
    }

    /**
     * Passes the EditText's live Editable rather than a copied String. Order: dismiss, then the
     * listener, then both folder flags are cleared, so the listener still sees the flags as they
     * were.
     */
    static void onCreateFolderAccept(AlertDialog alertDialog, DialogBuilder.InputDialogListener onAcceptListener, EditText editText, View v) {
        alertDialog.dismiss();
        if (onAcceptListener != null) {
            onAcceptListener.onAccept(editText.getText());
        }
        isShowCreateFolderDialog = false;
        isShowCreateFavoriteDialog = false;
    }

    /**
     * Rename dialog built on the same input layout as create-folder. The field is pre-filled with
     * the current name.
     */
    public static View showEditFolderDialog(@NonNull Activity activity, String nameFolder,
                                            final DialogBuilder.InputDialogListener onAcceptListener) {

        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.add_text_folder_dialog, null);
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(R.string.change_folder_name);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        EditText nameEditText = dialogView.findViewById(R.id.name_input);
        // TextUtils.isEmpty is true for both null and "", so the field stays empty in either case.
        // For "Legs", setSelection(4) puts the cursor after the final "s", ready for typing.
        if (!TextUtils.isEmpty(nameFolder)) {
            nameEditText.setText(nameFolder);
            nameEditText.setSelection(nameFolder.length());
        }
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> onEditFolderCancel(alertDialog, v));
        TextView yesBtn = dialogView.findViewById(R.id.yesBtn);
        yesBtn.setText(R.string.wait_done_rename);
        yesBtn.setOnClickListener(v -> onEditFolderAccept(alertDialog, onAcceptListener, nameEditText, v));

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        alertDialog.show();
        return dialogView;
    }

    static void onEditFolderCancel(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        isShowEditFolderDialog = false;
    }

    /**
     * Unlike onCreateFolderAccept, this clears the flag before calling the listener. The listener
     * receives the live Editable from the name field.
     */
    static void onEditFolderAccept(AlertDialog alertDialog, DialogBuilder.InputDialogListener onAcceptListener, EditText nameEditText, View v) {
        alertDialog.dismiss();
        isShowEditFolderDialog = false;
        if (onAcceptListener != null) {
            onAcceptListener.onAccept(nameEditText.getText());
        }
    }

    /**
     * The name is put into downloading_start_message. Closing goes through onClickInfoClose, which
     * clears all four download flags.
     */
    public static void showStartDownloadingDialog(Activity activity, String nameDownload) {
        String message = String.format(activity.getString(R.string.downloading_start_message), nameDownload);
        showInfoDialog(activity, activity.getString(R.string.guest_dialog_title), message, activity.getString(R.string.ok), null);
    }

    /**
     * Same as the start notice, with downloading_success_message.
     */
    public static void showSuccessDownloadingDialog(Activity activity, String nameDownload) {
        String message = String.format(activity.getString(R.string.downloading_success_message), nameDownload);
        showInfoDialog(activity, activity.getString(R.string.guest_dialog_title), message, activity.getString(R.string.ok), null);
    }

    /**
     * Both the close view and got_it dismiss the dialog, report true, and then clear
     * isShowEbookPermissionDialog, so the callback runs while the flag still holds the caller's
     * value.
     */
    public static void showEbookPermissionDialog(Activity activity, ResultCallback<Boolean> onClickOkListener) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.app_modern_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(R.string.ebook_permission_dialog_title);
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(activity.getString(R.string.ebook_permission_dialog_text));
        View closeView = dialogView.findViewById(R.id.closeView);
        closeView.setOnClickListener(v -> onEbookPermissionClose(alertDialog, onClickOkListener, v));
        TextView startBtn = dialogView.findViewById(R.id.startBtn);
        startBtn.setText(R.string.got_it);
        startBtn.setOnClickListener(v -> onEbookPermissionGotIt(alertDialog, onClickOkListener, v));
        alertDialog.show();
    }

    static void onEbookPermissionClose(AlertDialog alertDialog, ResultCallback<Boolean> onClickOkListener, View v) {
        alertDialog.dismiss();
        if (onClickOkListener != null) {
            onClickOkListener.onResult(true);
        }
        isShowEbookPermissionDialog = false;
    }

    static void onEbookPermissionGotIt(AlertDialog alertDialog, ResultCallback<Boolean> onClickOkListener, View v) {
        alertDialog.dismiss();
        if (onClickOkListener != null) {
            onClickOkListener.onResult(true);
        }
        isShowEbookPermissionDialog = false;
    }

    /**
     * The rating prompt: stars, a submit button that reports the stars (1 to 5) and a cancel
     * button. Submit does nothing until a star is chosen.
     */
    public static void showRatingDialog(@NonNull Activity activity, String title, String message, String submitButton,
                                        String cancelButton, @NonNull ResultCallback<Integer> onRated) {
        AlertDialog.Builder builder = createWorkoutDialogBuilder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        ((TextView) dialogView.findViewById(R.id.titleView)).setText(title);
        ((TextView) dialogView.findViewById(R.id.messageView)).setText(message);
        // The RatingBar's step size and maximum come from the rating_dialog layout, not from this
        // code.
        RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(cancelButton);
        // Cancel only dismisses; onRated is never called on this path.
        cancelBtn.setOnClickListener(v -> alertDialog.dismiss());
        TextView submitBtn = dialogView.findViewById(R.id.startBtn);
        submitBtn.setText(submitButton);
        submitBtn.setOnClickListener(v -> {
            // Math.round turns fractional ratings into whole stars. A rating of 2.5 becomes 3. Any
            // rating below 0.5 rounds to 0 and the click is ignored, leaving the dialog open.
            int rating = Math.round(ratingBar.getRating());
            if (rating > 0) {
                alertDialog.dismiss();
                // Dismisses before reporting, so onRated can open another dialog without overlap.
                onRated.onResult(rating);
            }
        });
        alertDialog.show();
    }
}
