package air.com.musclemotion.interfaces.model;

import android.content.Context;

/**
 * The muscle actions page's model.
 */
public interface IMuscularActionsMA extends IBaseMA {
    void loadActions(String partId, Context context);
}
