/*
 * Shows the welcome screen, with sign-up and log-in buttons and two images that slide off
 * sideways. onCreate binds the views, attaches click listeners whose taps reach the static entry
 * points, and notifies the presenter. Each onResume posts a delayed task that runs both slide
 * animations, and setTextToAllViews sets the button texts either from given Resources or from the
 * activity's own.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IWelcomePA;
import air.com.musclemotion.interfaces.view.IWelcomeVA;
import air.com.musclemotion.presenter.WelcomePresenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WelcomeActivity extends BaseLanguageActivity implements IWelcomeVA {
    /**
     * Delay in milliseconds before the images start moving after a resume; the animation length of
     * 500 ms is set separately in each animation.
     */
    private final int ANIMATION_DELAY = 500;
    private MaterialButton signUpButton;
    private TextView alreadyUser;
    private TextView logInButton;

    private ImageView topImage;
    private ImageView bottomImage;

    private void createBottomImageAnimation() {
        // Moves left by half the container width plus half the image width: a 1080 px container
        // and a 400 px image give 540 + 200 = 740 px. translationX is absolute, so running the
        // animation again does not push the image further. requireNonNull throws if there is no
        // container.
        int offset = Objects.requireNonNull(getContainer()).getWidth() / 2 + bottomImage.getMeasuredWidth() / 2;
        bottomImage.animate().translationX(-offset).translationY(0).setDuration(500)
                .setInterpolator(new LinearInterpolator()).start();
    }

    private void createTopImageAnimation() {
        // Mirror of the bottom image, moving right by the same half-container plus half-image
        // distance.
        int offset = Objects.requireNonNull(getContainer()).getWidth() / 2 + topImage.getMeasuredWidth() / 2;
        topImage.animate().translationX(offset).translationY(0).setDuration(500)
                .setInterpolator(new LinearInterpolator()).start();
    }

    private void onSignUpClicked(View view) {
        launchActivity(SignUpActivity.class, false);
    }

    private void onLogInClicked(View view) {
        // Only log-in records an analytics event before launching; sign-up launches directly.
        logClickEvent("login");
        launchActivity(LoginActivity.class, false);
    }

    private void logClickEvent(String eventName) {
        // Passes the event name with this activity and a fixed "sign_up" argument.
        App.logFirebaseAnalytics(eventName, null, this, "sign_up", null);
    }

    private void animateImages() {
        createTopImageAnimation();
        createBottomImageAnimation();
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public String getTagName() {
        return "WelcomeActivity";
    }

    @Override
    public void showError(@androidx.annotation.Nullable AppError error) {
    }


    @Override
    public final boolean isLanguageSwitchEnabled() {
        return false;
    }

    @NotNull
    @Override
    public final String getAnalyticsScreenName() {
        return "welcome_screen";
    }

    @NotNull
    @Override
    public final String getAnalyticsScreenClass() {
        return "WelcomeActivity";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up after super.onCreate has run and before the presenter is notified,
        // so the later text updates find them bound.
        signUpButton = findViewById(R.id.signUpBtn);
        signUpButton.setOnClickListener(
                new WelcomeClickListener(this, 0)
        );
        alreadyUser = findViewById(R.id.already_user);
        logInButton = findViewById(R.id.log_in_button);
        logInButton.setOnClickListener(
                new WelcomeClickListener(this, 1)
        );

        topImage = findViewById(R.id.topImage);
        bottomImage = findViewById(R.id.bottomImage);

        // Comes last, once every view field is set; setTextToAllViews would throw
        // NullPointerException on unbound views.
        if (getPresenter() != null) {
            ((IWelcomePA.VA) getPresenter()).onViewCreated();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new delayed task is posted on every resume, so the slide animations run again whenever
        // the screen returns to the foreground.
        new Handler().postDelayed(
                new PostedTaskRunnable(this, 8),
                ANIMATION_DELAY
        );
    }

    @Override
    public final void setTextToAllViews(@androidx.annotation.Nullable Resources resources) {
        // Given resources are used, for example to show texts in another language; with null the
        // resource ids resolve against the activity's own resources.
        if (resources != null) {
            signUpButton.setText(resources.getString(R.string.auth_sign_up_free));
            alreadyUser.setText(resources.getString(R.string.auth_already_user));
            logInButton.setText(resources.getString(R.string.auth_log_in));
        } else {
            signUpButton.setText(R.string.auth_sign_up_free);
            alreadyUser.setText(R.string.auth_already_user);
            logInButton.setText(R.string.auth_log_in);
        }
    }

    // Entry points used by the click listener and the delayed animation runnable.
    public static void handleSignUpClick(WelcomeActivity activity, View view) {
        activity.onSignUpClicked(view);
    }

    public static void handleLogInClick(WelcomeActivity activity, View view) {
        activity.onLogInClicked(view);
    }

    /**
     * Starts both animations; the top image moves right and the bottom image moves left.
     */
    public static void runStartAnimation(WelcomeActivity activity) {
        activity.animateImages();
    }

}
