/*
 * Holds no state of its own: onCreate starts the presenter once the base class has built it.
 * Errors are only logged and never shown to the user, so the splash layout stays on screen while
 * the presenter decides what follows.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ISplashPA;
import air.com.musclemotion.interfaces.view.ISplashVA;
import air.com.musclemotion.presenter.SplashPresenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The launcher screen: shows while the start's sync runs, then hands over to the screen the
 * presenter picks.
 */
public class StartSplashActivity extends BaseViewActivity<ISplashPA.VA> implements ISplashVA {

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_splash;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public String getTagName() {
        return "StartSplashActivity";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Override
    public void showError(@Nullable AppError error) {
        // A null error is ignored; otherwise only its message is logged, under the screen's fixed
        // tag.
        if (error != null) {
            Logger.e("StartSplashActivity", error.getMessage());
        }
    }
}
