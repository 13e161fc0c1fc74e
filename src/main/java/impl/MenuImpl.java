package impl;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import app.screen.MenuFactory;
import net.dalrezo.android.actionpotato.MyPreferenceActivity;
import net.dalrezo.android.actionpotato.R;

public class MenuImpl implements MenuFactory {
    @Override
    public void createMenu(final Activity activity, Menu menu) {
        menu.add(R.string.settings).setOnMenuItemClickListener(item -> {
            activity.startActivity(new Intent(activity, MyPreferenceActivity.class));
            return true;
        });
    }
}
