/*
 * Builds up to two plan rows, monthly then yearly, from the base tier of a PricingModel, and keeps
 * at most one of them checked. setPricingModel rebuilds the rows and then selects yearly if it
 * exists, else monthly. select, reached from a row's tap or from outside, re-checks every row and
 * notifies the PlanChangeListener. The banner setters only write texts, visibility and the bottom
 * button's listener on views of the inflated layout. The PlanChangeListener must be set before
 * setPricingModel, or the initial selection is not reported.
 */
package air.com.musclemotion.view.custom;

import air.com.musclemotion.R;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.PlanType;
import air.com.musclemotion.entities.pricing.PricingModel;
import air.com.musclemotion.entities.pricing.TariffListItemModel;
import air.com.musclemotion.entities.pricing.TariffListModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The pricing screen's plan picker between its two promo banners. One plan is selected at a
 * time, the yearly one at first; the selection goes to the PlanChangeListener.
 */
public class PlansTypeSelectorView extends LinearLayout {

    /**
     * The bottom banner's button (the "get the app" offer) was tapped.
     */
    public interface BannerGetTheAppChangeListener {
        void onGetTheAppClick();
    }

    public interface PlanChangeListener {
        void onPlanChanged(PlanType planType);
    }

    /**
     * The rows now shown, in container order; setPricingModel rebuilds this list.
     */
    private final List<PlansTypeItemView> items = new ArrayList<>();
    @Nullable
    private PricingModel pricingModel;
    @Nullable
    private PlanChangeListener planChangeListener;
    /**
     * False until setBannerLog is called, so banner taps are not logged by default.
     */
    private boolean bannerLog;

    public PlansTypeSelectorView(Context context) {
        this(context, null);
    }

    public PlansTypeSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.plans_type_selector_view, this, true);
    }

    @Nullable
    public PricingModel getPricingModel() {
        return pricingModel;
    }

    /**
     * Shows the base tier's monthly and yearly plans, the two Play billing loads.
     */
    public void setPricingModel(@Nullable PricingModel pricingModel) {
        this.pricingModel = pricingModel;
        ViewGroup container = findViewById(R.id.plansContainer);
        // Old rows leave both the layout and the list; a null model, or one without a base tier,
        // then returns early with an empty picker, and the listener is not called.
        container.removeAllViews();
        items.clear();
        TariffListModel base = pricingModel != null && pricingModel.tariff != null ? pricingModel.tariff.base : null;
        if (base == null) {
            return;
        }
        addItem(container, PlanType.MONTHLY, base.month);
        addItem(container, PlanType.YEARLY, base.year);
        // If base.year is null, only the monthly row exists and gets selected. If month and year
        // are both null, MONTHLY is still selected, but no row matches it, so nothing shows as
        // checked while the listener still receives MONTHLY.
        select(base.year != null ? PlanType.YEARLY : PlanType.MONTHLY);
    }

    private void addItem(ViewGroup container, PlanType planType, @Nullable TariffListItemModel tariff) {
        // A missing tariff just leaves that plan out of the picker.
        if (tariff == null) {
            return;
        }
        PlansTypeItemView item = new PlansTypeItemView(getContext());
        // This back link lets the row's tap call select on this view.
        item.setSelectorView(this);
        item.setPlanType(planType);
        item.setTariffListItem(tariff);
        container.addView(item);
        items.add(item);
    }

    /**
     * Each row's checked state is set from a plain equality test, so at most one row is checked.
     * The listener is notified even when the plan was already selected.
     */
    public void select(PlanType planType) {
        for (PlansTypeItemView item : items) {
            item.setChecked(item.getPlanType() == planType);
        }
        if (planChangeListener != null) {
            planChangeListener.onPlanChanged(planType);
        }
    }

    public void setPlanChangeListener(@Nullable PlanChangeListener planChangeListener) {
        this.planChangeListener = planChangeListener;
    }

    public void setTextTittleBannerTop(@Nullable String title) {
        ((TextView) findViewById(R.id.bannerTopTitle)).setText(title);
    }

    public void setTextDescriptionBannerTop(@Nullable String text) {
        ((TextView) findViewById(R.id.bannerTopText)).setText(text);
    }

    /**
     * The top banner is the one without a button.
     */
    public void setBannerWithoutBotton(boolean visible) {
        findViewById(R.id.bannerTop).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextDescriptionBannerBottom(@Nullable String text) {
        ((TextView) findViewById(R.id.bannerBottomText)).setText(text);
    }

    public void setTextButtonBannerBottom(@Nullable String buttonTitle) {
        ((TextView) findViewById(R.id.bannerBottomButton)).setText(buttonTitle);
    }

    public void setBannerBottom(boolean visible) {
        findViewById(R.id.bannerBottom).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerChangeListener(@Nullable BannerGetTheAppChangeListener listener) {
        // A null listener clears the button's click handler. Otherwise each tap first writes a log
        // line when bannerLog is on, then calls the listener.
        findViewById(R.id.bannerBottomButton).setOnClickListener(listener == null ? null : v -> {
            if (bannerLog) {
                Logger.i("PlansTypeSelectorView", "bottom banner tapped");
            }
            listener.onGetTheAppClick();
        });
    }

    /**
     * Whether banner taps are written to the log.
     */
    public void setBannerLog(boolean bannerLog) {
        this.bannerLog = bannerLog;
    }
}
