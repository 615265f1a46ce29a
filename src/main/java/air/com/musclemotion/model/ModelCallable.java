/*
 * Packages one deferred model request as a Callable and returns the request's result from call().
 * The first three constructors feed a table of seven requests that take query, payload and filter.
 * The fourth switches call() to a table of six requests that need only the model. Mode numbers in
 * the first table match ModelErrorConsumer's.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.response.LoginResponse;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ModelCallable implements Callable{
    public final int mode;

    public final BaseModel model;
    public final String query;

    public final Object payload;
    public final String filter;
    /**
     * Set by the (BaseModel, int) constructor: mode then indexes the models' own request table.
     */
    private boolean modelTable;

    /**
     * Chosen when the payload is not a String, such as a LoginResponse for mode 1. The arguments
     * are stored as query, payload and filter in call order.
     */
    public ModelCallable(BaseModel model, String query, Object payload, String filter, int mode) {
        this.mode = mode;

        this.model = model;
        this.query = query;
        this.payload = payload;
        this.filter = filter;
    }

    /**
     * With three String arguments Java picks this more specific overload, which stores the third
     * argument as filter and the fourth as payload. For example, new ModelCallable(m, "a", "b",
     * "c", 0) calls resetPassword(m, "a", "b", "c").
     */
    public ModelCallable(BaseModel model, String query, String filter, String payload, final int mode) {
        this.mode = mode;

        this.model = model;
        this.query = query;
        this.filter = filter;
        this.payload = payload;
    }

    /**
     * Fixes mode 5 and places the Context in payload and the ids in query and filter, so
     * loadDataInternal receives context, folderId and subId.
     */
    public ModelCallable(SkeletalOverviewModel model, Context context, String folderId, String subId) {
        this.mode = 5;

        this.model = model;
        this.payload = context;
        this.query = folderId;
        this.filter = subId;
    }

    /**
     * Requests that need only the model: mode selects the model's own request table.
     */
    public ModelCallable(BaseModel model, int caseId) {
        this.mode = caseId;
        this.model = model;
        this.query = null;
        this.payload = null;
        this.filter = null;
        this.modelTable = true;
    }

    @Override
    public final Object call() {
        if (modelTable) {
            return callModelTable();
        }
        // Modes 6 and above reach loadVideo, which needs a TheoryBaseVideoModel and a String
        // payload.
        switch(mode) {
            case 0:
                return ForgotModel.resetPassword((ForgotModel) model, query, filter, (String) payload);
            case 1:
                return LoginModelBase.saveLogin((LoginModelBase) model, query, (LoginResponse) payload, filter);
            case 2:
                return MuscularOverviewModel.loadOverview((MuscularOverviewModel) model, query, (Context) payload, filter);
            case 3:
                return ((SignInWithEmailModel) model).retrySignUp(query, filter, (String) payload);
            case 4:
                return ((SignUpModelBase) model).retrySignUp(query, filter, (String) payload);
            case 5:
                return ((SkeletalOverviewModel) model).loadDataInternal((Context) payload, query, filter);
            default:
                return TheoryBaseVideoModel.loadVideo((TheoryBaseVideoModel) model, query, filter, (String) payload);
        }
    }

    /**
     * Any caseId above 4, or a negative one, selects MyFoldersModel.getFoldersRequest.
     */
    private Object callModelTable() {
        switch (mode) {
            case 0:
                return BaseFavoriteVideoModel.getFavoritesRequest((BaseFavoriteVideoModel) model);
            case 1:
                return BaseFavoritesModel.getFavoritesRequest((BaseFavoritesModel) model);
            case 2:
                return BaseLanguageModel.getLanguagesRequest((BaseLanguageModel) model);
            case 3:
                return BaseProfileModel.getProfileRequest((BaseProfileModel) model);
            case 4:
                return BaseSearchModel.getSearchRequest((BaseSearchModel) model);
            default:
                return MyFoldersModel.getFoldersRequest((MyFoldersModel) model);
        }
    }
}
