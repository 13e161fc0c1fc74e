package app.screen;

import android.content.SharedPreferences;

public interface ScreenDelegate {
    /**
     * The app's preferences: the Sound setting and the best scores.
     */
    SharedPreferences getPreferences();
}
