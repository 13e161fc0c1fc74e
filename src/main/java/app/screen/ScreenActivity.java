/*
 * Hosts one Screen inside a FrameLayout content view and forwards lifecycle, back, key, touch,
 * configuration and activity-result callbacks to it. The started and resumed flags follow the
 * activity's phase and block repeated start, resume, pause and stop calls. setScreen brings a
 * newly set screen up to that phase. Subclasses decide whether the root view is set as content
 * again on resume.
 */
package app.screen;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import compat.CompatActivity;

public abstract class ScreenActivity extends CompatActivity {
    public static final String TAG = "z0";

    public ViewGroup rootView;
    public Screen screen = null;
    public boolean started = false;
    public boolean resumed = false;

    /**
     * The flag is cleared before pause is called, so a second call does nothing.
     */
    public void pauseScreen() {
        if (resumed) {
            resumed = false;
            if (screen != null) {
                screen.pause();
            }
        }
    }

    public void stopScreen() {
        if (started) {
            started = false;
            if (screen != null) {
                screen.stop();
            }
        }
    }

    /**
     * The old screen is paused and stopped whatever the flags say. The new one is started and then
     * resumed, but only as far as the activity has gone.
     */
    public void setScreen(Screen newScreen) {
        if (screen != null) {
            screen.pause();
            screen.stop();
        }
        screen = newScreen;
        if (screen != null) {
            if (started) {
                screen.start();
            }
            // If activity is active, start screen's activity
            if (resumed) {
                screen.resume();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (screen != null) {
            screen.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A screen that returns true consumes the back press; otherwise the default handling runs.
     */
    @Override
    public void onBackPressed() {
        if (screen != null) {
            if (screen.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screen != null) {
            screen.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root FrameLayout is kept so onResume can set it as content again and getRootView can
        // return it.
        rootView = new FrameLayout(this);
        setContentView(rootView);
    }

    /**
     * Same rule as back: true from the screen consumes the event, as it also does for key-up and
     * touch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (screen != null) {
            if (screen.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (screen != null) {
            if (screen.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        // super runs before the screen pauses; onStop follows the same order for stop.
        super.onPause();
        pauseScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The flag guard keeps a second resume from reaching the screen.
        if (!resumed) {
            resumed = true;
            if (screen != null) {
                screen.resume();
            }
        }
        // The view is set again only after the screen has resumed.
        if (shouldRecreateView()) {
            setContentView(rootView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart () {
        super.onStart();
        Log.d(TAG, "onStart");
        if (!started) {
            started = true;
            if (screen != null) {
                screen.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopScreen();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (screen != null) {
            if (screen.onTouchEvent(event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    /**
     * Whether the root view has to be set as content view again on resume.
     */
    public abstract boolean shouldRecreateView();
}
