package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.common.tracking.MainPositiveEventsManager;
import air.com.musclemotion.common.tracking.PositiveExperience;
import air.com.musclemotion.entities.pricing.PricingModel;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.view.IPaymentVA;
import air.com.musclemotion.network.NetworkConstants;
import air.com.musclemotion.view.fragments.PricingPlanFragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import javax.inject.Inject;

/**
 * The pricing screen: reads the pricing config (plans, banners, features) from the remote
 * database, then shows it in PricingPlanFragment. A visit from the menu counts toward the
 * pricing-watch experiences.
 */
public abstract class BasePaymentActivity extends BaseViewActivity<IBasePA.VA> implements IPaymentVA {

    private static final String TAG = "BasePaymentActivity";

    @Inject
    public MainPositiveEventsManager positiveEventsManager;

    @Nullable
    private PricingModel pricingModel;

    @Override
    public int getLayoutId() {
        return R.layout.payment_activity;
    }

    /**
     * The screen's work is the fragment's; the activity only loads the config.
     */
    @Override
    public IBasePA.VA createPresenter() {
        return null;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        injector().inject(this);
        setTitle(R.string.pricing_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (PaymentActivity.isPricingMenu) {
            positiveEventsManager.trackEvent(new PositiveExperience[]{PositiveExperience.PRICING_MENU_WATCH});
            positiveEventsManager.trackEvent(new PositiveExperience[]{PositiveExperience.DAILY_LAUNCHES_AND_PRICING_MENU_WATCH}, false);
            positiveEventsManager.trackEvent(new PositiveExperience[]{PositiveExperience.DAYS_AFTER_FIRST_LAUNCH_AND_PRICING_WATCH_AND_VIDEO_WATCH}, true, null);
        }
        lockUi();
        String url = NetworkConstants.createFirebaseUrl("ui", App.getApp().getSharedPreferences());
        NetworkConstants.getFirebaseDatabase(url).child("pricing").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                pricingModel = dataSnapshot.getValue(PricingModel.class);
                showPlans();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Logger.e(TAG, "pricing config not loaded", error.toException());
                showPlans();
            }
        });
    }

    private void showPlans() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        unlockUi();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new PricingPlanFragment())
                .commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public PricingModel getPricingModel() {
        return pricingModel;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void showError(@Nullable AppError error) {
        unlockUi();
        if (error != null) {
            App.getApp().showToast(error.getMessage());
        }
    }
}
