package unnamed;

/**
 * A screen with a side menu that its pages can open and close.
 */
public interface SideMenuCallback {

    /**
     * Switches the menu between open and closed.
     */
    void toggleMenu();

    void openMenu();

    void closeMenu();
}
