package engine;

/**
 * The last touch that went down since the previous tick, in scene pixels.
 */
public class TouchState {
    boolean touched;
    float x;
    float y;

    public boolean isTouched() {
        return touched;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
