package air.com.musclemotion.view.activities;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.presenter.IBaseAuthPA;
import air.com.musclemotion.interfaces.view.IBaseAuthVA;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Base of the auth forms: the language picker, field errors, a message line for server errors,
 * and clicks routed through ActivityClickListener to onViewClicked.
 */
public abstract class BaseSignInActivity<T extends IBaseAuthPA.VA> extends BaseLanguageActivity<T> implements IBaseAuthVA {
    @Nullable
    private TextView errorText;

    /**
     * The views whose text follows the chosen language, as {view id, string id} pairs; an
     * EditText gets the string as its hint.
     */
    protected abstract int[][] getLocalizedTexts();

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        errorText = findViewById(R.id.error_text);
    }

    /**
     * Sends the clicks of these views (those present) to onViewClicked.
     */
    protected void bindClicks(@IdRes int... viewIds) {
        for (int id : viewIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(new ActivityClickListener(this, 1));
            }
        }
    }

    protected void onViewClicked(View view) {
        if (view.getId() == R.id.back_button) {
            finish();
        }
    }

    public static void handleViewClick(BaseSignInActivity activity, View view) {
        activity.onViewClicked(view);
    }

    protected String textOf(@IdRes int fieldId) {
        TextView field = findViewById(fieldId);
        return field.getText().toString().trim();
    }

    /**
     * Typing into a field clears the errors shown for it.
     */
    protected void clearError(@IdRes int fieldId) {
        TextView field = findViewById(fieldId);
        if (field != null && field.getError() != null) {
            field.setError(null);
        }
        if (errorText != null) {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFieldError(@IdRes int fieldId, @StringRes int message) {
        TextView field = findViewById(fieldId);
        field.setError(getString(message));
    }

    @Override
    public void showError(@Nullable AppError error) {
        if (error != null && errorText != null) {
            errorText.setText(error.getMessage());
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A session exists: the app starts at home, with the auth screens gone from the back stack.
     */
    @Override
    public void openHome() {
        Intent intent = HomeScreenActivity.createIntent(this, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent(intent, true);
    }

    @Override
    public void setTextToAllViews(@Nullable Resources resources) {
        Resources texts = resources != null ? resources : getResources();
        for (int[] pair : getLocalizedTexts()) {
            View view = findViewById(pair[0]);
            if (view instanceof EditText) {
                ((EditText) view).setHint(texts.getString(pair[1]));
            } else if (view instanceof TextView) {
                ((TextView) view).setText(texts.getString(pair[1]));
            }
        }
    }
}
