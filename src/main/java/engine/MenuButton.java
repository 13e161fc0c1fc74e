package engine;

/**
 * One button of a MenuScene: its id, title, description and best score line.
 */
public class MenuButton {
    public final int id;
    public final TextSprite title;
    public final TextSprite description;
    public final TextSprite best;
    public String titleText;

    public MenuButton(int id, GameEngine engine) {
        this.id = id;
        title = engine.createText(engine.getRenderer());
        title.setup(0xFFFFFFFF, 20, 0, 300, 24);
        description = engine.createText(engine.getRenderer());
        description.setup(0xFFE0E0E0, 13, 0, 440, 16);
        best = engine.createText(engine.getRenderer());
        best.setup(0xFFFFEB3B, 16, 0, 120, 24);
    }

    public void setTitle(String title) {
        titleText = title;
        this.title.setText(title);
    }

    public void setDescription(String description) {
        this.description.setText(description);
    }
}
