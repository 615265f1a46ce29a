/*
 * Serves as one View.OnClickListener for several kinds of view: the type given at construction
 * picks which static click handler runs, and the stored target is cast to that handler's class
 * before the clicked view is passed on. Types 0 to 6 each have their own handler, and every other
 * value goes to the plans type item view.
 */
package air.com.musclemotion.utils;

import air.com.musclemotion.view.custom.BaseMuscleListView;
import air.com.musclemotion.view.custom.Drawer;
import air.com.musclemotion.view.custom.ExpandableTextView;
import air.com.musclemotion.view.custom.FilterTypeButton;
import air.com.musclemotion.view.custom.IncentivePlanView;
import air.com.musclemotion.view.custom.PlansTypeItemView;

import android.app.Activity;
import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Because target is a plain Object, a type paired with a target of another class throws
        // ClassCastException only when the click happens, not at construction.
        switch (type) {
            case 0:
                AppModernDialogBuilder.onChangeLanguageAccept((DialogBuilder.InputDialogListener)target, view);
                return;
            case 1:
                BannerManager.handleClick((BannerManager)target, view);
                return;
            case 2:
                BaseMuscleListView.handleClick((BaseMuscleListView)target, view);
                return;
            case 3:
                Drawer.handleClick((Activity)target, view);
                return;
            case 4:
                ExpandableTextView.handleClick((ExpandableTextView)target, view);
                return;
            case 5:
                FilterTypeButton.handleClick((FilterTypeButton)target, view);
                return;
            case 6:
                IncentivePlanView.handleClick((IncentivePlanView)target, view);
                return;
        }
        PlansTypeItemView.handleClick((PlansTypeItemView)target, view);
    }
}
