/*
 * Shows a text passed in through the launching Intent, and its toolbar action button asks the
 * presenter to move to the next exercise. Errors reported to this screen are dropped.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.workout.presenter.IExerciseItemPA;
import air.com.musclemotion.presenter.ExerciseItemPresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ExerciseItemActivity extends BaseToolbarViewActivity {

    /**
     * Extra key written by prepareIntent and read back in onInitView.
     */
    private static final String TEXT = "text";

    @Override
    public final int getLayoutId() {
        return R.layout.exercise_text_activity;
    }

    @Override
    public String getTagName() {
        // Appends the current time in milliseconds, so instances created at different moments get
        // different tags.
        return "ExerciseItemActivity" + " " + System.currentTimeMillis();
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new ExerciseItemPresenter(this);
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    /**
     * Only builds the Intent; the caller must start it.
     */
    public static Intent prepareIntent(Activity activity, String text) {
        Intent intent = new Intent(activity, ExerciseItemActivity.class);
        intent.putExtra(TEXT, text);
        return intent;
    }

    @Override
    public final void onInitView() {
        ((TextView) findViewById(R.id.textView)).setText(getIntent().getStringExtra(TEXT));
        // The button does nothing when no presenter exists.
        findViewById(R.id.toolbarActionBtn).setOnClickListener((view) -> onNextClicked(view));
    }

    void onNextClicked(View view) {
        if (getPresenter() != null) {
            ((IExerciseItemPA.VA) getPresenter()).onNextExerciseSelected();
        }
    }

    @Override
    public void showError(@Nullable AppError error) {
        //Do nothing
    }
}
