package air.com.musclemotion.model;

import java.util.concurrent.Callable;

public final class ModelCallable implements Callable {

    public final int caseId;
    public final BaseModel model;

    public ModelCallable(BaseModel model,
                          int caseId){
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public Object call() {
        // The model cast must match the id, and a wrong pairing throws ClassCastException from
        // call. Any id above 4 builds the folders request.
        switch (caseId) {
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
