/*
 * Forwards a click to the owning language activity so it toggles the visibility of its language
 * list. The index fixed at construction selects a switch branch, and every branch makes the same
 * call, so the index does not change the outcome.
 */
package air.com.musclemotion.view.activities;

import android.view.View;

public final class BaseLanguageClickListener implements View.OnClickListener {

    public final int index;
    public final BaseLanguageActivity activity;

    public BaseLanguageClickListener(BaseLanguageActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.updateLanguagesListVisibility();
                break;
            case 1:
                activity.updateLanguagesListVisibility();
                break;
            default:
                activity.updateLanguagesListVisibility();
                break;
        }
    }
}
