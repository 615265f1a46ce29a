package air.com.musclemotion.entities;

/**
 * One entry of the main drawer: an id the drawer presenters act on, its name and icon. A group
 * entry (the search field) has neither; an entry with id 0 is a divider.
 */
public class BaseDrawerItem {
    private final int id;
    private final int nameRes;
    private final int iconRes;
    /**
     * True for the content chapters and lists, false for the account and app entries below the
     * divider.
     */
    private final boolean enabled;
    private final boolean isGroup;

    public BaseDrawerItem(int id) {
        this(id, 0, 0, true, false);
    }

    public BaseDrawerItem(int id, boolean enabled, boolean isGroup) {
        this(id, 0, 0, enabled, isGroup);
    }

    public BaseDrawerItem(int id, int nameRes, int iconRes, boolean enabled) {
        this(id, nameRes, iconRes, enabled, false);
    }

    private BaseDrawerItem(int id, int nameRes, int iconRes, boolean enabled, boolean isGroup) {
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.isGroup = isGroup;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isGroup() {
        return isGroup;
    }
}
