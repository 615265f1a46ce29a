package air.com.musclemotion.entities;

/**
 * The invite link and the social pages (config "follow_invite_links").
 */
public class FollowInviteLinks {
    public String invite_link;
    public String facebook;
    public String instagram;
    public String youtube;
}
