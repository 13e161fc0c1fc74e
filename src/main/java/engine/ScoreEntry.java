package engine;

/**
 * A best score of at least score in mode unlocks the menu button whose id is unlocks.
 */
public class ScoreEntry {
    public final int mode;
    public final int score;
    public final int unlocks;

    public ScoreEntry(int mode, int score, int unlocks) {
        this.mode = mode;
        this.score = score;
        this.unlocks = unlocks;
    }
}
