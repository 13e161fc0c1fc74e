/*
 * Gives PreferenceScreenActivity the my_preference_activity layout and one screen delegate built
 * from this activity.
 */
package net.dalrezo.android.actionpotato;

import impl.ScreenDelegateImpl;

import app.screen.PreferenceScreenActivity;
import app.screen.ScreenDelegate;

public final class MyPreferenceActivity extends PreferenceScreenActivity {

	public MyPreferenceActivity() {
		super(R.layout.my_preference_activity);
	}

	/**
	 * Initialized after the super call, so it is still null while the base constructor runs.
	 */
	public ScreenDelegateImpl delegate = new ScreenDelegateImpl(this);
	
	@Override
	public ScreenDelegate getScreenDelegate() {
		return delegate;
	}

}
