/*
 * Base for a tick-driven game scene on a 480×320 screen, holding a tick counter, a current state
 * with the tick it began, a score and two text sprites. Each tick, advanceTick counts up and then
 * dispatches on state: the subclass update runs while running, and the score is submitted some
 * ticks after game over. setState runs exit and enter hooks around each switch.
 */
package app.potato;

import engine.GameEngine;
import engine.IntValue;
import engine.MathUtil;
import engine.Renderer;
import engine.Scene;
import engine.SoundPlayer;
import engine.TextSprite;
import engine.TextUtil;

public abstract class BaseGameScene extends Scene {
    static final int STATE_RUNNING = 0;
    static final int STATE_GAME_OVER = 1;

    public Renderer graphics;
    /**
     * -1 means no state yet; setState skips the exit or enter hook for it.
     */
    public int state = -1;
    public int ticks = 0;
    public int stateStartTick = 0;

    public IntValue score = new IntValue(0);
    public boolean scoreDirty = true;
    public TextSprite scoreText;
    public TextSprite messageText;
    /**
     * Tick until which drawMessage shows the message; it starts at 0, so nothing is drawn before
     * showMessage sets it.
     */
    public int messageEndTick = 0;

    public int mode;

    /**
     * Length in ticks of the game-over bounce, and also the delay before the score is submitted.
     */
    public int bounceRange;

    public BaseGameScene(GameEngine context) {
        super(context);

        graphics = getEngine().getRenderer();
        mode = context.getSettings().getMode();
    }

    /**
     * Ignores null or empty text, and does nothing before createMessageText has made the sprite,
     * so drawMessage never meets a null sprite.
     */
    public final void showMessage(String s, int durationTicks) {
        if (s == null || s.length() == 0) {
            return;
        }
        if (messageText != null) {
            messageText.setText(s);
            messageEndTick = getTicks() + durationTicks;
        }
    }

    /**
     * Equality means one submission, exactly bounceRange ticks after game over began, though
     * updateState calls this every tick in that state.
     */
    public void reportScore() {
        if (getStateTicks() == bounceRange) {
            getEngine().submitScore(getScore());
        }
    }

    /**
     * Converts milliseconds to whole ticks and keeps at least 1; 1500 ms at 22 ms per tick gives
     * 68.
     */
    public void setBounceRange(int baseRange) {
        bounceRange = Math.max(1, (int) (baseRange / getTickMillis()));
    }

    @Override
    public int getScreenHeight() {
        return 320;
    }

    @Override
    public int getScreenWidth() {
        return 480;
    }

    public void setupScene() {
        getGraphics().setAutoClear(false);
    }

    public final Renderer getGraphics() {
        return graphics;
    }

    public final int getMode() {
        return mode;
    }

    public final int getTicks() {
        return ticks;
    }

    public final int getScore() {
        return score.get();
    }

    public final SoundPlayer getAudio() {
        return getEngine().getSoundPlayer();
    }

    public final int getState() {
        return state;
    }

    public final int getStateTicks() {
        return ticks - stateStartTick;
    }

    public abstract void update();

    public final void createMessageText(final int textSize, final int color, final int shadowColor, final int shadowWidth) {
        messageEndTick = 0;
        messageText = getEngine().createText(getGraphics());
        messageText.setup(color, textSize, 1, getScreenWidth(), 32);
        if (shadowWidth != 0) {
            messageText.setShadow(shadowColor, shadowWidth, shadowWidth);
        }
    }

    public final void createScoreText(final int textSize, final int color, final int shadowColor, final int shadowWidth) {
        scoreText = getEngine().createText(getGraphics());
        scoreText.setup(color, textSize, 0, 256, 32);
        if (shadowWidth != 0) {
            scoreText.setShadow(shadowColor, shadowWidth, shadowWidth);
        }
    }

    /**
     * Draws image 0 centred horizontally; the eased progress stops growing after bounceRange/2
     * state ticks (34 for a range of 68).
     */
    public void drawGameOver(final int y) {
        if (getState() == STATE_GAME_OVER) {
            getGraphics().drawImage(0, getScreenWidth() / 2,
                    y - MathUtil.ease(y,
                            bounceRange / 20f,
                            Math.min(bounceRange / 2f, getStateTicks())),
                    0.5f, 0.5f
            );
        }
    }

    public final void drawMessage(float y) {
        if (messageEndTick > getTicks()) {
            messageText.draw(getScreenWidth() / 2, y, 0.5f, 0.5f);
        }
    }

    /**
     * Rebuilds the string only after addScore has set the dirty flag; the flag starts true, so the
     * first call always builds it.
     */
    public final void drawScore(final int x, final int y) {
        if (scoreDirty) {
            StringBuilder builder = scoreText.obtainBuilder(true);
            builder.append("Score: ");
            TextUtil.appendInt(builder, getScore());
            scoreText.commitText(builder);
            scoreDirty = false;
        }
        scoreText.draw(x, y, 0f, 0f);
    }

    /**
     * Takes the current tick as the start, so getStateTicks counts from zero in the new state.
     */
    public void setState(int newState) {
        if (state != -1) {
            onStateExit(state);
        }
        state = newState;
        stateStartTick = ticks;
        if (state != -1) {
            onStateEnter(state);
        }
    }

    public void updateState(int state) {
        switch (state) {
        case STATE_RUNNING:
            update();
            break;
        case STATE_GAME_OVER:
            reportScore();
            break;
        }
    }

    public void onStateExit(int state) {
    }

    public void onStateEnter(int state) {
    }

    /**
     * Ticks rise before update runs, so a state set during tick T reads getStateTicks 1 on the
     * next tick.
     */
    public final void advanceTick() {
        ticks++;
        updateState(state);
    }

    public final void addScore(int points) {
        score.set(score.get() + points);
        scoreDirty = true;
    }
}
