package air.com.musclemotion.entities;

/**
 * Texts of the step after a high rating, which asks for a store review at android_url.
 */
public class HighRatingModel {
    public String title;
    public String text;
    public String button_rate;
    public String button_cancel;
    public String android_url;
}
