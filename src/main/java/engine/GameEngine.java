package engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the current scene: a tick loop on the main thread calls its tick() every getTickMillis()
 * ms and redraws. The menu scene that was set is the home that submitScore and goHome return to.
 */
public class GameEngine {
    public static final String KEY_BEST = "best";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Settings settings = new Settings();
    private SharedPreferences preferences;
    private Renderer renderer;
    private SoundPlayer soundPlayer;
    private Scene scene;
    private Scene home;
    private boolean running;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            scene.tick();
            // A touch is handed to one tick only.
            renderer.touch.touched = false;
            renderer.invalidate();
            handler.postDelayed(this, (long) scene.getTickMillis());
        }
    };

    /**
     * Attaches the engine to the activity and to the app's preferences (Sound, best scores).
     */
    public void attach(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
        renderer = new Renderer(context);
        soundPlayer = new SoundPlayer(context, preferences);
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public Settings getSettings() {
        return settings;
    }

    public SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }

    public Scene getScene() {
        return scene;
    }

    public TextSprite createText(Renderer renderer) {
        return new TextSprite(renderer);
    }

    public void setScene(Scene scene) {
        this.scene = scene;
        if (scene instanceof MenuScene) {
            home = scene;
        }
        renderer.scene = scene;
        renderer.invalidate();
    }

    /**
     * Moves the scene by (offsetX, offsetY) scene pixels within the room that the view leaves
     * around it.
     */
    public void configureView(int offsetX, int offsetY) {
        renderer.offsetX = offsetX;
        renderer.offsetY = offsetY;
        renderer.invalidate();
    }

    /**
     * Keeps the best score of the current mode and returns to the menu.
     */
    public void submitScore(int score) {
        int mode = settings.getMode();
        if (score > getBestScore(mode)) {
            preferences.edit().putInt(KEY_BEST + mode, score).apply();
        }
        goHome();
    }

    public int getBestScore(int mode) {
        return preferences.getInt(KEY_BEST + mode, 0);
    }

    public boolean isHome() {
        return scene == home;
    }

    /**
     * Returns to the menu with the view as the menu first had it.
     */
    public void goHome() {
        renderer.setAutoClear(true);
        configureView(0, 0);
        setScene(home);
    }

    public void resume() {
        if (!running) {
            running = true;
            handler.post(loop);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(loop);
    }
}
