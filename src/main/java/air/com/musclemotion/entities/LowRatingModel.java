package air.com.musclemotion.entities;

/**
 * Texts of the step after a low rating, which offers to write to the support e-mail.
 */
public class LowRatingModel {
    public String title;
    public String text;
    public String button_send;
    public String button_cancel;
    public String email;
}
