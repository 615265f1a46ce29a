/*
 * Log-in screen. The e-mail field is filled from the Intent or else from the last saved e-mail.
 * Its buttons send the credentials or the Facebook request to LoginPresenter, or open sign-up,
 * password reset or the previous screen. When the presenter finds no account for the e-mail, it
 * calls showSignUpPopup. That popup under the e-mail field offers to sign up with the address, or
 * to clear the password and refocus the e-mail. Typing in either field clears that field's error.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.MyTextWatcher;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ILoginPA;
import air.com.musclemotion.interfaces.view.ILoginVA;
import air.com.musclemotion.presenter.LoginPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Log-in by e-mail and password or Facebook. The hard logout lands here too.
 */
public class LoginActivity extends BaseSignInActivity<ILoginPA.VA> implements ILoginVA {
    /**
     * Same key string as the reset screens use, so ForgotPassActivity can hand the e-mail back
     * here.
     */
    public static final String EXTRA_EMAIL = "extra_email";

    /**
     * An empty or null email lets initViews fall back to the stored one.
     */
    public static Intent createIntent(Context context, String email) {
        return new Intent(context, LoginActivity.class).putExtra(EXTRA_EMAIL, email);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public String getTagName() {
        return "LoginActivity";
    }

    @NonNull
    @Override
    public String getAnalyticsScreenName() {
        return "login_screen";
    }

    @NonNull
    @Override
    public String getAnalyticsScreenClass() {
        return "LoginActivity";
    }

    /**
     * Each inner pair is a view id and the string resource for that view.
     */
    @Override
    protected int[][] getLocalizedTexts() {
        return new int[][]{{R.id.screen_title, R.string.auth_log_in_title}, {R.id.email_edit, R.string.hint_email},
                {R.id.password_edit, R.string.hint_password}, {R.id.login_button, R.string.auth_log_in},
                {R.id.sign_up_link, R.string.auth_sign_up}};
    }

    /**
     * The e-mail comes from the Intent, else from the last log-in.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // TextUtils.isEmpty covers both a missing extra and an empty one, so both fall back to the
        // saved "email" preference, and to "" when none is stored.
        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        if (TextUtils.isEmpty(email)) {
            email = App.getApp().getPreferences().getString("email", "");
        }
        EditText emailEdit = findViewById(R.id.email_edit);
        emailEdit.setText(email);
        // The watchers clear a field's error on each edit, so a message from the last attempt does
        // not linger.
        emailEdit.addTextChangedListener(new MyTextWatcher(new LoginTextWatcher(this, 0)));
        ((EditText) findViewById(R.id.password_edit)).addTextChangedListener(new MyTextWatcher(new LoginTextWatcher(this, 1)));
        findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.sign_up_link).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.forgot_password).setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.facebook_button).setOnClickListener(new LoginClickListener(this, 3));
        findViewById(R.id.back_button).setOnClickListener(new LoginClickListener(this, 4));
    }

    @Override
    public void showSignUpPopup(String email) {
        // The popup hangs from the e-mail field and reads it back on confirm; the password view is
        // passed so cancel can clear it.
        View anchor = findViewById(R.id.email_edit);
        View passwordView = findViewById(R.id.password_edit);
        // Inflated with a null parent because a PopupWindow, not a view tree, hosts it.
        View content = LayoutInflater.from(this).inflate(R.layout.login_popup, null);
        ((TextView) content.findViewById(R.id.popup_message)).setText(getString(R.string.auth_popup_message, email));
        // The last argument makes the popup focusable, so it takes input while shown.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Both buttons get the same popup and views; the final index picks the confirm or the
        // cancel handler.
        content.findViewById(R.id.popup_confirm).setOnClickListener(new LoginPopupClickListener(this, popupWindow, anchor, passwordView, 0));
        content.findViewById(R.id.popup_cancel).setOnClickListener(new LoginPopupClickListener(this, popupWindow, anchor, passwordView, 1));
        // Drops the popup just below the e-mail field it is about.
        popupWindow.showAsDropDown(anchor);
    }

    public static void onLoginButtonClicked(LoginActivity activity, View view) {
        if (activity.getPresenter() != null) {
            // The password is read raw and untrimmed, while the e-mail goes through textOf.
            activity.getPresenter().login(activity.textOf(R.id.email_edit), ((TextView) activity.findViewById(R.id.password_edit)).getText().toString());
        }
    }

    public static void onSignUpButtonClicked(LoginActivity activity, View view) {
        // Sign-up opens with the flag true, unlike the password-reset and popup screens, which
        // pass false.
        activity.launchActivity(SignUpActivity.class, true);
    }

    public static void onForgotPasswordClicked(LoginActivity activity, View view) {
        // Passes the current e-mail so the reset screen starts prefilled with it.
        activity.launchIntent(ForgetPassActivity.createIntent(activity, activity.textOf(R.id.email_edit)), false);
    }

    public static void onSocialLoginClicked(LoginActivity activity, View view) {
        if (activity.getPresenter() != null) {
            activity.getPresenter().onFacebookClicked();
        }
    }

    public static void onBackButtonClicked(LoginActivity activity, View view) {
        // Back just closes the screen.
        activity.finish();
    }

    public static void onEmailTextChanged(LoginActivity activity, CharSequence s, int start, int before, int count) {
        // Both text callbacks ignore their arguments and clear only their own field's error.
        activity.clearError(R.id.email_edit);
    }

    public static void onPasswordTextChanged(LoginActivity activity, CharSequence s, int start, int before, int count) {
        activity.clearError(R.id.password_edit);
    }

    /**
     * Signs up with the e-mail that had no account.
     */
    public static void onPopupConfirmClicked(LoginActivity activity, PopupWindow popupWindow, View anchorView, View passwordView, View view) {
        // The popup is dismissed before launching, so it does not stay over the form when the user
        // returns.
        popupWindow.dismiss();
        // Reads the e-mail field again at click time, trimmed, so an edit made while the popup was
        // open is what gets used.
        activity.launchIntent(SignInWithEmailActivity.createIntent(activity, ((TextView) anchorView).getText().toString().trim()), false);
    }

    /**
     * Back to the form to correct the e-mail.
     */
    public static void onPopupCancelClicked(LoginActivity activity, PopupWindow popupWindow, View anchorView, View passwordView, View view) {
        popupWindow.dismiss();
        ((TextView) passwordView).setText("");
        // Focus returns to the e-mail field so the user can correct the address.
        anchorView.requestFocus();
    }
}
