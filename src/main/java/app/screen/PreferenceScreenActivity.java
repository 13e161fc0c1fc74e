package app.screen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import engine.SoundPlayer;
import net.dalrezo.android.actionpotato.R;

/**
 * Shows the given layout and keeps its Sound check box in the delegate's preferences.
 */
public abstract class PreferenceScreenActivity extends ScreenActivity {
    public final int layoutId;

    public PreferenceScreenActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(layoutId, getRootView());
        final SharedPreferences preferences = getScreenDelegate().getPreferences();
        CheckBox sound = (CheckBox) findViewById(R.id.sound);
        sound.setChecked(preferences.getBoolean(SoundPlayer.KEY_SOUND, true));
        sound.setOnCheckedChangeListener((button, checked) ->
                preferences.edit().putBoolean(SoundPlayer.KEY_SOUND, checked).apply());
    }

    @Override
    public boolean shouldRecreateView() {
        return false;
    }

    public abstract ScreenDelegate getScreenDelegate();
}
