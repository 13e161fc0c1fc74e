package app.screen;

import android.app.Activity;
import android.view.Menu;

public interface MenuFactory {
    /**
     * Fills the options menu; each item handles its own clicks.
     */
    void createMenu(Activity activity, Menu menu);
}
