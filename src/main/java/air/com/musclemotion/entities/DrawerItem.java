/*
 * Builds the navigation drawer's item list. getMainDrawerItems adds entries in a fixed display
 * order, each with a numeric id, a name and icon resource and an enabled flag. It leaves out the
 * pricing and rate-us entries depending on its two arguments. The constructors only forward to
 * BaseDrawerItem.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerItem extends BaseDrawerItem {

    public DrawerItem(int idDrawerItem) {
        super(idDrawerItem);
    }

    public DrawerItem(int idDrawerItem, boolean enabled, boolean isGroup) {
        super(idDrawerItem, enabled, isGroup);
    }

    public DrawerItem(int idDrawerItem, int nameRes, int iconRes, boolean enabled) {
        super(idDrawerItem, nameRes, iconRes, enabled);
    }

    /**
     * Seventeen entries are always added, and each argument can add one more. For example, (true,
     * false) yields 17 items and (false, true) yields 19.
     */
    public static List<DrawerItem> getMainDrawerItems(boolean hidePricing, boolean showRateUs) {
        List<DrawerItem> items = new ArrayList<>();

        // The first entry uses the three-argument constructor with both flags true and gets no
        // name or icon resource.
        items.add(new DrawerItem(832, true, true));
        items.add(new DrawerItem(801, R.string.drawer_new, R.drawable.icon_new, true));
        items.add(new DrawerItem(822, R.string.drawer_asanas, R.drawable.ic_asanas, true));
        items.add(new DrawerItem(829, R.string.drawer_myofascial, R.drawable.ic_postural_tests, true));
        items.add(new DrawerItem(823, R.string.drawer_therapeutic_exercises, R.drawable.ic_therapeutic_asanas, true));
        items.add(new DrawerItem(803, R.string.drawer_muscular, R.drawable.icon_muscle, true));
        items.add(new DrawerItem(804, R.string.drawer_kinesiology, R.drawable.icon_skillet, true));
        items.add(new DrawerItem(806, R.string.drawer_favorites, R.drawable.ic_favorite_drawer, true));
        items.add(new DrawerItem(807, R.string.drawer_my_folders, R.drawable.icon_myfolders, true));
        items.add(new DrawerItem(821, R.string.drawer_my_downloads, R.drawable.ic_download, true));
        // This entry has id, name and icon all 0. It separates the run of entries passed true from
        // the later entries passed false.
        items.add(new DrawerItem(0, 0, 0, false));
        items.add(new DrawerItem(816, R.string.drawer_profile, R.drawable.profile_pic, false));
        // When present, the pricing entry keeps its place between profile and about.
        if (!hidePricing) {
            items.add(new DrawerItem(812, R.string.drawer_pricing, R.drawable.icon_money, false));
        }
        items.add(new DrawerItem(813, R.string.drawer_about, R.drawable.icon_question, false));
        items.add(new DrawerItem(820, R.string.more_apps, R.drawable.ic_more_apps, false));

        // The rate-us entry, when shown, goes after more-apps and before invite-friends.
        if (showRateUs) {
            items.add(new DrawerItem(824, R.string.rate_us, R.drawable.ic_rate_us, false));
        }

        items.add(new DrawerItem(826, R.string.drawer_invite_friends, R.drawable.ic_invite_friends, false));
        items.add(new DrawerItem(814, R.string.drawer_terms, R.drawable.icon_note, false));
        items.add(new DrawerItem(815, R.string.drawer_log_out, R.drawable.icon_logout, false));
        return items;
    }

}
