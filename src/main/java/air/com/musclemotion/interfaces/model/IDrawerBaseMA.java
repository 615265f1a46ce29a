package air.com.musclemotion.interfaces.model;

import android.content.Context;

/**
 * The model behind a screen with the main drawer: it carries out the drawer's log out.
 */
public interface IDrawerBaseMA extends IBaseMA {
    void logout(Context context);
}
