/*
 * Groups the plan lists of the pro and business trainer tiers.
 */
package air.com.musclemotion.entities.pricing;

import java.io.Serializable;

public class TariffProModel implements Serializable {
    public TariffListModel pro;
    public TariffListModel business;
}
