package engine;

import java.util.ArrayList;

/**
 * A column of buttons, each with its best score. Touching an unlocked button stores its id as the
 * mode and its title as the message in the settings, then calls onSelect. Locked buttons are
 * drawn dimmed.
 */
public abstract class MenuScene extends Scene {
    private static final int MARGIN = 6;

    public final ArrayList<MenuButton> buttons = new ArrayList<MenuButton>();
    public final ArrayList<ScoreEntry> scoreEntries = new ArrayList<ScoreEntry>();

    public MenuScene(GameEngine engine) {
        super(engine);
        addScoreEntries(scoreEntries);
        addButtons(buttons);
    }

    public abstract void addButtons(ArrayList<MenuButton> buttons);

    public abstract void addScoreEntries(ArrayList<ScoreEntry> highscores);

    public abstract void onSelect(int id);

    public MenuButton createButton(int id) {
        return new MenuButton(id, getEngine());
    }

    /**
     * A button is locked while the best score of an entry that unlocks it is below the entry's
     * score. A button that no entry unlocks is open from the start.
     */
    public boolean isLocked(MenuButton button) {
        for (ScoreEntry entry : scoreEntries) {
            if (entry.unlocks == button.id && getEngine().getBestScore(entry.mode) < entry.score) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void tick() {
        TouchState touch = getEngine().getRenderer().getTouch();
        if (!touch.isTouched() || touch.getX() < 0 || touch.getX() > getScreenWidth() || touch.getY() < 0) {
            return;
        }
        int index = (int) (touch.getY() * buttons.size() / getScreenHeight());
        if (index >= buttons.size() || isLocked(buttons.get(index))) {
            return;
        }
        MenuButton button = buttons.get(index);
        getEngine().getSettings().setMode(button.id);
        getEngine().getSettings().setMessage(button.titleText);
        onSelect(button.id);
    }

    @Override
    public void draw() {
        Renderer g = getEngine().getRenderer();
        float rowHeight = getScreenHeight() / (float) buttons.size();
        for (int i = 0; i < buttons.size(); i++) {
            MenuButton button = buttons.get(i);
            float top = i * rowHeight;
            g.fillRect(MARGIN, top + MARGIN / 2, getScreenWidth() - MARGIN, top + rowHeight - MARGIN / 2, 0xFF5D4037);
            button.title.draw(3 * MARGIN, top + 2 * MARGIN, 0f, 0f);
            StringBuilder builder = button.best.obtainBuilder(true);
            builder.append("Best: ");
            TextUtil.appendInt(builder, getEngine().getBestScore(button.id));
            button.best.commitText(builder);
            button.best.draw(getScreenWidth() - 3 * MARGIN, top + 2 * MARGIN, 1f, 0f);
            button.description.draw(3 * MARGIN, top + 7 * MARGIN, 0f, 0f);
            if (isLocked(button)) {
                g.fillRect(MARGIN, top + MARGIN / 2, getScreenWidth() - MARGIN, top + rowHeight - MARGIN / 2, 0xB0000000);
            }
        }
    }
}
