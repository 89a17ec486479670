package animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's GIF drawable: it draws its frame loader's first frame (state.frameLoader),
 * listens for frames while in the loader's callbacks, and is marked recycled once its resource is.
 */
public class FrameDrawable extends Drawable {
    public final State state;
    public boolean recycled;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FrameDrawable(FrameLoader frameLoader) {
        this.state = new State(frameLoader);
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    /** Stops listening for frames. */
    public void stop() {
        // Never stops the loader when no callback remains, unlike Glide's unsubscribe.
        state.frameLoader.callbacks.remove(this);
    }

    @Override
    public void draw(Canvas canvas) {
        // Always draws the first frame, where Glide's GifDrawable draws the loader's current
        // frame.
        Bitmap frame = state.frameLoader.firstFrame;
        if (!recycled && frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
