/*
 * Runs a three-lane catching game: thrown items fly across an internal field 8192 units wide,
 * mapped onto the 480×320 screen, and a touch in the lower half of a lane makes that lane's pot
 * jump to catch them. Each tick, update gathers touches into catchMask, moves the pots through
 * their states and checks for catches, moves and removes items, spawns new ones on a schedule that
 * tightens with difficulty, and ages the popup texts. A poisoned pot that sinks costs a life and a
 * revive item restores one. At zero lives the scene switches to game over.
 */
package app.potato;

import java.util.ArrayList;

import engine.GameEngine;
import engine.IntValue;
import engine.MathUtil;
import engine.Renderer;
import engine.TextSprite;
import engine.TouchState;

public class CatchScene extends BaseGameScene {
    /**
     * Distance between lane centres; 2048 internal units are 120 screen pixels.
     */
    private static final int LANE_WIDTH = 2048;
    private static final int LANE_COUNT = 3;

    /**
     * Starts equal to the lane count, and revive items spawn only while lives are below it.
     */
    public int lives = 3;
    public IntValue combo = new IntValue();
    public final TextSprite[] digitTexts = new TextSprite[3];
    public ArrayList<Pot> pots = new ArrayList<Pot>();
    public ArrayList<FallingItem> items = new ArrayList<FallingItem>();
    public ArrayList<FloatingText> texts = new ArrayList<FloatingText>();
    public TextSprite missText;
    /**
     * The first item spawns at tick 100, about 2.2 s at 22 ms per tick.
     */
    public int nextSpawnTick = 100;
    public boolean showHint = true;
    /**
     * Bit i is set when lane i was touched this tick; update clears it before reading input.
     */
    public int catchMask;

    /**
     * The text sprites must exist before setupScene, which may show a mode message. setBounceRange
     * turns 1500 ms into 68 ticks at 22 ms per tick.
     */
    public CatchScene(GameEngine context) {
        super(context);
        createScoreText(24, 0xFFFFFFFF, 0xFF000000, 2);
        createMessageText(24, 0xFFFFFF00, 0xFF000000, 2);
        setBounceRange(1500);
        setupScene();
    }

    @Override
    public void update() {
        catchMask = 0;
        processInput();

        // Pots
        for (int i = 0; i < pots.size(); i++) {
            Pot pot = pots.get(i);
            if (pot.getState() == Pot.STATE_SINK) {
                continue;
            }
            // Start jumping when the pot's lane was touched
            if (pot.getState() == Pot.STATE_DEFAULT) {
                if ((catchMask & (1 << i)) != 0) {
                    pot.setState(Pot.STATE_JUMP);
                    // With gravity of 14 per tick, the pot rises for 18 ticks by 2358 units to
                    // about y 4195, and it lands after 37 ticks.
                    pot.velY = -250; // Initial jump
                    getAudio().play(3);
                    // Hide hint once used
                    showHint = false;
                }
            }
            // Apply gravity when jumped
            if (pot.getState() == Pot.STATE_JUMP) {
                pot.posY += pot.velY;
                pot.velY += 14;
                // Landing is handled before the catch check, so items can still be caught on the
                // tick the pot lands.
                if (pot.posY > Pot.POSITION_BOTTOM) {
                    pot.setState(Pot.STATE_DEFAULT);
                    pot.posY = Pot.POSITION_BOTTOM;
                    pot.velY = 0;
                }
                // Check if collides with items
                for (int j = 0; j < items.size(); j++) {
                    FallingItem item = items.get(j);
                    int potCenterX = laneX(i);
                    // The catch box sits 500 units above the pot base, where drawScene draws the
                    // raised pot, and reaches 1000 units each way.
                    int potCenterY = pot.posY - 500;
                    int diffX = Math.abs(potCenterX - item.posX);
                    int diffY = Math.abs(potCenterY - item.posY);
                    if (diffX < 1000 && diffY < 1000) {
                        if (item.type == FallingItem.TYPE_POTATO) {
                            setCombo(getCombo() + 1);
                            int scoreGain = calcPoints(i, item);
                            // From the 5th combo on, 10% bonus per combo beyond the 4th
                            if (getCombo() >= 5) {
                                // Integer math: 40 points become 40*11/10 = 44 at combo 5 and
                                // 40*16/10 = 64 at combo 10.
                                scoreGain = scoreGain * (getCombo() + 10 - 4) / 10;
                            }
                            addScore(scoreGain);
                            String scoreText = "+" + scoreGain + "pts.";
                            if (getCombo() >= 5) {
                                scoreText += " (" + getCombo() + " combos)";
                            }
                            texts.add(new FloatingText(createPopupText(scoreText),
                                    toScreenX(laneX(i)) + 16 + 64,
                                    160, 40));
                            getAudio().play(1);
                        } else if (item.type == FallingItem.TYPE_REVIVE) {
                            getAudio().play(1);
                            for (int k = 0; k < LANE_COUNT; k++) {
                                Pot anotherPot = pots.get(k);
                                if (anotherPot.getState() == Pot.STATE_SINK) {
                                    anotherPot.setState(Pot.STATE_SHUFFLE_IN);
                                    // Revives only the first sunk pot by index, which flies in
                                    // from where the catching pot is. If no pot is sunk, the item
                                    // is used up with no effect.
                                    anotherPot.startX = laneX(i);
                                    anotherPot.startY = pot.posY;
                                    anotherPot.posY = Pot.POSITION_BOTTOM;
                                    lives += 1;
                                    break;
                                }
                            }
                        } else if (item.type == FallingItem.TYPE_POISON) {
                            // The pot first rises at -100 per tick and then falls. The life is
                            // lost only when it passes y 9192.
                            pot.setState(Pot.STATE_BLAST_OFF);
                            pot.velY = -100;
                            texts.add(new FloatingText(createPopupText("OUCH!"),
                                    toScreenX(laneX(i)) + 16 + 64,
                                    176, 50));
                            getAudio().play(0);
                        }
                        // Stepping the index back after a removal keeps the next element from
                        // being skipped; the item and text loops below do the same.
                        items.remove(j);
                        j--;
                    }
                }
            }
            // Once shuffled in, wait a bit, then return to default
            if (pot.getState() == Pot.STATE_SHUFFLE_IN) {
                // TICKS_SHUFFLE (20) is also the span drawScene uses to interpolate the fly-in.
                if (pot.getStateTicks() >= Pot.TICKS_SHUFFLE) {
                    pot.setState(Pot.STATE_DEFAULT);
                }
            }
            if (pot.getState() == Pot.STATE_BLAST_OFF) {
                pot.posY += pot.velY;
                pot.velY += 14;
                if (pot.posY > 9192) {
                    pot.setState(Pot.STATE_SINK);
                    lives--;
                    if (lives <= 0) {
                        setState(STATE_GAME_OVER);
                    }
                }
            }
        }
        // Items
        for (int i = 0; i < items.size(); i++) {
            FallingItem item = items.get(i);
            item.posX += item.velX;
            item.posY += item.velY;
            item.velY += 6;
            // Clean up when leaving the field or falling below it
            if ((item.velX < 0 && item.posX < 0) || (item.velX > 0 && item.posX > 8192) || item.posY > 8692) {
                if (item.type == FallingItem.TYPE_POTATO) {
                    setCombo(0);
                    getAudio().play(2);
                    // MISS is clamped to screen x 32..448 and y at most 288, so it stays visible
                    // after the item has left the screen.
                    FloatingText text = new FloatingText(missText,
                            Math.min(Math.max(toScreenX(item.posX), 32), 448),
                            Math.min(toScreenY(item.posY), 288), 50);
                    texts.add(text);
                }
                items.remove(i);
                i--;
            }
        }
        {
            int ticks = getTicks();
            if (ticks >= nextSpawnTick) {
                // Difficulty grows with elapsed ticks and is scaled per mode. It then drives the
                // ramps for the spawn gap, the poison chance and the revive chance.
                int difficulty = scaleByMode(ticks);
                nextSpawnTick = ticks + 10 + MathUtil.ramp(100, 700, difficulty);
                FallingItem item = new FallingItem(this);
                // Some chance of being poison potato
                item.type = MathUtil.randomInt(100) > MathUtil.ramp(100, 2200, difficulty) + 10
                        ? FallingItem.TYPE_POISON : FallingItem.TYPE_POTATO;
                // A revive replaces the chosen type, and only while a pot is lost.
                if (lives < LANE_COUNT && MathUtil.randomInt(1000) < MathUtil.ramp(200, 2000, difficulty)) {
                    item.type = FallingItem.TYPE_REVIVE;
                }
                // Items spawn 100 units right of the field and move up and to the left. In the
                // both mode, half of them are mirrored to x -100 and move right.
                item.posX = 8292;
                item.posY = MathUtil.randomRange(2048, 4608);
                item.velY = -MathUtil.randomRange(95, 105);
                item.velX = -MathUtil.randomRange(145, 155);
                if (getMode() == LevelMenuScene.MODE_BOTH) {
                    if (MathUtil.randomInt(2) == 0) {
                        item.posX = 8192 - item.posX;
                        item.velX = -item.velX;
                    }
                }
                items.add(item);
            }
        }

        // Floating texts
        for (int i = 0; i < texts.size(); i++) {
            FloatingText ft = texts.get(i);
            // A text is ticked only while it is visible and is removed in the same pass once it is
            // hidden.
            if (ft.visible) {
                ft.tick();
            }
            if (!ft.visible) {
                texts.remove(i);
                i--;
            }
        }
    }

    public void processInput() {
        TouchState input = getGraphics().getTouch();
        if (input.isTouched()) {
            handleTouch(input);
        }
    }

    /**
     * At tick 100 this gives 100 in normal, 1775 in hard and 150 in both. Hard starts far along
     * the normal curve and climbs twice as fast.
     */
    public int scaleByMode(int difficulty) {
        switch (getMode()) {
        case LevelMenuScene.MODE_HARD:
            return difficulty * 2 + 1575;
        case LevelMenuScene.MODE_BOTH:
            return difficulty * 3 / 2;
        }
        return difficulty;
    }

    public TextSprite createPopupText(String s) {
        TextSprite text = getEngine().createText(getGraphics());
        text.setup(0xFFFFFF00, 24.0f, 0, 256.0f, 32.0f);
        text.setShadow(0xFF000000, 2.0f, 2.0f);
        text.setText(s);
        return text;
    }

    public final void handleTouch(TouchState touch) {
        float tx = touch.getX();
        float ty = touch.getY();
        // Offsets the touch x so lane borders fall on multiples of 120 pixels. In normal mode lane
        // 0 covers x 0..119. In the both mode it covers x 60..179, and any x below 60 gives -1,
        // which is rejected.
        int lane = (int) ((tx + toScreenX(LANE_WIDTH + (-laneX(0) + 1024))) / toScreenX(LANE_WIDTH)) - 1;
        if (lane >= 0 && lane < LANE_COUNT) {
            // Only touches in the lower half of the 320-pixel screen count.
            if (ty > 160) {
                catchMask |= (1 << lane);
            }
        }
    }

    public final void drawScene() {
        Renderer g = getGraphics();
        int ticks = getTicks();

        // Image 7 is drawn first at the top-left corner, beneath everything else.
        g.drawImage(7, 0, 0, 0, 0);
        for (int i = 0; i < LANE_COUNT; i++) {
            Pot pot = pots.get(i);
            int state = pot.getState();
            int laneX = laneX(i);

            // Blasted pots flicker
            if (state == Pot.STATE_BLAST_OFF) {
                // A blasted pot swaps between the raised and resting sprites every 4 ticks.
                if ((ticks / 4) % 2 != 0) {
                    state = Pot.STATE_JUMP;
                } else {
                    state = Pot.STATE_DEFAULT;
                }
            }

            switch (state) {
            case Pot.STATE_DEFAULT:
                drawSprite(2, laneX, pot.posY);
                break;
            case Pot.STATE_JUMP:
                // Falls through, so a jumping pot draws both its shadow and the raised sprite, 500
                // units above posY like the catch box.
                drawSprite(8, laneX - 80, 7433); // shadow
            case Pot.STATE_BLAST_OFF:
                drawSprite(getMode() == LevelMenuScene.MODE_BOTH ? 4 : 3, laneX, pot.posY - 500);
                break;
            case Pot.STATE_SHUFFLE_IN:
                // ratio runs from 0 to 1 over 20 ticks, moving the pot from the catcher's spot to
                // this lane's bottom while its scale grows from 0.3 to 1.0; at tick 10 the scale
                // is 0.65.
                float ratio = pot.getStateTicks() / (float) Pot.TICKS_SHUFFLE;
                float x = pot.startX * (1f - ratio) + laneX * ratio;
                float y = pot.startY * (1f - ratio) + pot.posY * ratio;

                float scale = 0.3f + 0.7f * ratio;
                g.drawImageScaled(2, toScreenX((int) x), toScreenY((int) y), 0.5f, 0.5f, scale, scale);
                break;
            case Pot.STATE_SINK:
                break;
            }
            // The hint shows for 25 ticks and hides for 25 until the first jump clears showHint.
            if (showHint) {
                if ((ticks / 25) % 2 == 0) {
                    drawSprite(10, laneX, Pot.POSITION_BOTTOM);
                }
            }
        }
        if (getMode() == LevelMenuScene.MODE_NORMAL) {
            if (showHint) {
                g.drawImage(9, 4, 176, 0, 0.5f);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            FallingItem item = items.get(i);
            // Unlisted types keep the potato sprite.
            int baseSprite = 5;
            switch (item.type) {
            case FallingItem.TYPE_POTATO:
                baseSprite = 5;
                break;
            case FallingItem.TYPE_POISON:
                baseSprite = 6;
                break;
            case FallingItem.TYPE_REVIVE:
                baseSprite = 1;
            }
            drawSprite(baseSprite, item.posX, item.posY);
        }
        for (int i = 0; i < texts.size(); i++) {
            FloatingText ft = texts.get(i);
            if (ft.visible)
                ft.draw();
        }
    }

    /**
     * The score, the message and the game-over image are drawn after the field, on top of it.
     */
    @Override
    public void draw() {
        drawScene();
        drawScore(12, 12);
        drawMessage(getScreenHeight() / 2);
        drawGameOver(200);
    }

    @Override
    public void setupScene() {
        super.setupScene();
        GameEngine context = getEngine();
        context.configureView(-27, 25);
        // Modes other than normal show the settings message for 120 ticks, 2.64 s at 22 ms.
        if (getMode() != LevelMenuScene.MODE_NORMAL) {
            showMessage(context.getSettings().getMessage(), 8 * 15);
        }

        // Create miss marker
        missText = context.createText(getGraphics());
        missText.setup(0xFFFFFF00, 20, 1, 8 * 8, 32);
        missText.setText("MISS");

        // One pot per lane; update and drawScene index the pots 0 to 2 by lane.
        for (int i = 0; i < LANE_COUNT; i++) {
            pots.add(new Pot(this, i));
        }

        setState(STATE_RUNNING);
    }

    /**
     * Integer scaling from 0..8192 to 0..480; 1024 maps to 60.
     */
    public int toScreenX(int internalX) {
        return internalX * 480 / 8192;
    }

    /**
     * 8192 maps to 320, so the pot rest height 6553 lands at y 255.
     */
    public int toScreenY(int internalY) {
        return internalY * 320 / 8192;
    }

    /**
     * Lanes 0, 1 and 2 give 10, 20 and 40 points. In the both mode, an item moving right counts
     * lanes from the right, so lane 0 gives 40.
     */
    public int calcPoints(int i, FallingItem item) {
        // pt x1 / x2 / x4 / x8 / ...
        return 10 * (1 << (getMode() == LevelMenuScene.MODE_BOTH && item.velX >= 0 ? LANE_COUNT - 1 - i : i));
    }

    /**
     * Normal lanes centre at 1024, 3072 and 5120; the both mode moves them to 2048, 4096 and 6144.
     */
    public int laneX(int i) {
        if (getMode() == LevelMenuScene.MODE_BOTH) {
            return LANE_WIDTH * i + 2048;
        }
        return LANE_WIDTH * i + 1024;
    }

    public final int getCombo() {
        return combo.get();
    }

    public void drawSprite(int spriteId, int internalX, int internalY) {
        getGraphics().drawImage(spriteId, toScreenX(internalX), toScreenY(internalY), 0.5f, 0.5f);
    }

    public final void setCombo(int newValue) {
        combo.set(newValue);
    }

    /**
     * The bounce range and every tick-count timing above assume 22 ms per tick.
     */
    @Override
    public float getTickMillis() {
        return 22.0f;
    }

    @Override
    public void tick() {
        advanceTick();
    }
}
