/*
 * Runs the full e-mail sign-up form on top of BaseSignInActivity. initViews fills the e-mail field
 * from the intent, adds a watcher to each of the four fields, and binds the sign-up and back
 * buttons. The static on...TextChanged methods each clear one field's error. A sign-up click reads
 * all four fields at that moment and hands them to SignInWithEmailPresenter.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.MyTextWatcher;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ISignInWithEmailPA;
import air.com.musclemotion.interfaces.view.ISignInWithEmailVA;
import air.com.musclemotion.presenter.SignInWithEmailPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The full e-mail sign-up form; the log-in's sign-up offer opens it with the e-mail filled in.
 */
public class SignInWithEmailActivity extends BaseSignInActivity<ISignInWithEmailPA.VA> implements ISignInWithEmailVA {
    /**
     * Public so that other screens can build the intent with the same key.
     */
    public static final String EXTRA_EMAIL = "extra_email";

    public static Intent createIntent(Context context, String email) {
        // A null e-mail is stored as is, and the field then shows empty.
        return new Intent(context, SignInWithEmailActivity.class).putExtra(EXTRA_EMAIL, email);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_with_email;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new SignInWithEmailPresenter(this);
    }

    @Override
    public String getTagName() {
        return "SignInWithEmailActivity";
    }

    @NonNull
    @Override
    public String getAnalyticsScreenName() {
        return "sign_up_email_screen";
    }

    @NonNull
    @Override
    public String getAnalyticsScreenClass() {
        return "SignInWithEmailActivity";
    }

    @Override
    protected int[][] getLocalizedTexts() {
        // Each inner array pairs a view id with the string resource for that view: the title, four
        // hints and the button.
        return new int[][]{{R.id.screen_title, R.string.auth_sign_up_email}, {R.id.name_edit, R.string.hint_name},
                {R.id.email_edit, R.string.hint_email}, {R.id.password_edit, R.string.hint_password},
                {R.id.confirm_password_edit, R.string.hint_confirm_password}, {R.id.sign_up_button, R.string.auth_sign_up}};
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // The base setup runs before this screen adds its own text and listeners.
        super.initViews(savedInstanceState);
        EditText email = findViewById(R.id.email_edit);
        // The text is set before the watcher is added, so prefilling does not trigger an error
        // clear.
        email.setText(getIntent().getStringExtra(EXTRA_EMAIL));
        // Each field gets a watcher with its own index, from 0 for the e-mail field to 3 for the
        // confirmation field.
        email.addTextChangedListener(new MyTextWatcher(new SignInEmailTextWatcher(this, 0)));
        ((EditText) findViewById(R.id.password_edit)).addTextChangedListener(new MyTextWatcher(new SignInEmailTextWatcher(this, 1)));
        ((EditText) findViewById(R.id.name_edit)).addTextChangedListener(new MyTextWatcher(new SignInEmailTextWatcher(this, 2)));
        ((EditText) findViewById(R.id.confirm_password_edit)).addTextChangedListener(new MyTextWatcher(new SignInEmailTextWatcher(this, 3)));
        bindClicks(R.id.sign_up_button, R.id.back_button);
    }

    @Override
    protected void onViewClicked(View view) {
        // Without a presenter the sign-up click falls through to the base handler, as the back
        // button does.
        if (view.getId() == R.id.sign_up_button && getPresenter() != null) {
            // The arguments go in the order name, e-mail, password, confirmation, and the fields
            // are read at click time rather than cached.
            getPresenter().signUp(textOf(R.id.name_edit), textOf(R.id.email_edit), textOf(R.id.password_edit),
                    textOf(R.id.confirm_password_edit));
        } else {
            super.onViewClicked(view);
        }
    }

    /**
     * The text arguments are unused; only the e-mail field's error is cleared.
     */
    public static void onEmailTextChanged(SignInWithEmailActivity activity, CharSequence s, int start, int before, int count) {
        activity.clearError(R.id.email_edit);
    }

    /**
     * Clears only the password field's error, whatever was typed.
     */
    public static void onPasswordTextChanged(SignInWithEmailActivity activity, CharSequence s, int start, int before, int count) {
        activity.clearError(R.id.password_edit);
    }

    /**
     * Clears only the name field's error.
     */
    public static void onNameTextChanged(SignInWithEmailActivity activity, CharSequence s, int start, int before, int count) {
        activity.clearError(R.id.name_edit);
    }

    /**
     * Clears only the confirmation field's error.
     */
    public static void onConfirmPasswordTextChanged(SignInWithEmailActivity activity, CharSequence s, int start, int before, int count) {
        activity.clearError(R.id.confirm_password_edit);
    }
}
