package air.com.musclemotion.entities;

/**
 * The billing period the user picks on the pricing screen.
 */
public enum PlanType {
    MONTHLY,
    YEARLY,
    THREE_YEARS,
    ONETIME
}
