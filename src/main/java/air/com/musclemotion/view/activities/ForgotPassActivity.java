/*
 * Second step of the password reset. It takes the mailed code and the new password twice for the
 * e-mail passed in the Intent, and shows that address in the screen's text. Submit sends e-mail,
 * code, password and confirmation to ForgotPassPresenter.resetPassword. The presenter reports a
 * general error through showError, a field error through showFieldError, or success through
 * onPasswordChanged, which moves to the log-in. Typing in any field clears that field's error and
 * the shared error line.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.common.MyTextWatcher;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IForgotPA;
import air.com.musclemotion.interfaces.view.IForgotVA;
import air.com.musclemotion.presenter.ForgotPassPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

/**
 * Forgotten password, second step: the mailed code and the new password.
 */
public class ForgotPassActivity extends BaseViewActivity<IForgotPA.VA> implements IForgotVA {
    /**
     * Same key string as ForgetPassActivity and LoginActivity use, so the e-mail passes along the
     * chain under one name.
     */
    public static final String EXTRA_EMAIL = "extra_email";
    /**
     * Kept from the Intent so submit can send it without a field for it on screen.
     */
    private String email;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private TextView errorText;

    public static Intent createIntent(Context context, String email) {
        return new Intent(context, ForgotPassActivity.class).putExtra(EXTRA_EMAIL, email);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pass;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new ForgotPassPresenter(this);
    }

    @Override
    public String getTagName() {
        return "ForgotPassActivity";
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        ((TextView) findViewById(R.id.forgot_text)).setText(getString(R.string.forgot_text, email));
        codeEdit = findViewById(R.id.code_edit);
        passwordEdit = findViewById(R.id.password_edit);
        confirmEdit = findViewById(R.id.confirm_password_edit);
        errorText = findViewById(R.id.error_text);
        // Each field gets its own watcher, so typing clears only that field's error, plus the
        // general line.
        codeEdit.addTextChangedListener(new MyTextWatcher(new ForgotPassTextWatcher(this, 1)));
        passwordEdit.addTextChangedListener(new MyTextWatcher(new ForgotPassTextWatcher(this, 2)));
        confirmEdit.addTextChangedListener(new MyTextWatcher(new ForgotPassTextWatcher(this, 0)));
        // The submit button is the only clickable control bound here.
        findViewById(R.id.submit_button).setOnClickListener(new ActivityClickListener(this, 5));
    }

    @Override
    public void showError(@Nullable AppError error) {
        // A null error changes nothing on screen.
        if (error != null) {
            errorText.setText(error.getMessage());
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the string resource message on the view with id fieldId, which must be a TextView, such
     * as one of the three edits.
     */
    @Override
    public void showFieldError(int fieldId, int message) {
        ((TextView) findViewById(fieldId)).setError(getString(message));
    }

    /**
     * Back to the log-in with the e-mail filled in.
     */
    @Override
    public void onPasswordChanged(String email) {
        // The toast is shown before launching, so it stays visible over the log-in screen.
        Toast.makeText(this, R.string.password_changed, Toast.LENGTH_LONG).show();
        launchIntent(LoginActivity.createIntent(this, email), true);
    }

    /**
     * Clears both the given field's inline error and the shared error line, since either may hold
     * the last message.
     */
    private void clearError(EditText field) {
        field.setError(null);
        errorText.setVisibility(View.GONE);
    }

    public static void onSubmitClicked(ForgotPassActivity activity, View view) {
        if (activity.getPresenter() != null) {
            // Only the code is trimmed; both passwords go as typed, so leading or trailing spaces
            // are part of them.
            activity.getPresenter().resetPassword(activity.email, activity.codeEdit.getText().toString().trim(),
                    activity.passwordEdit.getText().toString(), activity.confirmEdit.getText().toString());
        }
    }

    /**
     * These three text callbacks ignore their arguments and differ only in which field they clear.
     */
    public static void onConfirmTextChanged(ForgotPassActivity activity, CharSequence s, int start, int before, int count) {
        activity.clearError(activity.confirmEdit);
    }

    public static void onCodeTextChanged(ForgotPassActivity activity, CharSequence s, int start, int before, int count) {
        activity.clearError(activity.codeEdit);
    }

    public static void onPassTextChanged(ForgotPassActivity activity, CharSequence s, int start, int before, int count) {
        activity.clearError(activity.passwordEdit);
    }
}
