package air.com.musclemotion.interfaces.presenter;

/**
 * The web checkout presenter as its screen (VA) and its model (MA) see it.
 */
public interface IBuyNowPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        boolean isPaymentSuccess();
    }

    interface MA extends IBasePA.MA {
        void userStatusChangedToPaid(String productId, String orderId);
    }
}
