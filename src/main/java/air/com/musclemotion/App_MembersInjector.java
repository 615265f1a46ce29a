package air.com.musclemotion;

import air.com.musclemotion.common.tracking.PositiveExperienceProvider;
import air.com.musclemotion.network.NetworkConnectionManager;
import air.com.musclemotion.network.api.AuthApiManager;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.utils.BannerManager;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  // There is one provider per injected field. get() is called at injection time, so each binding's
  // scope decides whether App shares the instance with other consumers.
  private final Provider<AuthApiManager> authApiManagerProvider;

  private final Provider<ContentApiManager> contentApiManagerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<NetworkConnectionManager> networkConnectionManagerProvider;

  private final Provider<PositiveExperienceProvider> positiveExperienceProvider;

  private final Provider<BannerManager> bannerManagerProvider;

  public App_MembersInjector(Provider<AuthApiManager> authApiManagerProvider,
      Provider<ContentApiManager> contentApiManagerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<NetworkConnectionManager> networkConnectionManagerProvider,
      Provider<PositiveExperienceProvider> positiveExperienceProvider,
      Provider<BannerManager> bannerManagerProvider) {
    this.authApiManagerProvider = authApiManagerProvider;
    this.contentApiManagerProvider = contentApiManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkConnectionManagerProvider = networkConnectionManagerProvider;
    this.positiveExperienceProvider = positiveExperienceProvider;
    this.bannerManagerProvider = bannerManagerProvider;
  }

  public static MembersInjector<App> create(Provider<AuthApiManager> authApiManagerProvider,
      Provider<ContentApiManager> contentApiManagerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<NetworkConnectionManager> networkConnectionManagerProvider,
      Provider<PositiveExperienceProvider> positiveExperienceProvider,
      Provider<BannerManager> bannerManagerProvider) {
    return new App_MembersInjector(
        authApiManagerProvider, contentApiManagerProvider, preferencesProvider, networkConnectionManagerProvider, positiveExperienceProvider, bannerManagerProvider);
  }

  // Fields are set in declaration order. A provider that throws leaves every later field null.
  @Override
  public void injectMembers(App instance) {
    injectAuthApiManager(instance, authApiManagerProvider.get());
    injectContentApiManager(instance, contentApiManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectNetworkConnectionManager(instance, networkConnectionManagerProvider.get());
    injectPositiveExperienceProvider(instance, positiveExperienceProvider.get());
    injectBannerManager(instance, bannerManagerProvider.get());
  }

  // The signature string must match the field's qualified name. Renaming the field in App requires
  // changing it here too.
  @InjectedFieldSignature("air.com.musclemotion.App.authApiManager")
  public static void injectAuthApiManager(App instance, AuthApiManager authApiManager) {
    instance.authApiManager = authApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.App.contentApiManager")
  public static void injectContentApiManager(App instance, ContentApiManager contentApiManager) {
    instance.contentApiManager = contentApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.App.preferences")
  public static void injectPreferences(App instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("air.com.musclemotion.App.networkConnectionManager")
  public static void injectNetworkConnectionManager(App instance,
      NetworkConnectionManager networkConnectionManager) {
    instance.networkConnectionManager = networkConnectionManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.App.positiveExperienceProvider")
  public static void injectPositiveExperienceProvider(App instance,
      PositiveExperienceProvider positiveExperienceProvider) {
    instance.positiveExperienceProvider = positiveExperienceProvider;
  }

  @InjectedFieldSignature("air.com.musclemotion.App.bannerManager")
  public static void injectBannerManager(App instance, BannerManager bannerManager) {
    instance.bannerManager = bannerManager;
  }
}
