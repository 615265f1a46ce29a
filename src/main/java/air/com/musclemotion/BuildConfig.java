package air.com.musclemotion;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "air.com.musclemotion.yoga";
  public static final String FLAVOR = "yoga";
  public static final int VERSION_CODE = 1004120;
  public static final String VERSION_NAME = "2.4.3";
  public static final String BUILD_TYPE = "PlayRelease";
  public static final String yoga = "yoga";
  public static final String posture = "posture";
  public static final String workout = "workout";
  public static final String anatomy = "anatomy";
  public static final String strength = "strength";
  public static final String kyphosis = "kyphosis";
  public static final String iOSBundle = "com.vendor.yoga";
  public static final String AppStoreId = "YOUR_APP_STORE_ID";
  public static final String dynamicLinksDomain = "https://links.vendor.example";
  public static final boolean debugMode = false;
  public static final boolean enableCrashMonitoring = true;
  public static final boolean defaultServerQA = false;
  public static final String verticalId = "yoga";
  public static final String linkUrl = "https://www.vendor.example/products/yoga-app";
}
