/*
 * Completion action that reports a finished request to the model. Case id 0 signals logout
 * complete, 1 account deletion complete, and any other id a completed reset on a ForgotModel.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Action;

public final class ModelAction implements Action {

    public final BaseModel model;

    public final int caseId;

    public ModelAction(BaseModel model,
                       int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0:
                BaseProfileModel.onLogoutComplete(((BaseProfileModel) model));
                break;
            case 1:
                BaseProfileModel.onDeleteAccountComplete(((BaseProfileModel) model));
                break;
            default:
                ForgotModel.onResetComplete((ForgotModel) model);
                break;
        }
    }
}
