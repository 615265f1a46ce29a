package air.com.musclemotion.interfaces.view;

/**
 * A screen with the main drawer.
 */
public interface IDrawerBaseVA extends IBaseVA {
    void openDrawer();

    /**
     * Asks the user to confirm the drawer's log out.
     */
    void showLogoutDialog();
}
