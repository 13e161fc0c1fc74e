package engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.media.SoundPool;

import net.dalrezo.android.actionpotato.R;

/**
 * Plays the sounds array resource by index, and nothing while the Sound setting is off.
 */
public class SoundPlayer {
    public static final String KEY_SOUND = "sound";

    public final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
    private final int[] sounds;
    private final SharedPreferences preferences;

    public SoundPlayer(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
        TypedArray ids = context.getResources().obtainTypedArray(R.array.sounds);
        sounds = new int[ids.length()];
        for (int i = 0; i < sounds.length; i++) {
            sounds[i] = pool.load(context, ids.getResourceId(i, 0), 1);
        }
        ids.recycle();
    }

    public void play(int id) {
        if (preferences.getBoolean(KEY_SOUND, true)) {
            pool.play(sounds[id], 1f, 1f, 0, 0, 1f);
        }
    }
}
