package air.com.musclemotion.entities;

/**
 * Texts of the rating prompt's first step (config "positive_experience/general").
 */
public class GeneralRatingModel {
    public String title;
    public String text;
    public String button_submit;
    public String button_cancel;
}
