package air.com.musclemotion.entities.pricing;

/**
 * The config node "pricing/pro_vs_business": how many clients each trainer tier may have.
 */
public class ProVsBusinessModel {
    public Tier pro;
    public Tier business;

    public static class Tier {
        public String clients_count;
    }
}
