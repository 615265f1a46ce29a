package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.di.AppComponent;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.view.IBaseVA;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens: inflates getLayoutId(), binds the views, creates the presenter, then lets
 * the subclass set up its views. The presenter follows the activity's lifecycle.
 */
public abstract class BaseViewActivity<T extends IBasePA.VA> extends BaseActivity implements IBaseVA {
    @Nullable
    private T presenter;
    @Nullable
    private Unbinder unbinder;
    /**
     * The optional "progress_view" of the layout, bound by BaseViewActivity_ViewBinding.
     */
    @Nullable
    View progressView;

    public abstract int getLayoutId();

    public abstract IBasePA.VA createPresenter();

    public abstract String getTagName();

    @Override
    public abstract void showError(@Nullable AppError error);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = (T) createPresenter();
        initView(savedInstanceState);
        orientationScreen();
    }

    /**
     * Lets each screen choose how it follows the device orientation; the default keeps the
     * manifest's setting.
     */
    public void orientationScreen() {
    }

    public void setOrientationSensorForAndroid() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Binds the views of the subclasses: initViews first, then setupViews.
     */
    public void initView(@Nullable Bundle savedInstanceState) {
        initViews(savedInstanceState);
        setupViews(savedInstanceState);
    }

    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    public void setupViews(@Nullable Bundle savedInstanceState) {
    }

    public boolean isLanguageSwitchEnabled() {
        return false;
    }

    @Nullable
    public T getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public AppComponent injector() {
        return App.getApp().getAppComponent();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void lockUi() {
        showProgressView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void unlockUi() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void showProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void launchIntent(Intent intent, boolean finishCurrent) {
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

    @Override
    public void launchActivity(Class<?> activityClass, boolean finishCurrent) {
        launchIntent(new Intent(this, activityClass), finishCurrent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (presenter != null) {
            presenter.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
