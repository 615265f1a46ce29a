package air.com.musclemotion.entities.pricing;

import java.io.Serializable;
import java.util.List;

/**
 * The config node "pricing": the plans, the two promo banners and the feature list the pricing
 * screen shows.
 */
public class PricingModel implements Serializable {
    public TariffModel tariff;
    public Promo promo;
    public Features features;

    public static class Promo implements Serializable {
        public Banner banner1;
        public Banner banner2;
    }

    /**
     * The top banner uses title and text; the bottom one text, button_title and android_url.
     */
    public static class Banner implements Serializable {
        public String title;
        public String text;
        public String button_title;
        public boolean visible;
        public String android_url;
    }

    public static class Features implements Serializable {
        public List<FeatureModel> base;
    }
}
