package app.screen;

import android.app.Activity;
import android.widget.Toolbar;

public interface ToolbarFactory {
    Toolbar createToolbar(Activity activity);
}
