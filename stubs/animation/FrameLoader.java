package animation;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;

/**
 * Stand-in for Glide's GIF frame loader: the decoder (a FrameDecoder), the first frame and its size
 * in bytes, the pool frames go back to, the request manager and targets (current, next, pending) of
 * the frames being loaded, and the drawables listening for frames (callbacks).
 */
public class FrameLoader {
    public final ArrayList callbacks = new ArrayList();
    public final Object decoder;
    public final BitmapPool bitmapPool;
    public final RequestManager requestManager;
    public final int frameSize;
    public Bitmap firstFrame;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pending;
    public boolean running;
    public boolean cleared;

    /**
     * Only stores its arguments; Glide's GifFrameLoader also builds its frame request and
     * transformation here.
     */
    public FrameLoader(RequestManager requestManager, Object decoder, BitmapPool bitmapPool, Bitmap firstFrame) {
        this.requestManager = requestManager;
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
        this.firstFrame = firstFrame;
        this.frameSize = Util.getBitmapByteSize(firstFrame);
    }
}
