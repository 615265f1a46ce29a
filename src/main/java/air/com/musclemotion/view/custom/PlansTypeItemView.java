/*
 * Renders one plan row for PlansTypeSelectorView and reports taps back to it. The selector creates
 * each row, links itself through setSelectorView, then sets the plan type and the tariff.
 * handleClick passes this row's plan type to the selector's select, which calls setChecked on
 * every row, so the checked look is always driven from the selector side.
 */
package air.com.musclemotion.view.custom;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.PlanType;
import air.com.musclemotion.entities.pricing.TariffListItemModel;
import air.com.musclemotion.utils.SwitchClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One plan of the pricing screen's selector: period, price and the config's value notes. A tap
 * selects it in its selector.
 */
public class PlansTypeItemView extends LinearLayout {

    /**
     * Null until the selector links the row; while it is null, taps do nothing.
     */
    @Nullable
    private PlansTypeSelectorView selectorView;
    private PlanType planType;

    public PlansTypeItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.plans_type_item_view, this, true);
        setOnClickListener(new SwitchClickListener(this, 7));
    }

    /**
     * SwitchClickListener's default case: the tapped plan becomes the selected one.
     */
    public static void handleClick(PlansTypeItemView item, View view) {
        if (item.selectorView != null) {
            item.selectorView.select(item.planType);
        }
    }

    public void setSelectorView(@Nullable PlansTypeSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public void setPlanType(PlanType planType) {
        // The title also comes from the type: YEARLY gets the yearly label, and every other plan
        // type gets the monthly one.
        this.planType = planType;
        ((TextView) findViewById(R.id.planTitle)).setText(planType == PlanType.YEARLY ? R.string.plan_yearly : R.string.plan_monthly);
    }

    /**
     * Value notes marked DO_NOT_PRESENT in the config stay hidden.
     */
    public void setTariffListItem(TariffListItemModel tariff) {
        ((TextView) findViewById(R.id.planPrice)).setText(getContext().getString(R.string.plan_price, tariff.showValuePrice()));
        // The breakdown and savings texts are set even when they are hidden, so only their
        // visibility follows the config flags.
        TextView breakdown = findViewById(R.id.planBreakdown);
        breakdown.setText(tariff.value_breakdown);
        breakdown.setVisibility(tariff.showValueBreakdown() ? VISIBLE : GONE);
        TextView savings = findViewById(R.id.planSavings);
        savings.setText(tariff.value_savings);
        savings.setVisibility(tariff.showValueSaving() ? VISIBLE : GONE);
    }

    /**
     * The selected state and the background drawable change together; the selector calls this on
     * every row at each selection.
     */
    public void setChecked(boolean checked) {
        setSelected(checked);
        setBackgroundResource(checked ? R.drawable.plan_item_selected : R.drawable.plan_item_normal);
    }
}
