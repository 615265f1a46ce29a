/*
 * Runs the short sign-up form on top of BaseSignInActivity, with e-mail and password only. The
 * sign-up button and the log-in, terms and privacy links each get a SignUpClickListener with their
 * own index. The Facebook and guest buttons go through onViewClicked, and typing in either field
 * clears that field's error. Every action goes to SignUpPresenter except the log-in link and the
 * two text dialogs.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.MyTextWatcher;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ISignupPA;
import air.com.musclemotion.interfaces.view.ISignupVA;
import air.com.musclemotion.presenter.SignUpPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Sign-up by e-mail and password or Facebook, entry as a guest, or on to the log-in.
 */
public class SignUpActivity extends BaseSignInActivity<ISignupPA.VA> implements ISignupVA {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new SignUpPresenter(this);
    }

    @Override
    public String getTagName() {
        return "SignUpActivity";
    }

    @NonNull
    @Override
    public String getAnalyticsScreenName() {
        return "sign_up_screen";
    }

    @NonNull
    @Override
    public String getAnalyticsScreenClass() {
        return "SignUpActivity";
    }

    @Override
    protected int[][] getLocalizedTexts() {
        // Pairs of view id and string resource: the title, two hints, the sign-up button and the
        // log-in link.
        return new int[][]{{R.id.screen_title, R.string.auth_sign_up_title}, {R.id.email_edit, R.string.hint_email},
                {R.id.password_edit, R.string.hint_password}, {R.id.sign_up_button, R.string.auth_sign_up},
                {R.id.login_link, R.string.auth_log_in}};
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The sign-up button, log-in link, terms link and privacy link get indices 0 to 3 in that
        // order.
        findViewById(R.id.sign_up_button).setOnClickListener(new SignUpClickListener(this, 0));
        findViewById(R.id.login_link).setOnClickListener(new SignUpClickListener(this, 1));
        findViewById(R.id.terms_link).setOnClickListener(new SignUpClickListener(this, 2));
        findViewById(R.id.privacy_link).setOnClickListener(new SignUpClickListener(this, 3));
        bindClicks(R.id.facebook_button, R.id.guest_button);
        // The enhanced-for variable is a new effectively final value on each pass, so each lambda
        // clears the error of its own field.
        for (int field : new int[]{R.id.email_edit, R.id.password_edit}) {
            ((EditText) findViewById(field)).addTextChangedListener(new MyTextWatcher((s, start, before, count) -> clearError(field)));
        }
    }

    @Override
    protected void onViewClicked(View view) {
        // With no presenter every click here is ignored, including any the base handler would
        // take.
        if (getPresenter() == null) {
            return;
        }
        if (view.getId() == R.id.facebook_button) {
            getPresenter().onFacebookClicked();
        } else if (view.getId() == R.id.guest_button) {
            getPresenter().loginAsGuest();
        } else {
            super.onViewClicked(view);
        }
    }

    public static void onSignUpClicked(SignUpActivity activity, View view) {
        if (activity.getPresenter() != null) {
            // Both fields are read at click time and passed as e-mail, then password.
            activity.getPresenter().signUp(activity.textOf(R.id.email_edit), activity.textOf(R.id.password_edit));
        }
    }

    public static void onLoginClicked(SignUpActivity activity, View view) {
        activity.launchActivity(LoginActivity.class, true);
    }

    public static void onTermsClicked(SignUpActivity activity, View view) {
        // Both dialogs use the same builder with their own title and text resources and null as
        // the last argument.
        AppModernDialogBuilder.showTermsDialog(activity, activity.getString(R.string.auth_terms),
                activity.getString(R.string.auth_terms_text), null);
    }

    public static void onPrivacyClicked(SignUpActivity activity, View view) {
        AppModernDialogBuilder.showTermsDialog(activity, activity.getString(R.string.auth_privacy),
                activity.getString(R.string.auth_privacy_text), null);
    }
}
