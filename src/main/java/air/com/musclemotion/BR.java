/*
 * Holds 18 int constants numbered 0 to 17 in the alphabetical order of their names, starting with
 * _all at 0.
 */
package air.com.musclemotion;

public class BR {
  /**
   * The values are unique and contiguous, so each name maps to exactly one index and none is
   * skipped.
   */
  public static final int _all = 0;

  public static final int bannerBottom = 1;

  public static final int bannerChangeListener = 2;

  public static final int bannerLog = 3;

  public static final int bannerWithoutBotton = 4;

  public static final int billedInfo = 5;

  public static final int defaultPricingModel = 6;

  public static final int featureModel = 7;

  public static final int planChangeListener = 8;

  public static final int pricingModel = 9;

  public static final int pricingPlansModel = 10;

  public static final int selectorView = 11;

  public static final int tariffListItem = 12;

  public static final int textButtonBannerBottom = 13;

  public static final int textDescriptionBannerBottom = 14;

  public static final int textDescriptionBannerTop = 15;

  public static final int textTittleBannerTop = 16;

  public static final int urlBuyNow = 17;
}
