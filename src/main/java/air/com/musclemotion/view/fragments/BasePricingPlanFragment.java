/*
 * Wires up the pricing layout once its view exists: the plan selector, fed from the host
 * activity's pricing model, the feature list and the buy button. The selector reports each choice
 * to onPlanChanged, which stores it for subclasses. The subclass's getSelectedTariff is read when
 * the buy button is tapped, for the purchase link, and again for the tracking token. The progress
 * and navigation helpers go through the activity and skip the call when the fragment is detached.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.PlanType;
import air.com.musclemotion.entities.pricing.FeatureModel;
import air.com.musclemotion.entities.pricing.TariffListItemModel;
import air.com.musclemotion.interfaces.view.IPaymentVA;
import air.com.musclemotion.view.adapters.PricingPlanFeaturesAdapter;
import air.com.musclemotion.view.custom.PlansTypeSelectorView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The pricing screen's content: the plan selector with its banners, the feature list and the buy
 * button. Subclasses say what a plan costs and how it is bought. The host activity (V) holds the
 * pricing config.
 */
public abstract class BasePricingPlanFragment<V extends IPaymentVA> extends Fragment
        implements PlansTypeSelectorView.PlanChangeListener {

    private PlansTypeSelectorView plansView;
    @Nullable
    private PlanType selectedPlanType;

    public abstract String getTagName();

    protected abstract PricingPlanFeaturesAdapter createFeaturesAdapter();

    protected abstract List<FeatureModel> getFeatures();

    @Nullable
    protected abstract TariffListItemModel getSelectedTariff();

    /**
     * Buys the selected plan; link is its web checkout page.
     */
    protected abstract void purchasePlan(@Nullable String link);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pricing_plan_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        plansView = view.findViewById(R.id.plansView);
        // The listener is set before the model because setPricingModel makes the initial
        // selection, which would otherwise go unreported.
        plansView.setPlanChangeListener(this);
        plansView.setPricingModel(getPaymentView().getPricingModel());

        PricingPlanFeaturesAdapter featuresAdapter = createFeaturesAdapter();
        // The features are given to the adapter before the adapter is attached to the list.
        featuresAdapter.setFeatures(getFeatures());
        RecyclerView featuresList = view.findViewById(R.id.featuresList);
        featuresList.setLayoutManager(new LinearLayoutManager(getContext()));
        featuresList.setAdapter(featuresAdapter);

        view.findViewById(R.id.buyButton).setOnClickListener(v -> {
            // The tariff is read when the button is tapped, so it follows the latest selection;
            // with no tariff, purchasePlan gets null.
            TariffListItemModel tariff = getSelectedTariff();
            purchasePlan(tariff != null ? tariff.android_payment_url : null);
        });
    }

    @Override
    public void onPlanChanged(PlanType planType) {
        selectedPlanType = planType;
    }

    @SuppressWarnings("unchecked")
    protected V getPaymentView() {
        // The cast is checked only against IPaymentVA, the bound of V. requireActivity throws when
        // the fragment is not attached.
        return (V) requireActivity();
    }

    protected PlansTypeSelectorView getPlansView() {
        return plansView;
    }

    @Nullable
    protected PlanType getSelectedPlanType() {
        return selectedPlanType;
    }

    /**
     * The selected plan's Adjust event token, reported when the plan is bought.
     */
    @Nullable
    protected String getTrackingSource() {
        TariffListItemModel tariff = getSelectedTariff();
        return tariff != null ? tariff.adjust_event_token : null;
    }

    protected void showProgressBar() {
        // This check keeps requireActivity, inside getPaymentView, from throwing once the fragment
        // is detached.
        if (getActivity() != null) {
            getPaymentView().lockUi();
        }
    }

    protected void unlockUi() {
        if (getActivity() != null) {
            getPaymentView().unlockUi();
        }
    }

    protected void launchIntent(Intent intent, boolean finishCurrent) {
        startActivity(intent);
        // The intent is started either way; the activity is finished only if the fragment is still
        // attached.
        if (finishCurrent && getActivity() != null) {
            getActivity().finish();
        }
    }
}
