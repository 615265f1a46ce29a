/*
 * Error counterpart of ModelCallable: accept casts the incoming value to Throwable and passes it,
 * with the stored query, payload and filter, to the failure handler for the same mode number. Mode
 * 0 covers a password reset, 1 saving a login, 2 loading an overview, 3 and 4 sign-up errors for
 * two models, 5 skeletal data, and any other mode a theory video load.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.response.LoginResponse;

import android.content.Context;

import io.reactivex.functions.Consumer;

public final class ModelErrorConsumer implements Consumer{
    public final int mode;

    public final BaseModel model;
    public final String query;

    public final Object payload;
    public final String filter;

    public ModelErrorConsumer(BaseModel model, String url, Object payload, String tag, int mode) {
        this.mode = mode;

        this.model = model;
        this.query = url;
        this.payload = payload;
        this.filter = tag;
    }

    /**
     * As in ModelCallable, this overload wins when all three values are Strings, and it stores the
     * third argument as filter. For example, (m, "a", "b", "c", 4) reaches onSignUpError(m, "a",
     * "b", "c", error).
     */
    public ModelErrorConsumer(BaseModel model, String url, String tag, String tag2, final int mode) {
        this.mode = mode;

        this.model = model;
        this.query = url;
        this.filter = tag;
        this.payload = tag2;
    }

    /**
     * Fixes mode 5 with the same field placement as the matching ModelCallable constructor, so
     * handleLoadDataError gets context, folderId and subId.
     */
    public ModelErrorConsumer(SkeletalOverviewModel model, Context context, String folderId, String subId) {
        this.mode = 5;

        this.model = model;
        this.payload = context;
        this.query = folderId;
        this.filter = subId;
    }

    @Override
    public final void accept(Object object) {
        switch(mode) {
            case 0:
                ForgotModel.onResetPasswordFailed((ForgotModel) model, query, filter, (String) payload, (Throwable) object);
                break;
            case 1:
                LoginModelBase.onSaveLoginFailed((LoginModelBase) model, query, (LoginResponse) payload, filter, (Throwable) object);
                break;
            case 2:
                MuscularOverviewModel.onLoadOverviewFailed((MuscularOverviewModel) model, query, (Context) payload, filter, (Throwable) object);
                break;
            case 3:
                SignInWithEmailModel.onSignUpError((SignInWithEmailModel) model, query, filter, (String) payload, (Throwable) object);
                break;
            case 4:
                SignUpModelBase.onSignUpError((SignUpModelBase) model, query, filter, (String) payload, (Throwable) object);
                break;
            case 5:
                ((SkeletalOverviewModel) model).handleLoadDataError((Context) payload, query, filter, (Throwable) object);
                break;
            default:
                TheoryBaseVideoModel.onLoadVideoFailed((TheoryBaseVideoModel) model, query, filter, (String) payload, (Throwable) object);
        }
    }
}
