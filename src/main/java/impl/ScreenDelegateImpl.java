package impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.screen.ScreenDelegate;

public class ScreenDelegateImpl implements ScreenDelegate {
    public final Activity activity;

    /**
     * Built in a field initializer, before the activity has a context, so the preferences are
     * looked up only when asked for.
     */
    public ScreenDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public SharedPreferences getPreferences() {
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }
}
