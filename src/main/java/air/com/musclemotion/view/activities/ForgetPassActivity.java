/*
 * Asks for the e-mail that should receive a password-reset code. The field is prefilled from the
 * Intent. Any edit clears both the field's error and the general error line. The send button
 * passes the trimmed address to ForgetPassPresenter.requestResetCode. The presenter answers
 * through showError or showFieldError, or through openResetScreen, which moves on to
 * ForgotPassActivity with the same e-mail.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.common.MyTextWatcher;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IForgetPA;
import air.com.musclemotion.interfaces.view.IForgetVA;
import air.com.musclemotion.presenter.ForgetPassPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Forgotten password, first step: the e-mail to send the reset code to.
 */
public class ForgetPassActivity extends BaseViewActivity<IForgetPA.VA> implements IForgetVA {
    /**
     * Same key string as the other auth screens use for their e-mail extra.
     */
    public static final String EXTRA_EMAIL = "extra_email";
    private EditText emailEdit;
    private TextView errorText;

    /**
     * The email may be empty; the field then simply starts blank.
     */
    public static Intent createIntent(Context context, String email) {
        return new Intent(context, ForgetPassActivity.class).putExtra(EXTRA_EMAIL, email);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new ForgetPassPresenter(this);
    }

    @Override
    public String getTagName() {
        return "ForgetPassActivity";
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        emailEdit = findViewById(R.id.email_edit);
        errorText = findViewById(R.id.error_text);
        // A missing extra gives a null string, which leaves the field empty.
        emailEdit.setText(getIntent().getStringExtra(EXTRA_EMAIL));
        // Each keystroke goes to handleTextChanged, so an old error disappears as soon as the user
        // starts correcting.
        emailEdit.addTextChangedListener(new MyTextWatcher(new ActivityEventRouter(this, 0)));
        findViewById(R.id.send_code_button).setOnClickListener(new ActivityClickListener(this, 4));
        findViewById(R.id.back_button).setOnClickListener(new ActivityClickListener(this, 4));
    }

    @Override
    public void showError(@Nullable AppError error) {
        // A null error is ignored, and any earlier message stays as it was.
        if (error != null) {
            errorText.setText(error.getMessage());
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * fieldId is a view id on this screen and message a string resource; the error is shown on
     * that field itself.
     */
    @Override
    public void showFieldError(int fieldId, int message) {
        ((TextView) findViewById(fieldId)).setError(getString(message));
    }

    @Override
    public void openResetScreen(String email) {
        launchIntent(ForgotPassActivity.createIntent(this, email), true);
    }

    /**
     * Only send_code_button is checked by id; any other clicked view closes the screen, which is
     * what the back button relies on.
     */
    public static void handleViewClick(ForgetPassActivity activity, View view) {
        if (view.getId() == R.id.send_code_button) {
            if (activity.getPresenter() != null) {
                // The address is trimmed, so stray spaces from pasting do not reach the request.
                activity.getPresenter().requestResetCode(activity.emailEdit.getText().toString().trim());
            }
        } else {
            activity.finish();
        }
    }

    public static void handleTextChanged(ForgetPassActivity activity, CharSequence s, int start, int before, int count) {
        // The text-change arguments are unused; any change clears the field error and hides the
        // error line.
        activity.emailEdit.setError(null);
        activity.errorText.setVisibility(View.GONE);
    }
}
