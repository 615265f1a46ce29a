/*
 * Completion action that hands a string captured at construction to a model callback chosen by
 * case id. Id 0 reports a changed email, 1 a sent reset, and any other id a deleted folder, so
 * what the string holds depends on the id.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Action;

public final class ModelStringAction implements Action {

    public final BaseModel model;
    public final String text;

    public final int caseId;

    public ModelStringAction(BaseModel model, String text,
                             int caseId) {
        this.caseId = caseId;
        this.model = model;
        this.text = text;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0:
                BaseProfileModel.onEmailChanged(((BaseProfileModel) model), text);
                break;
            case 1:
                ForgetModel.onResetSent((ForgetModel) this.model, text);
                break;
            default:
                MyFoldersModel.onFolderDeleted((MyFoldersModel) this.model, text);
                break;
        }
    }
}
