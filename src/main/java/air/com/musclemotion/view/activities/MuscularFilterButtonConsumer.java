/*
 * Lets a raw Consumer hand each FilterTypeButton it receives to
 * MuscularAnatomyActivity.handleFilterButton together with the stored activity; an argument of any
 * other type throws ClassCastException.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.view.custom.FilterTypeButton;

import java.util.function.Consumer;

public final class MuscularFilterButtonConsumer implements Consumer {
    public final MuscularAnatomyActivity activity;

    public MuscularFilterButtonConsumer(MuscularAnatomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        MuscularAnatomyActivity.handleFilterButton(activity, (FilterTypeButton) o);
    }
}
