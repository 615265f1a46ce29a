package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IBaseProfilePA;
import air.com.musclemotion.interfaces.view.IBaseProfileVA;
import air.com.musclemotion.presenter.BaseProfilePresenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The account screen: e-mail (tap to change), subscription state with auto-renew, log-out and
 * account deletion. The profile loads once the screen is laid out.
 */
public class BaseProfileActivity extends BaseViewActivity<IBaseProfilePA.VA> implements IBaseProfileVA {
    private TextView emailValue;
    private EditText emailEdit;
    private View saveEmailButton;
    private TextView statusText;
    private SwitchCompat autoRenewSwitch;
    private TextView errorText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new BaseProfilePresenter(this);
    }

    @Override
    public String getTagName() {
        return "BaseProfileActivity";
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        emailValue = findViewById(R.id.email_value);
        emailEdit = findViewById(R.id.email_edit);
        saveEmailButton = findViewById(R.id.save_email_button);
        statusText = findViewById(R.id.status_text);
        autoRenewSwitch = findViewById(R.id.auto_renew_switch);
        errorText = findViewById(R.id.error_text);
        emailValue.setOnClickListener(new ClickRouter(1, this, "email"));
        saveEmailButton.setOnClickListener(new BaseProfileClickListener(this, 1));
        findViewById(R.id.logout_button).setOnClickListener(new BaseProfileClickListener(this, 1));
        findViewById(R.id.delete_button).setOnClickListener(new BaseProfileClickListener(this, 1));
        autoRenewSwitch.setOnClickListener(new BaseProfileClickListener(this, 2));
        findViewById(R.id.back_button).setOnClickListener(new BaseProfileClickListener(this, 0));
        emailValue.post(new PostedTaskRunnable(this, 4));
    }

    @Override
    public void showError(@Nullable AppError error) {
        if (error != null) {
            errorText.setText(error.getMessage());
            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProfile(String email, boolean autoRenew, boolean premium) {
        showEmail(email);
        showAutoRenew(autoRenew);
        statusText.setText(premium ? R.string.profile_status_premium : R.string.profile_status_free);
    }

    @Override
    public void showEmail(String email) {
        errorText.setVisibility(View.GONE);
        emailValue.setText(email);
        emailValue.setVisibility(View.VISIBLE);
        emailEdit.setVisibility(View.GONE);
        saveEmailButton.setVisibility(View.GONE);
    }

    @Override
    public void showAutoRenew(boolean enabled) {
        autoRenewSwitch.setChecked(enabled);
    }

    public static void runDeferredTask(BaseProfileActivity activity) {
        if (activity.getPresenter() != null) {
            activity.getPresenter().loadProfile();
        }
    }

    /**
     * "email" turns the e-mail into an editable field.
     */
    public static void onProfileValueClicked(BaseProfileActivity activity, String value, View view) {
        if ("email".equals(value)) {
            activity.emailEdit.setText(activity.emailValue.getText());
            activity.emailValue.setVisibility(View.GONE);
            activity.emailEdit.setVisibility(View.VISIBLE);
            activity.saveEmailButton.setVisibility(View.VISIBLE);
        }
    }

    public static void onProfileViewClicked(BaseProfileActivity activity, View view) {
        activity.finish();
    }

    public static void onProfileButtonClicked(BaseProfileActivity activity, View view) {
        IBaseProfilePA.VA presenter = activity.getPresenter();
        if (presenter == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.save_email_button) {
            presenter.changeEmail(activity.emailEdit.getText().toString().trim());
        } else if (id == R.id.logout_button) {
            presenter.logout();
        } else if (id == R.id.delete_button) {
            presenter.deleteAccount();
        }
    }

    public static void onProfileOptionClicked(BaseProfileActivity activity, View view) {
        if (activity.getPresenter() != null) {
            activity.getPresenter().setAutoRenew(((Checkable) view).isChecked());
        }
    }
}
