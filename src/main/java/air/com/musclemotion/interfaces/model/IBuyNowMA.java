package air.com.musclemotion.interfaces.model;

/**
 * The web checkout's model: who pays, and the server check that the payment went through.
 */
public interface IBuyNowMA extends IBaseMA {
    void makeUserPaid();

    String getUserId();
}
