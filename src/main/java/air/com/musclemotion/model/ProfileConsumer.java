/*
 * Routes profile request results and errors to a BaseProfileModel by case id, so one class serves
 * as both success and error consumer for logout, account deletion, profile loading and updates.
 */
package air.com.musclemotion.model;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ProfileConsumer implements Consumer {

    public final BaseProfileModel model;

    public final int caseId;

    public ProfileConsumer(BaseProfileModel model,
                           int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public void accept(Object o) {
        // Ids 0, 1 and 4 expect a Throwable, 3 a Completable for the model to subscribe, and 2 and
        // every unmatched id a retrofit Response.
        switch (caseId) {
            case 0:
                BaseProfileModel.onLogoutError(model, (Throwable) o);
                break;
            case 1:
                BaseProfileModel.onDeleteAccountError(model, ((Throwable) o));
                break;
            case 2:
                BaseProfileModel.onProfileResponse(model, ((Response) o));
                break;
            case 3:
                BaseProfileModel.subscribeCompletable(model, (Completable) o);
                break;
            case 4:
                BaseProfileModel.onProfileError(model, ((Throwable) o));
                break;
            default:
                BaseProfileModel.onUpdateResponse(model, (Response) o);
                break;
        }
    }
}
