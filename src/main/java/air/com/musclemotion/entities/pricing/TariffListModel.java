package air.com.musclemotion.entities.pricing;

import java.io.Serializable;

/**
 * The plans of one tier, by billing period.
 */
public class TariffListModel implements Serializable {
    public TariffListItemModel onetime;
    public TariffListItemModel month;
    public TariffListItemModel year;
    public TariffListItemModel threeYear;
}
