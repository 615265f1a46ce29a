/*
 * Routes a click to one of three static handlers on the profile activity, passing the activity and
 * the clicked view. The index fixed at construction picks the handler: 0 for the profile view, 1
 * for the profile button, any other value for the option handler.
 */
package air.com.musclemotion.view.activities;

import android.view.View;

public final class BaseProfileClickListener implements View.OnClickListener {
    public final int index;
    public final BaseProfileActivity activity;

    public BaseProfileClickListener(BaseProfileActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                BaseProfileActivity.onProfileViewClicked(activity, view);
                break;
            case 1:
                BaseProfileActivity.onProfileButtonClicked(activity, view);
                break;
            // Any index other than 0 and 1, including negative values, ends up here.
            default:
                BaseProfileActivity.onProfileOptionClicked(activity, view);
                break;
        }
    }
}
