package engine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import net.dalrezo.android.actionpotato.R;

/**
 * The game's View. It draws the current scene scaled to fit the view, and maps touches back into
 * scene pixels. Image ids are indexes into the images array resource.
 */
public class Renderer extends View {
    public final Bitmap[] images;
    public final TouchState touch = new TouchState();
    Scene scene;
    Canvas canvas;
    boolean autoClear = true;
    int offsetX;
    int offsetY;
    public float scale = 1f;
    public float originX;
    public float originY;
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint fillPaint = new Paint();
    private final RectF rect = new RectF();

    public Renderer(Context context) {
        super(context);
        TypedArray ids = getResources().obtainTypedArray(R.array.images);
        images = new Bitmap[ids.length()];
        for (int i = 0; i < images.length; i++) {
            images[i] = BitmapFactory.decodeResource(getResources(), ids.getResourceId(i, 0));
        }
        ids.recycle();
    }

    /**
     * Whether the view is cleared to black before each frame. A scene that paints its whole area
     * turns it off.
     */
    public void setAutoClear(boolean autoClear) {
        this.autoClear = autoClear;
    }

    public TouchState getTouch() {
        return touch;
    }

    public void drawImage(int id, float x, float y, float anchorX, float anchorY) {
        drawImageScaled(id, x, y, anchorX, anchorY, 1f, 1f);
    }

    /**
     * The anchor is the point of the image, as a fraction of its width and height, that lands on
     * (x, y).
     */
    public void drawImageScaled(int id, float x, float y, float anchorX, float anchorY, float scaleX, float scaleY) {
        Bitmap image = images[id];
        float left = x - image.getWidth() * scaleX * anchorX;
        float top = y - image.getHeight() * scaleY * anchorY;
        rect.set(left, top, left + image.getWidth() * scaleX, top + image.getHeight() * scaleY);
        canvas.drawBitmap(image, null, rect, imagePaint);
    }

    public void fillRect(float left, float top, float right, float bottom, int color) {
        fillPaint.setColor(color);
        canvas.drawRect(left, top, right, bottom, fillPaint);
    }

    /**
     * Fits the scene into the view, centred, then moves it by the configured offset as far as the
     * room around it allows, so that none of the scene is cut off.
     */
    public void layoutScene() {
        scale = Math.min(getWidth() / (float) scene.getScreenWidth(), getHeight() / (float) scene.getScreenHeight());
        originX = place(getWidth() - scene.getScreenWidth() * scale, offsetX);
        originY = place(getHeight() - scene.getScreenHeight() * scale, offsetY);
    }

    private float place(float room, int offset) {
        return Math.max(0f, Math.min(room, room / 2 + offset * scale));
    }

    @Override
    protected void onDraw(Canvas c) {
        if (scene == null) {
            return;
        }
        layoutScene();
        if (autoClear) {
            c.drawColor(Color.BLACK);
        }
        c.save();
        c.translate(originX, originY);
        c.scale(scale, scale);
        c.clipRect(0, 0, scene.getScreenWidth(), scene.getScreenHeight());
        canvas = c;
        scene.draw();
        c.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (scene != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
            layoutScene();
            int i = event.getActionIndex();
            touch.x = (event.getX(i) - originX) / scale;
            touch.y = (event.getY(i) - originY) / scale;
            touch.touched = true;
        }
        return true;
    }
}
