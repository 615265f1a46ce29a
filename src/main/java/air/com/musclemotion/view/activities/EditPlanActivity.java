/*
 * Shows one training plan with its name, description, size and workout calendar.
 * WorkoutPlanPresenter is created and told onViewCreated only once the views are found. It then
 * hands the plan and its workouts to displayPlan, which keeps the plan in currentPlan. The Start
 * button shows only when the Intent marks a shipped plan. Confirming its dialog asks the presenter
 * for createPlan, and the result comes back through openPlan, which opens the new copy on this
 * same screen with the flag off. Failures come back through showError.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.workout.presenter.IBasePlanPA;
import air.com.musclemotion.interfaces.workout.view.IEditPlanVA;
import air.com.musclemotion.presenter.WorkoutPlanPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.fragments.workout.WorkoutCalendarFragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A training plan: its description, its calendar and its workouts. A plan the app ships can be
 * started, which makes the user's own copy of it, dated from today.
 */
public class EditPlanActivity extends BaseToolbarViewActivity<IBasePlanPA.VA> implements IEditPlanVA {

    /**
     * Intent extra keys for the plan id and the shipped-plan flag, which only this class writes
     * and reads.
     */
    private static final String KEY_PLAN_ID = "key_plan_id";
    private static final String KEY_IS_MM_PLAN = "key_is_mm_plan";

    /**
     * Stays null until the presenter's first displayPlan call.
     */
    @Nullable
    private PlanEntity currentPlan;
    private TextView descriptionView;
    private TextView infoView;
    private TextView emptyView;
    private View startButton;

    /**
     * isMMPlan is true for the plans the app ships (from New &amp; Popular), which can be started.
     */
    public static Intent createIntentMMPlanForNewAndPopular(Context context, String planId, boolean isMMPlan) {
        Intent intent = new Intent(context, EditPlanActivity.class);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_IS_MM_PLAN, isMMPlan);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_plan;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new WorkoutPlanPresenter(this);
    }

    @Override
    public String getTagName() {
        return "EditPlanActivity";
    }

    @Override
    public void onInitView() {
        descriptionView = findViewById(R.id.plan_description);
        infoView = findViewById(R.id.plan_info);
        emptyView = findViewById(R.id.plan_empty);
        startButton = findViewById(R.id.plan_start);
        // Starting is guarded by a confirm dialog; only its positive button reaches the presenter,
        // and cancelling does nothing.
        startButton.setOnClickListener(v -> AppModernDialogBuilder.showInfoDialog(this,
                getString(R.string.plan_start_dialog_title), getString(R.string.plan_start_dialog_message),
                getString(R.string.plan_start_dialog_ok), getString(R.string.plan_start_dialog_cancel),
                (dialog, which) -> {
                    if (getPresenter() != null) getPresenter().createPlan();
                }));
        // Runs after the view lookups above, so presenter callbacks such as displayPlan find their
        // views ready.
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Override
    public String getPlanId() {
        // Returns null when the Intent carries no plan id.
        return getIntent().getStringExtra(KEY_PLAN_ID);
    }

    @Nullable
    public PlanEntity getCurrentPlan() {
        return currentPlan;
    }

    @Override
    public void displayPlan(PlanEntity plan, List<WorkoutEntity> workouts) {
        currentPlan = plan;
        setTitle(plan.getName());
        descriptionView.setText(plan.getDescription());
        // The info line formats the plan's week count and the workout count, e.g. a 4-week plan
        // with 12 workouts fills both placeholders with 4 and 12.
        infoView.setText(getString(R.string.plan_info, plan.getNumberOfWeeks(), workouts.size()));
        // A missing flag reads as false, so the button stays hidden unless the Intent says it is a
        // shipped plan.
        startButton.setVisibility(getIntent().getBooleanExtra(KEY_IS_MM_PLAN, false) ? View.VISIBLE : View.GONE);
        // An empty workout list shows the empty view and adds no calendar fragment.
        if (workouts.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // replace rather than add, so a repeated displayPlan call leaves one calendar fragment
            // in the container, not a stack.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.plan_calendar_container, new WorkoutCalendarFragment())
                    .commit();
        }
    }

    @Override
    public void openPlan(PlanEntity plan) {
        // The copy reopens here with the flag false, so its Start button stays hidden.
        launchIntent(createIntentMMPlanForNewAndPopular(this, plan.getId(), false), true);
    }

    @Override
    public void showError(@Nullable AppError error) {
        // Unlocks the screen before reporting, so the user can act again after a failed request.
        unlockUi();
        // The dialog is skipped when the error is null or the activity is finishing, since it then
        // has no window to show on.
        if (error != null && !isFinishing()) {
            AppModernDialogBuilder.showErrorDialogWithMessage(this, error.getMessage());
        }
    }
}
