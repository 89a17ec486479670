package app.widget;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import imageresource.DrawableResourceWrapper;

import java.io.IOException;

/**
 * Stand-in for the merged decoder helper. For the animated-image decoder, helper is
 * its list of header parsers and decode() decodes through ImageDecoder; for a GIF frame decoder,
 * helper is its bitmap pool. In both, arrayPool is the array pool (may be null).
 */
public final class DecoderSupport {
    public final Object helper;
    public final Object arrayPool;

    public DecoderSupport(Object helper, Object arrayPool) {
        this.helper = helper;
        this.arrayPool = arrayPool;
    }

    /** Decodes the source scaled to width x height (its own size unless both are positive). */
    public static Resource decode(ImageDecoder.Source source, final int width, final int height, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, (decoder, info, src) -> {
            if (width > 0 && height > 0) {
                decoder.setTargetSize(width, height);
            }
        });
        return new DrawableResourceWrapper(drawable, 0);
    }
}
