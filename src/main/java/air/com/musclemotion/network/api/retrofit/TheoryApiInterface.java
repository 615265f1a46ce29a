/*
 * Declares the theory GET requests. TheoryApiManager picks between the two category endpoints
 * depending on whether a section is given.
 */
package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.response.CategoriesEntity;
import air.com.musclemotion.entities.response.SubCategoryDetailResponce;
import air.com.musclemotion.entities.response.TheoryDetailsResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The theory sections: "just_video_index/categories[/section]", a sub-chapter's items and one
 * item's details.
 */
public interface TheoryApiInterface {

    /**
     * Used when the section type is empty.
     */
    @GET("just_video_index/categories")
    Observable<CategoriesEntity> getAllCategories();

    /**
     * section fills the path, so it is reached only with a non-empty value.
     */
    @GET("just_video_index/categories/{section}")
    Observable<CategoriesEntity> getCategories(@Path("section") String section);

    @GET("just_video_index/subcategories/{id}")
    Observable<SubCategoryDetailResponce> getSubCategoryDetail(@Path("id") String id);

    /**
     * A null senderId drops the sender_id query parameter, so the request carries only the id
     * path.
     */
    @GET("just_video_index/details/{id}")
    Observable<TheoryDetailsResponse> getDetails(@Path("id") String id, @Query("sender_id") String senderId);
}
