/*
 * Describes one tariff entry, read through Firebase database mapping that ignores unknown keys,
 * and formats its price and optional value texts for display.
 */
package air.com.musclemotion.entities.pricing;

import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;

@IgnoreExtraProperties
public class TariffListItemModel implements Serializable {
    /**
     * The texts are compared after toUpperCase, so "do_not_present" in any letter case hides them.
     */
    private static final String DO_NOT_PRESENT = "DO_NOT_PRESENT";
    public double price;

    public String adjust_event_token;

    public String value_breakdown;

    public String value_savings;

    public String android_payment_url;

    public String android_payment_webview_page;

    public String android_iap_id;

    public boolean showValueBreakdown() {
        return value_breakdown != null && !DO_NOT_PRESENT.equals(value_breakdown.toUpperCase());
    }

    /**
     * Whole prices drop the decimal part: 12.0 gives "12", while 12.5 gives "12.5", the double's
     * own text.
     */
    public String showValuePrice() {
        if (price == (long) price) {
            return String.format("%d", (long) price);
        } else {
            return String.format("%s", price);
        }
    }
    public boolean showValueSaving() {
        return value_savings != null && !DO_NOT_PRESENT.equals(value_savings.toUpperCase());
    }
}
