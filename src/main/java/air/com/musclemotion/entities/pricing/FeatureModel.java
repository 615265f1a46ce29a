package air.com.musclemotion.entities.pricing;

import java.io.Serializable;

/**
 * One line of the pricing screen's feature list (config "pricing/features/base").
 */
public class FeatureModel implements Serializable {
    public String title;
    public String description;
}
