package air.com.musclemotion.utils;

/**
 * A muscular chapter filter; the muscular screen keeps these apart from the skeletal ones.
 */
public class FilterDataModelMuscular extends FilterDataModel {

    public FilterDataModelMuscular(String id, String name, boolean isFree) {
        super(id, name, isFree);
    }
}
