/*
 * Runs one of two static model calls chosen by case id: 0 passes the target as a String to
 * BaseFavoriteVideoModel.removeFromCache, and any other id passes it as a BuyNowModel to
 * checkPurchases.
 */
package air.com.musclemotion.model;

public final class DispatchRunnable implements Runnable {

    public final int caseId;
    /**
     * Its type must match caseId: a String for 0 and a BuyNowModel otherwise, or run() throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(Object target,
                            int caseId) {
        this.caseId = caseId;
        this.target = target;
    }


    @Override
    public void run() {
        switch (caseId) {
            case 0:
                BaseFavoriteVideoModel.removeFromCache(((String) target));
                break;
            default:
                BuyNowModel.checkPurchases((BuyNowModel) target);
                break;
        }
    }
}
