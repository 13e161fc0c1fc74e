/*
 * A popup text at a fixed screen position that hides itself after life ticks; CatchScene drops
 * hidden ones from its list. A life of 40 hides it on the 40th tick.
 */
package app.potato;

import engine.TextSprite;

public class FloatingText {
    public TextSprite text;
    public float x, y;
    public int life;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public boolean visible = true;

    public FloatingText(TextSprite text, int x, int y, int life) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.life = life;
    }

    public void draw() {
        text.draw(x, y, anchorX, anchorY);
    }

    public void tick() {
        life--;
        if (life <= 0) {
            visible = false;
        }
    }

}
