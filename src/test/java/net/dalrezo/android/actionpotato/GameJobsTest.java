package net.dalrezo.android.actionpotato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toolbar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSoundPool;

import app.potato.CatchScene;
import app.potato.FallingItem;
import app.potato.LevelMenuScene;
import app.potato.Pot;
import engine.GameEngine;
import engine.Renderer;
import impl.MainPanelImpl;

/**
 * Each job from MyMainActivity, driven by touches on the game view and the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {
    private ActivityController<MyMainActivity> controller;
    private MyMainActivity activity;
    private GameEngine engine;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MyMainActivity.class).setup();
        activity = controller.get();
        engine = ((MainPanelImpl.GameScreen) activity.screen).engine;
    }

    private void ticks(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(22L * count));
    }

    /** Touches the game view where scene pixel (x, y) is drawn, then lets one tick run. */
    private void touch(float x, float y) {
        Renderer renderer = engine.getRenderer();
        renderer.layoutScene();
        renderer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                renderer.originX + x * renderer.scale, renderer.originY + y * renderer.scale, 0));
        ticks(1);
    }

    /** Touches the menu button at the given row and returns the scene that is then running. */
    private CatchScene pick(int row) {
        touch(240, 53 + 107 * row);
        if (!(engine.getScene() instanceof CatchScene)) {
            return null;
        }
        CatchScene scene = (CatchScene) engine.getScene();
        scene.nextSpawnTick = Integer.MAX_VALUE;
        return scene;
    }

    private void touchLane(CatchScene scene, int lane) {
        touch(scene.toScreenX(scene.laneX(lane)), scene.toScreenY(Pot.POSITION_BOTTOM));
    }

    /** Puts an item where the pot of the lane catches it on the next tick. */
    private void throwAt(CatchScene scene, int lane, int type) {
        FallingItem item = new FallingItem(scene);
        item.type = type;
        item.posX = scene.laneX(lane);
        item.posY = scene.pots.get(lane).posY - 700;
        scene.items.add(item);
    }

    private Bitmap snapshot() {
        Renderer renderer = engine.getRenderer();
        Bitmap bitmap = Bitmap.createBitmap(renderer.getWidth(), renderer.getHeight(), Bitmap.Config.ARGB_8888);
        renderer.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void launchShowsToolbarOverLevelMenuThatRunsWhileResumed() {
        Toolbar toolbar = (Toolbar) ((ViewGroup) engine.getRenderer().getParent()).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
        assertTrue(engine.getRenderer().getTop() >= toolbar.getBottom());
        assertTrue(engine.getScene() instanceof LevelMenuScene);
        Renderer renderer = engine.getRenderer();
        assertEquals(0xFF5D4037, snapshot().getPixel((int) (renderer.originX + 240 * renderer.scale),
                (int) (renderer.originY + 90 * renderer.scale)));

        controller.pause();
        touch(240, 53);
        ticks(10);
        assertTrue(engine.getScene() instanceof LevelMenuScene);
        controller.resume();
        ticks(1);
        assertTrue(engine.getScene() instanceof CatchScene);
    }

    @Test
    public void pickingAnUnlockedLevelStartsItAndALockedOneDoesNothing() {
        assertNull(pick(1));
        assertTrue(engine.getScene() instanceof LevelMenuScene);
        CatchScene scene = pick(0);
        assertEquals(LevelMenuScene.MODE_NORMAL, scene.getMode());
        assertEquals(3, scene.pots.size());
    }

    @Test
    public void jumpingPotsCatchPotatoesAndPoisonAndMissesResetTheCombo() {
        CatchScene scene = pick(0);
        ShadowSoundPool sounds = shadowOf(engine.getSoundPlayer().pool);
        touchLane(scene, 1);
        assertEquals(Pot.STATE_JUMP, scene.pots.get(1).getState());
        assertEquals(Pot.STATE_DEFAULT, scene.pots.get(0).getState());
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_jump));

        throwAt(scene, 1, FallingItem.TYPE_POTATO);
        ticks(1);
        assertEquals(20, scene.getScore());
        assertEquals(1, scene.getCombo());
        assertEquals(1, scene.texts.size());
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_catch));

        FallingItem missed = new FallingItem(scene);
        missed.type = FallingItem.TYPE_POTATO;
        missed.posX = 8000;
        missed.posY = 4000;
        missed.velX = 300;
        scene.items.add(missed);
        ticks(1);
        assertEquals(0, scene.getCombo());
        assertSame(scene.missText, scene.texts.get(1).text);
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_miss));

        throwAt(scene, 1, FallingItem.TYPE_POISON);
        ticks(1);
        assertEquals(Pot.STATE_BLAST_OFF, scene.pots.get(1).getState());
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_ouch));
        ticks(60);
        assertEquals(Pot.STATE_SINK, scene.pots.get(1).getState());
        assertEquals(2, scene.lives);

        touchLane(scene, 0);
        throwAt(scene, 0, FallingItem.TYPE_REVIVE);
        ticks(1);
        assertEquals(Pot.STATE_SHUFFLE_IN, scene.pots.get(1).getState());
        assertEquals(3, scene.lives);
    }

    /** Plays a Normal game that ends with the given score, until the menu is back. */
    private void playNormalTo(int score) {
        CatchScene scene = pick(0);
        scene.addScore(score);
        scene.lives = 1;
        touchLane(scene, 2);
        throwAt(scene, 2, FallingItem.TYPE_POISON);
        ticks(60 + scene.bounceRange);
    }

    /** One line of pixels across the Both button, which stays locked. */
    private int[] lockedButtonLine() {
        Bitmap bitmap = snapshot();
        int[] line = new int[bitmap.getWidth()];
        bitmap.getPixels(line, 0, line.length, 0, (int) (engine.getRenderer().originY + 305 * engine.getRenderer().scale), line.length, 1);
        return line;
    }

    @Test
    public void gameOverKeepsTheBestScoreAndUnlocksHardAtItsScore() {
        int[] firstMenu = lockedButtonLine();
        playNormalTo(1499);
        assertTrue(engine.getScene() instanceof LevelMenuScene);
        assertEquals(1499, engine.getBestScore(LevelMenuScene.MODE_NORMAL));
        assertTrue(java.util.Arrays.equals(firstMenu, lockedButtonLine()));
        assertNull(pick(1));

        playNormalTo(1600);
        playNormalTo(100);
        assertEquals(1600, engine.getBestScore(LevelMenuScene.MODE_NORMAL));
        CatchScene hard = pick(1);
        assertEquals(LevelMenuScene.MODE_HARD, hard.getMode());
        assertEquals("Level: Hard", engine.getSettings().getMessage());
        assertTrue(hard.messageEndTick > hard.getTicks());
        assertEquals(1600, controller.recreate().get().delegate.getPreferences().getInt(GameEngine.KEY_BEST + 1, 0));
    }

    @Test
    public void backPausesALevelWhereResumeContinuesAndQuitReturnsToTheMenu() {
        CatchScene scene = pick(0);
        scene.addScore(30);
        for (int button : new int[] {R.id.resume, R.id.quit}) {
            activity.onBackPressed();
            IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MyPauseActivity.class.getName(), started.intent.getComponent().getClassName());
            controller.pause();
            MyPauseActivity pause = Robolectric.buildActivity(MyPauseActivity.class, started.intent).setup().get();
            pause.findViewById(button).performClick();
            assertTrue(pause.isFinishing());
            shadowOf(activity).receiveResult(started.intent, shadowOf(pause).getResultCode(), null);
            controller.resume();
            ticks(1);
            if (button == R.id.resume) {
                assertSame(scene, engine.getScene());
                assertEquals(30, scene.getScore());
            }
        }
        assertTrue(engine.getScene() instanceof LevelMenuScene);
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void settingsTurnsSoundOffAndOn() {
        Toolbar toolbar = (Toolbar) ((ViewGroup) engine.getRenderer().getParent()).getChildAt(0);
        assertEquals(activity.getString(R.string.settings), toolbar.getMenu().getItem(0).getTitle());
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPreferenceActivity.class.getName(), settings.getComponent().getClassName());
        ShadowSoundPool sounds = shadowOf(engine.getSoundPlayer().pool);
        CatchScene scene = pick(0);
        for (boolean on : new boolean[] {false, true}) {
            CheckBox sound = Robolectric.buildActivity(MyPreferenceActivity.class, settings).setup().get().findViewById(R.id.sound);
            assertEquals(!on, sound.isChecked());
            sound.performClick();
            assertEquals(on, Robolectric.buildActivity(MyPreferenceActivity.class, settings).setup().get()
                    .<CheckBox>findViewById(R.id.sound).isChecked());
            sounds.clearPlayed();
            ticks(40);
            touchLane(scene, 0);
            assertEquals(on, sounds.wasResourcePlayed(R.raw.sound_jump));
        }
    }
}
