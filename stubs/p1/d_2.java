// Stand-in for androidx's CircularProgressDrawable (R8-renamed): an arc that turns while started.
package p1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class d_2 extends Drawable implements Animatable {
    public final c a = new c();
    public boolean running;
    public float rotation;

    public d_2(Context context) {
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        a.b.setColor(a.s);
        // The arc is always 270 degrees and turns 6 degrees each frame, while androidx grows and
        // shrinks it with a ValueAnimator and sizes it from the context's density.
        canvas.drawArc(r.exactCenterX() - a.q, r.exactCenterY() - a.q, r.exactCenterX() + a.q, r.exactCenterY() + a.q,
                rotation, 270, false, a.b);
        if (running) {
            rotation = (rotation + 6) % 360;
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        a.b.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        a.b.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
