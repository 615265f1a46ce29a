/*
 * Dispatches a click to one of eight handlers spread over activities, adapters and fragments, so
 * one listener class can serve many screens. The index fixed at construction picks the handler,
 * and the stored target and argument are cast to the types that handler expects. Each index must
 * be paired with a matching target and argument type, because a mismatch only surfaces as a
 * ClassCastException when the click arrives.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.entities.workout.WorkoutItemEntity;
import air.com.musclemotion.view.adapters.workout.WorkoutCalendarAdapter;
import air.com.musclemotion.view.adapters.workout.WorkoutItemsAdapter;
import air.com.musclemotion.view.fragments.MusclesFragment;
import air.com.musclemotion.view.fragments.MuscularAnatomyFragment;
import air.com.musclemotion.view.fragments.RotateVideoFragment;

import android.view.View;

public final class ClickRouter implements  View.OnClickListener {
    public final int index;
    /**
     * Typed as Object so any screen can be stored; its real type is implied by index.
     */
    public final Object target;
    public final Object argument;

    public ClickRouter(int index, Object target, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            // Unlike the other cases, this calls an instance method and uses the argument only for
            // its language code, ignoring the clicked view.
            case 0:
                ((BaseLanguageActivity) target).updateLanguagesBtns(((BaseLanguageActivity.LanguageModel) argument).getLanguageCode());
                break;
            case 1:
                BaseProfileActivity.onProfileValueClicked((BaseProfileActivity)target, (String)argument, view);
                break;
            case 2:
                BoneActivity.onBoneItemClicked((BoneActivity)target, (String)argument, view);
                break;
            case 3:
                WorkoutCalendarAdapter.onCalendarItemClicked((WorkoutCalendarAdapter)target, (String)argument, view);
                break;
            case 4:
                WorkoutItemsAdapter.onWorkoutItemClicked((WorkoutItemsAdapter)target, (WorkoutItemEntity)argument, view);
                break;
            case 5:
                MusclesFragment.onMuscleClicked((MusclesFragment)target, (String)argument, view);
                break;
            case 6:
                MuscularAnatomyFragment.onAnatomyItemClicked((MuscularAnatomyFragment)target, (String)argument, view);
                break;
            // Any index outside 0 to 6 falls through to the rotate-video handler, so the target
            // must then be a RotateVideoFragment.
            default:
                RotateVideoFragment.onBonesJointClicked((RotateVideoFragment)target, (BonesJointsCJ)argument, view);
                break;
        }
    }
}
