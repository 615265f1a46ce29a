/*
 * Holds one event's thresholds as int counts that have getters but no setters, so they change only
 * through whatever reader builds the object. active is public and has no getter.
 */
package air.com.musclemotion.entities;

/**
 * The thresholds of one positive experience (config "positive_experience_events/<key>" or
 * "positive_experience_for_subscription/<key>"). A threshold the config leaves out is 0.
 */
public class PositiveEvent {
    /**
     * False when the config leaves it out, as Java defaults a boolean field to false.
     */
    public boolean active;
    private int launches;
    private int videos;
    private int muscles;
    private int folders;
    private int days;
    private int pricingMenuWatch;
    private int clicks;
    /**
     * Null when the config gives no option id, unlike the int thresholds, which default to 0.
     */
    private String optionId;

    public int getLaunches() {
        return launches;
    }

    public int getVideos() {
        return videos;
    }

    public int getMuscles() {
        return muscles;
    }

    public int getFolders() {
        return folders;
    }

    public int getDays() {
        return days;
    }

    public int getPricingMenuWatch() {
        return pricingMenuWatch;
    }

    public int getClicks() {
        return clicks;
    }

    public String getOptionId() {
        return optionId;
    }
}
