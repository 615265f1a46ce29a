/*
 * Declares Dagger's members-injection entry points. Each inject call fills the @Inject fields of
 * the object passed in from one @Singleton graph built from AppModule and NetModule, so
 * singleton-scoped bindings such as PositiveExperienceProvider are shared by every target. Dagger
 * fills only the members of the declared parameter type and its supertypes, so a subclass passed
 * as its base type gets none of its own @Inject fields. A target's injected fields stay null until
 * its inject call has run, so that call must come before they are read.
 */
package air.com.musclemotion.di;

import air.com.musclemotion.model.TheoryScreenModel;
import air.com.musclemotion.model.TheorySubChapterModel;
import air.com.musclemotion.model.TheorySubSubChapterModel;
import air.com.musclemotion.model.TheoryBaseVideoModel;
import air.com.musclemotion.model.BaseSearchModel;
import air.com.musclemotion.App;
import air.com.musclemotion.view.activities.BasePaymentActivity;
import air.com.musclemotion.view.activities.BuyNowActivity;
import air.com.musclemotion.model.BaseProfileModel;
import air.com.musclemotion.model.ForgotModel;
import air.com.musclemotion.model.ForgetModel;
import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.common.AppModule;
import air.com.musclemotion.entities.DataFromServerPrecache;
import air.com.musclemotion.model.NewPopularScreenModel;
import air.com.musclemotion.service.sockets.EventServiceImpl;
import air.com.musclemotion.model.BasePlanModel;
import air.com.musclemotion.model.ExerciseModel;
import air.com.musclemotion.model.BaseFavoriteVideoModel;
import air.com.musclemotion.model.BaseFavoritesModel;
import air.com.musclemotion.model.BookModel;
import air.com.musclemotion.model.MyDownloadsModel;
import air.com.musclemotion.model.MyFoldersModel;
import air.com.musclemotion.presenter.FavoritePresenter;
import air.com.musclemotion.network.NetModule;
import air.com.musclemotion.model.SkeletalActionsModel;
import air.com.musclemotion.model.SkeletalScreenModel;
import air.com.musclemotion.model.SkeletalModel;
import air.com.musclemotion.model.SkeletalOverviewModel;
import air.com.musclemotion.presenter.SkeletalScreenPresenter;
import air.com.musclemotion.model.OriginInsertionModel;
import air.com.musclemotion.presenter.OriginInsertionPresenter;
import air.com.musclemotion.model.MuscularOverviewModel;
import air.com.musclemotion.model.MuscularModel;
import air.com.musclemotion.model.BoneModel;
import air.com.musclemotion.model.MuscularAnatomyModel;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's object graph: App builds it in onCreate, and screens and models reach it through
 * injector().
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent extends BaseAppComponent {
    void inject(App app);

    void inject(ExerciseModel model);

    void inject(BasePlanModel model);

    void inject(FavoritePresenter presenter);

    void inject(BaseFavoritesModel model);

    void inject(BaseFavoriteVideoModel model);

    void inject(MyFoldersModel model);

    void inject(MyDownloadsModel model);

    void inject(BookModel model);

    void inject(DataFromServerPrecache precache);

    void inject(EventServiceImpl service);

    void inject(NewPopularScreenModel model);

    void inject(BaseSplashModel model);

    // ForgetModel and ForgotModel are separate overloads. A new target type needs its own method
    // here, or a call with it either fails to compile or resolves to a supertype overload that
    // skips the new fields.
    void inject(ForgetModel model);

    void inject(ForgotModel model);

    void inject(BaseProfileModel model);

    // Both the base payment activity and BuyNowActivity are listed because Java picks the overload
    // by the static type at the call site. A BuyNowActivity reference gets its own fields, while a
    // BasePaymentActivity reference gets only the base ones.
    void inject(BasePaymentActivity activity);

    void inject(BuyNowActivity activity);

    void inject(SkeletalActionsModel model);

    void inject(SkeletalScreenModel model);

    void inject(SkeletalModel model);

    void inject(SkeletalOverviewModel model);

    void inject(SkeletalScreenPresenter presenter);

    void inject(OriginInsertionModel model);

    void inject(OriginInsertionPresenter presenter);

    void inject(MuscularOverviewModel model);

    void inject(MuscularModel model);

    void inject(BoneModel model);

    void inject(MuscularAnatomyModel model);

    void inject(TheoryScreenModel model);

    void inject(TheorySubChapterModel model);

    void inject(TheorySubSubChapterModel model);

    void inject(TheoryBaseVideoModel model);

    void inject(BaseSearchModel model);
}
