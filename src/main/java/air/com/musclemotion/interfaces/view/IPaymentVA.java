package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.pricing.PricingModel;

import androidx.annotation.Nullable;

/**
 * The pricing screen as its plan fragment sees it.
 */
public interface IPaymentVA extends IBaseVA {
    /**
     * The pricing config, or null when it could not be loaded.
     */
    @Nullable
    PricingModel getPricingModel();
}
