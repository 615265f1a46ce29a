package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.response.CategoriesEntity;
import air.com.musclemotion.entities.response.SubCategoryDetailResponce;
import air.com.musclemotion.entities.response.TheoryDetailsResponse;
import air.com.musclemotion.network.api.retrofit.TheoryApiInterface;

import android.text.TextUtils;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class TheoryApiManager extends BaseApiManager<TheoryApiInterface> {

    public TheoryApiManager(Retrofit retrofit) {
        super(retrofit, TheoryApiInterface.class);
    }

    /**
     * The chapters of one section, or of every section when none is given.
     */
    public Observable<CategoriesEntity> getAllCategories(String sectionType) {
        return TextUtils.isEmpty(sectionType) ? apiInterface.getAllCategories() : apiInterface.getCategories(sectionType);
    }

    public Observable<SubCategoryDetailResponce> getSubCategoryDetail(String id) {
        return apiInterface.getSubCategoryDetail(id);
    }

    /**
     * @param senderId who shared the deep link the item was opened from, or null
     */
    public Observable<TheoryDetailsResponse> getDetails(String id, String senderId) {
        return apiInterface.getDetails(id, senderId);
    }
}
