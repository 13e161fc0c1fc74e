package impl;

import android.app.Activity;
import android.widget.Toolbar;

import app.screen.ToolbarFactory;
import net.dalrezo.android.actionpotato.R;

public class ToolbarImpl implements ToolbarFactory {
    @Override
    public Toolbar createToolbar(Activity activity) {
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setTitle(R.string.app_name);
        toolbar.setBackgroundColor(0xFF5D4037);
        return toolbar;
    }
}
