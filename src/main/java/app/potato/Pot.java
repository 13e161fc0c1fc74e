/*
 * Tracks one lane's pot: its state, the scene tick when that state began, its height and velocity,
 * and the start point for a fly-in. CatchScene reads and changes these fields directly.
 */
package app.potato;

public class Pot {
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_JUMP = 1;
    public static final int STATE_BLAST_OFF = 2;
    public static final int STATE_SINK = 3;

    public static final int STATE_SHUFFLE_IN = 4;

    public static final int TICKS_SHUFFLE = 20;

    /**
     * The rest height, 6553 internal units, maps to screen y 255 of 320.
     */
    public static final int POSITION_BOTTOM = 6553;

    public CatchScene scene;
    public int state;
    public int stateStartTick;
    /** Pot y-coord */
    public int posY = POSITION_BOTTOM;
    public int velY = 0;

    public int index;

    public int startX;
    public int startY;

    public Pot(CatchScene scene, int index) {
        this.scene = scene;
        this.index = index;
        setState(STATE_DEFAULT);
    }

    public void setState(int newState) {
        state = newState;
        stateStartTick = scene.getTicks();
    }

    public int getState() {
        return state;
    }


    public int getStateTicks() {
        return scene.getTicks() - stateStartTick;
    }
}
