/*
 * Runs a rest countdown: onInitView reads the duration from the intent, shows it and schedules
 * tick on a main-thread Handler every second. Each tick lowers secondsLeft and redraws the count.
 * At zero or below, goToNextStep asks ExerciseItemPresenter for the next exercise. The finished
 * flag ensures that call happens once even if both the timer and the button fire.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.workout.presenter.IExerciseItemPA;
import air.com.musclemotion.presenter.ExerciseItemPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A rest step of a workout: counts its seconds down, then goes on to the next step. "Next" skips
 * the rest of it.
 */
public class RestActivity extends BaseToolbarViewActivity<IExerciseItemPA.VA> {

    private static final String KEY_DURATION = "key_duration";

    /**
     * Using the main looper makes tick run on the UI thread, where it may update timerView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks find and cancel the pending tick.
     */
    private final Runnable tick = this::onTick;
    private TextView timerView;
    private int secondsLeft;
    private boolean finished;

    public static Intent prepareIntent(Activity activity, int duration) {
        Intent intent = new Intent(activity, RestActivity.class);
        intent.putExtra(KEY_DURATION, duration);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rest;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new ExerciseItemPresenter(this);
    }

    @Override
    public String getTagName() {
        return "RestActivity";
    }

    @Override
    public void onInitView() {
        timerView = findViewById(R.id.rest_timer);
        findViewById(R.id.toolbarActionBtn).setOnClickListener(new ActivityClickListener(this, 9));
        // Example with a duration of 3: the screen shows 3, then 2, 1 and 0 one second apart, and
        // moves on at 0. A missing extra gives 0, so the first tick makes it -1, the screen shows
        // 0, and it moves on.
        secondsLeft = getIntent().getIntExtra(KEY_DURATION, 0);
        showSecondsLeft();
        handler.postDelayed(tick, 1000);
    }

    private void onTick() {
        secondsLeft--;
        showSecondsLeft();
        if (secondsLeft <= 0) {
            goToNextStep();
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void showSecondsLeft() {
        // Math.max keeps negative counts from being shown.
        timerView.setText(getString(R.string.rest_seconds_left, Math.max(secondsLeft, 0)));
    }

    /**
     * Runs once, whether the time ran out or next was pressed.
     */
    private void goToNextStep() {
        if (finished) return;
        finished = true;
        // Pressing next early drops the pending tick here, so no further ticks run.
        handler.removeCallbacks(tick);
        if (getPresenter() != null) {
            getPresenter().onNextExerciseSelected();
        }
    }

    public static void handleViewClick(RestActivity activity, View view) {
        activity.goToNextStep();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches the views of a destroyed activity.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    /**
     * Overriding with an empty body keeps the base error display from showing anything on this
     * screen.
     */
    @Override
    public void showError(@Nullable AppError error) {
        // a rest step has nothing to report
    }
}
