package app.screen;

import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.Toolbar;

/**
 * The toolbar, set as the action bar, over the main panel, which is the activity's screen.
 */
public abstract class MainActivity extends ScreenActivity {
    public MenuFactory menuFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = createToolbarFactory().createToolbar(this);
        layout.addView(toolbar);
        setActionBar(toolbar);
        setScreen(createMainPanelFactory().createMainPanel(this, layout));
        menuFactory = createMenuFactory();
        getRootView().addView(layout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuFactory.createMenu(this, menu);
        return true;
    }

    @Override
    public boolean shouldRecreateView() {
        return false;
    }

    public abstract MainPanelFactory createMainPanelFactory();

    public abstract ToolbarFactory createToolbarFactory();

    public abstract MenuFactory createMenuFactory();

    public abstract ScreenDelegate getScreenDelegate();
}
