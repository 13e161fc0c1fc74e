package engine;

import android.graphics.Paint;

/**
 * Text in a box of width x height scene pixels, drawn with an optional shadow. Text wider than the
 * box wraps at spaces onto further lines below the first.
 */
public class TextSprite {
    private final Renderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder builder = new StringBuilder();
    private String text = "";
    private int color;
    private int align;
    private float width;
    private float height;
    private int shadowColor;
    private float shadowX;
    private float shadowY;

    public TextSprite(Renderer renderer) {
        this.renderer = renderer;
    }

    /**
     * align is 0 for left and 1 for centre.
     */
    public void setup(int color, float size, int align, float width, float height) {
        this.color = color;
        this.align = align;
        this.width = width;
        this.height = height;
        paint.setTextSize(size);
        paint.setTextAlign(align == 1 ? Paint.Align.CENTER : Paint.Align.LEFT);
    }

    public void setShadow(int color, float dx, float dy) {
        shadowColor = color;
        shadowX = dx;
        shadowY = dy;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The sprite's own builder, for text that changes often. commitText then shows it.
     */
    public StringBuilder obtainBuilder(boolean clear) {
        if (clear) {
            builder.setLength(0);
        }
        return builder;
    }

    public void commitText(StringBuilder builder) {
        text = builder.toString();
    }

    /**
     * The anchor is the point of the box, as a fraction of its width and height, that lands on
     * (x, y).
     */
    public void draw(float x, float y, float anchorX, float anchorY) {
        float left = x - width * anchorX + (align == 1 ? width / 2 : 0);
        float baseline = y - height * anchorY + (height - paint.ascent() - paint.descent()) / 2;
        int start = 0;
        while (start < text.length()) {
            int end = start + Math.max(1, paint.breakText(text, start, text.length(), true, width, null));
            int space = text.lastIndexOf(' ', end);
            if (end < text.length() && space > start) {
                end = space;
            }
            if (shadowColor != 0) {
                paint.setColor(shadowColor);
                renderer.canvas.drawText(text, start, end, left + shadowX, baseline + shadowY, paint);
            }
            paint.setColor(color);
            renderer.canvas.drawText(text, start, end, left, baseline, paint);
            start = end < text.length() && text.charAt(end) == ' ' ? end + 1 : end;
            baseline += paint.getFontSpacing();
        }
    }
}
