/*
 * Plugs this package's panel, toolbar and menu factories into MainActivity, creating a new factory
 * on each call, and hands it one screen delegate.
 */
package net.dalrezo.android.actionpotato;

import impl.MainPanelImpl;
import impl.MenuImpl;
import impl.ScreenDelegateImpl;
import impl.ToolbarImpl;

import app.screen.MainActivity;
import app.screen.MainPanelFactory;
import app.screen.MenuFactory;
import app.screen.ScreenDelegate;
import app.screen.ToolbarFactory;

public final class MyMainActivity extends MainActivity {

	/**
	 * Built once per activity with this, so every getScreenDelegate call returns the same object.
	 */
	public ScreenDelegateImpl delegate = new ScreenDelegateImpl(this);

	@Override
	public MainPanelFactory createMainPanelFactory() {
		return new MainPanelImpl();
	}

	@Override
	public ToolbarFactory createToolbarFactory() {
		return new ToolbarImpl();
	}

	@Override
	public MenuFactory createMenuFactory() {
		return new MenuImpl();
	}

	@Override
	public ScreenDelegate getScreenDelegate() {
		return delegate;
	}

}
