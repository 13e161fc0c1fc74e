/*
 * Holds one thrown object's internal position, per-tick velocity and kind; CatchScene moves, tests
 * and removes it.
 */
package app.potato;

public class FallingItem {
    public CatchScene scene;

    public static final int TYPE_POTATO    = 1;
    public static final int TYPE_POISON    = 2;
    public static final int TYPE_REVIVE    = 3;
    /** Potato x-coord */
    public int posX;
    /** Potato y-coord */
    public int posY;
    public int velX;
    public int velY;
    public int type;

    public FallingItem(CatchScene scene) {
        this.scene = scene;
    }
}
