/*
 * Plays a workout program on top of the shared exercise player. Both presenter factories build a
 * WorkoutProgramPlayerPresenter from the inherited playerData, mode and id, and the pager uses the
 * workout-specific adapter. initView binds a toolbar action button, displayExercise reveals it for
 * each exercise, and a tap on it reaches handleNextClick, which asks the presenter for the next
 * exercise.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IExercisePA;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutProgramPlayerPA;
import air.com.musclemotion.presenter.WorkoutProgramPlayerPresenter;
import air.com.musclemotion.view.adapters.ExercisePlayerPagerAdapter;
import air.com.musclemotion.view.adapters.workout.WorkoutsExercisePlayerPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public class WorkoutProgramPlayerActivity extends ExercisePlayerActivity {

    private TextView toolbarActionBtn;

    private void onNextClicked(View view) {
        if (getPresenter() != null) {
            ((IWorkoutProgramPlayerPA.VA) getPresenter()).setView(this);
            ((IWorkoutProgramPlayerPA.VA) getPresenter()).nextExerciseSelected();
        }
    }

    @NotNull
    public static Intent prepareIntent(Context context, String id) {
        // Only the id extra is written, under a literal "key_id".
        return AppHelpers.intentWithExtra(context, WorkoutProgramPlayerActivity.class, "key_id", id);
    }

    @Override
    public final IBasePA.VA createPresenter() {
        // Each factory call builds a separate presenter; this one and createExercisePresenter do
        // not share an instance.
        return new WorkoutProgramPlayerPresenter(this, playerData, mode, id);
    }

    @Override
    public final ExercisePlayerPagerAdapter createPagerAdapter(boolean needVideo, boolean needSubtitle) {
        return new WorkoutsExercisePlayerPagerAdapter(this, getSupportFragmentManager(), needVideo, needSubtitle, true);
    }

    @Override
    public String getTagName() {
        // The name, a space, then the current time in milliseconds, so the tag differs between
        // calls.
        return AppHelpers.startBuilder("WorkoutProgramPlayerActivity", " ").append(System.currentTimeMillis())
                .toString();
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @Override
    public final IExercisePA.VA createExercisePresenter() {
        return new WorkoutProgramPlayerPresenter(this, playerData, mode, id);
    }

    @Override
    public void displayExercise(boolean needVideo, boolean needSubtitle, int exerciseStageId, int subStageId) {
        super.displayExercise(needVideo, needSubtitle, exerciseStageId, subStageId);
        // Relies on initView having bound toolbarActionBtn; if this ran first it would throw
        // NullPointerException.
        toolbarActionBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        // The base setup runs first so the toolbar button exists when it is looked up.
        super.initView(savedInstanceState);
        toolbarActionBtn = findViewById(R.id.toolbarActionBtn);
        toolbarActionBtn.setOnClickListener(new ActivityClickListener(this, 11));
    }

    // Entry point used by the toolbar button's click listener.
    public static void handleNextClick(WorkoutProgramPlayerActivity activity, View view) {
        activity.onNextClicked(view);
    }

}
