package app.screen;

import android.view.ViewGroup;

public interface MainPanelFactory {
    /**
     * Adds the main panel's view to the container and returns the screen that runs it.
     */
    Screen createMainPanel(MainActivity activity, ViewGroup container);
}
