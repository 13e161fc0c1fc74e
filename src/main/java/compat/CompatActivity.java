package compat;

import android.app.Activity;

/**
 * The base of the app's activities.
 */
public abstract class CompatActivity extends Activity {
}
