package air.com.musclemotion.entities;

import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.network.api.AuthApiManager;
import air.com.musclemotion.network.api.BookApiManager;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.network.api.ExercisesApiManager;
import air.com.musclemotion.network.api.MuscularApiManager;
import air.com.musclemotion.network.api.NewPopularApiManager;
import air.com.musclemotion.network.api.SkeletalApiManager;
import air.com.musclemotion.network.api.TheoryApiManager;
import air.com.musclemotion.network.api.WorkoutApiManager;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger-generated member injector for DataFromServerPrecacheBase that writes its eleven
 * dependency fields from providers. Dagger regenerates it on build, so hand edits do not last.
 */
@DaggerGenerated
@QualifierMetadata
public final class DataFromServerPrecacheBase_MembersInjector implements MembersInjector<DataFromServerPrecacheBase> {
  /**
   * One provider per injected field; none of them is called while the injector is being
   * constructed.
   */
  private final Provider<AuthApiManager> authApiManagerProvider;

  private final Provider<ExercisesApiManager> exercisesApiManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MuscularApiManager> muscularApiManagerProvider;

  private final Provider<SkeletalApiManager> skeletalApiManagerProvider;

  private final Provider<WorkoutApiManager> workoutApiManagerProvider;

  private final Provider<NewPopularApiManager> newPopularApiManagerProvider;

  private final Provider<TheoryApiManager> theoryApiManagerProvider;

  private final Provider<BookApiManager> bookApiManagerProvider;

  private final Provider<ContentApiManager> contentApiManagerProvider;

  /**
   * Providers are positional, but every type differs, so a wrong order fails to compile rather
   * than cross-wiring fields.
   */
  public DataFromServerPrecacheBase_MembersInjector(
      Provider<AuthApiManager> authApiManagerProvider,
      Provider<ExercisesApiManager> exercisesApiManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MuscularApiManager> muscularApiManagerProvider,
      Provider<SkeletalApiManager> skeletalApiManagerProvider,
      Provider<WorkoutApiManager> workoutApiManagerProvider,
      Provider<NewPopularApiManager> newPopularApiManagerProvider,
      Provider<TheoryApiManager> theoryApiManagerProvider,
      Provider<BookApiManager> bookApiManagerProvider,
      Provider<ContentApiManager> contentApiManagerProvider) {
    // Providers are stored as given; a null one surfaces only when injectMembers calls get() on
    // it.
    this.authApiManagerProvider = authApiManagerProvider;
    this.exercisesApiManagerProvider = exercisesApiManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.muscularApiManagerProvider = muscularApiManagerProvider;
    this.skeletalApiManagerProvider = skeletalApiManagerProvider;
    this.workoutApiManagerProvider = workoutApiManagerProvider;
    this.newPopularApiManagerProvider = newPopularApiManagerProvider;
    this.theoryApiManagerProvider = theoryApiManagerProvider;
    this.bookApiManagerProvider = bookApiManagerProvider;
    this.contentApiManagerProvider = contentApiManagerProvider;
  }

  /**
   * Static factory used by the component; it only stores the providers and resolves nothing until
   * injectMembers runs.
   */
  public static MembersInjector<DataFromServerPrecacheBase> create(
      Provider<AuthApiManager> authApiManagerProvider,
      Provider<ExercisesApiManager> exercisesApiManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MuscularApiManager> muscularApiManagerProvider,
      Provider<SkeletalApiManager> skeletalApiManagerProvider,
      Provider<WorkoutApiManager> workoutApiManagerProvider,
      Provider<NewPopularApiManager> newPopularApiManagerProvider,
      Provider<TheoryApiManager> theoryApiManagerProvider,
      Provider<BookApiManager> bookApiManagerProvider,
      Provider<ContentApiManager> contentApiManagerProvider) {
    return new DataFromServerPrecacheBase_MembersInjector(authApiManagerProvider, exercisesApiManagerProvider, dataManagerProvider, sharedPreferencesProvider, muscularApiManagerProvider, skeletalApiManagerProvider, workoutApiManagerProvider, newPopularApiManagerProvider, theoryApiManagerProvider, bookApiManagerProvider, contentApiManagerProvider);
  }

  @Override
  public void injectMembers(DataFromServerPrecacheBase instance) {
    injectAuthApiManager(instance, authApiManagerProvider.get());
    injectApiManager(instance, exercisesApiManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectPreferences(instance, sharedPreferencesProvider.get());
    injectMuscularApiManager(instance, muscularApiManagerProvider.get());
    injectSkeletalApiManager(instance, skeletalApiManagerProvider.get());
    injectWorkoutApiManager(instance, workoutApiManagerProvider.get());
    injectNewPopularApiManager(instance, newPopularApiManagerProvider.get());
    injectTheoryApiManager(instance, theoryApiManagerProvider.get());
    injectBookApiManager(instance, bookApiManagerProvider.get());
    injectContentApiManager(instance, contentApiManagerProvider.get());
  }

  /**
   * Static per-field setters let other generated code set one field without building this
   * injector. They write the field directly, so the target fields must stay visible to this
   * package rather than private.
   */
  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.authApiManager")
  public static void injectAuthApiManager(
      DataFromServerPrecacheBase instance, AuthApiManager authApiManager) {
    // Overwrites any existing value; null is passed through unchecked.
    instance.authApiManager = authApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.apiManager")
  public static void injectApiManager(
      DataFromServerPrecacheBase instance, ExercisesApiManager apiManager) {
    instance.exercisesApiManager = apiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.dataManager")
  public static void injectDataManager(DataFromServerPrecacheBase instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.preferences")
  public static void injectPreferences(DataFromServerPrecacheBase instance,
      SharedPreferences preferences) {
    instance.sharedPreferences = preferences;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.muscularApiManager")
  public static void injectMuscularApiManager(DataFromServerPrecacheBase instance,
      MuscularApiManager muscularApiManager) {
    instance.muscularApiManager = muscularApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.skeletalApiManager")
  public static void injectSkeletalApiManager(DataFromServerPrecacheBase instance,
      SkeletalApiManager skeletalApiManager) {
    instance.skeletalApiManager = skeletalApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.workoutApiManager")
  public static void injectWorkoutApiManager(DataFromServerPrecacheBase instance,
      WorkoutApiManager workoutApiManager) {
    instance.workoutApiManager = workoutApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.newPopularApiManager")
  public static void injectNewPopularApiManager(DataFromServerPrecacheBase instance,
      NewPopularApiManager newPopularApiManager) {
    instance.newPopularApiManager = newPopularApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.theoryApiManager")
  public static void injectTheoryApiManager(DataFromServerPrecacheBase instance,
      TheoryApiManager theoryApiManager) {
    instance.theoryApiManager = theoryApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.bookApiManager")
  public static void injectBookApiManager(DataFromServerPrecacheBase instance,
      BookApiManager bookApiManager) {
    instance.bookApiManager = bookApiManager;
  }

  @InjectedFieldSignature("air.com.musclemotion.entities.DataFromServerPrecacheBase.contentApiManager")
  public static void injectContentApiManager(DataFromServerPrecacheBase instance,
      ContentApiManager contentApiManager) {
    instance.contentApiManager = contentApiManager;
  }
}
