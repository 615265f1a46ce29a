/*
 * A mutable holder for the three rating-prompt texts. The provider keeps one instance and hands
 * out that same object, so a setter call is seen by every caller already holding it.
 */
package air.com.musclemotion.common.tracking;

import air.com.musclemotion.entities.GeneralRatingModel;
import air.com.musclemotion.entities.HighRatingModel;
import air.com.musclemotion.entities.LowRatingModel;

/**
 * The texts of the rating prompt's three steps, in the user's language.
 */
public class RatingConfig {
    /**
     * All three start null and stay null until their setter runs, so readers must check them
     * before the config has loaded.
     */
    private GeneralRatingModel general;
    private HighRatingModel highRating;
    private LowRatingModel lowRating;

    public GeneralRatingModel getGeneral() {
        return general;
    }

    public void setGeneral(GeneralRatingModel general) {
        this.general = general;
    }

    public HighRatingModel getHighRating() {
        return highRating;
    }

    public void setHighRating(HighRatingModel highRating) {
        this.highRating = highRating;
    }

    public LowRatingModel getLowRating() {
        return lowRating;
    }

    public void setLowRating(LowRatingModel lowRating) {
        this.lowRating = lowRating;
    }
}
