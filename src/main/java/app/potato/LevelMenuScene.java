/*
 * Builds the level menu: three buttons whose ids are the mode constants that CatchScene compares
 * against, plus two score entries. Choosing any button replaces the current scene with a new
 * CatchScene.
 */
package app.potato;

import java.util.ArrayList;

import engine.GameEngine;
import engine.MenuButton;
import engine.MenuScene;
import engine.ScoreEntry;

public class LevelMenuScene extends MenuScene {
    /**
     * These values serve as button ids and as the mode that the scene's constructor reads from the
     * engine settings.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_HARD = 2;
    public static final int MODE_BOTH = 3;

    public LevelMenuScene(GameEngine engine) {
        super(engine);
    }

    @Override
    public void addScoreEntries(ArrayList<ScoreEntry> highscores) {
        highscores.add(new ScoreEntry(MODE_NORMAL, 1500, MODE_HARD));
        highscores.add(new ScoreEntry(MODE_HARD, 1200, MODE_BOTH));
    }

    @Override
    public void addButtons(ArrayList<MenuButton> buttons) {
        MenuButton normal = createButton(MODE_NORMAL);
        normal.setTitle("Level: Normal");
        normal.setDescription("Touch pots to jump and catch potatoes thrown " +
                "from the right side. More right pot " +
                "earns more score.");
        buttons.add(normal);

        MenuButton hard = createButton(MODE_HARD);
        hard.setTitle("Level: Hard");
        hard.setDescription("Similar to the Level-Normal, " +
                "but hard from the beginning.");
        buttons.add(hard);

        MenuButton both = createButton(MODE_BOTH);
        both.setTitle("Level: Both");
        both.setDescription("Potatoes come from the both sides! " +
                "Pot near the thrown side earns more scores.");
        buttons.add(both);
    }

    /**
     * The id is not passed on; the new scene reads its mode from the engine settings.
     */
    @Override
    public void onSelect(int id) {
        GameEngine engine = getEngine();
        engine.setScene(new CatchScene(engine));
    }

}
