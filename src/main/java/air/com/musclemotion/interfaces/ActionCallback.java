package air.com.musclemotion.interfaces;

/**
 * A callback without a value: a dialog tells its opener that the user chose to act.
 */
public interface ActionCallback {
    void onResult();
}
