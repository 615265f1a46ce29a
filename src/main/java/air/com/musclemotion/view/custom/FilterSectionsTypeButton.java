package air.com.musclemotion.view.custom;

import android.content.Context;

/**
 * The button of a content chapter in the chapter filter row (search, favorites); such chapters
 * are never locked.
 */
public class FilterSectionsTypeButton extends FilterTypeButton {

    public FilterSectionsTypeButton(Context context, String name) {
        super(true, context, true);
        setName(name);
    }
}
