package air.com.musclemotion.utils;

/**
 * One chapter filter: the chapter id, its name and whether the user may open it.
 */
public class FilterDataModel {
    private final String id;
    private final String name;
    private final boolean isFree;

    public FilterDataModel(String id, String name, boolean isFree) {
        this.id = id;
        this.name = name;
        this.isFree = isFree;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFree() {
        return isFree;
    }
}
