package air.com.musclemotion.entities.pricing;

import java.io.Serializable;

/**
 * The config node "pricing/tariff": the plans of each tier.
 */
public class TariffModel implements Serializable {
    public TariffListModel base;
    public TariffListModel indi;
    public TariffProModel pro;
}
