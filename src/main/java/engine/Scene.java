package engine;

/**
 * One screen of the game. The engine calls tick() every getTickMillis() ms and draw() on every
 * redraw; scenes work in a fixed 480x320 pixel space that the Renderer scales to the view.
 */
public abstract class Scene {
    private final GameEngine engine;

    public Scene(GameEngine engine) {
        this.engine = engine;
    }

    public final GameEngine getEngine() {
        return engine;
    }

    public int getScreenWidth() {
        return 480;
    }

    public int getScreenHeight() {
        return 320;
    }

    public float getTickMillis() {
        return 22.0f;
    }

    public abstract void tick();

    public abstract void draw();
}
