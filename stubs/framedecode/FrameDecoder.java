package framedecode;

import android.graphics.Bitmap;

import app.widget.DecoderSupport;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

/**
 * Stand-in for Glide's GIF decoder: its header and data, its block, work buffer and pixel arrays,
 * the previous image and last frame, and the support (bitmap and array pools) they come from.
 */
public class FrameDecoder {
    public final DecoderSupport support;
    public GifHeader header;
    public ByteBuffer data;
    public byte[] block;
    public byte[] workBuffer;
    public int[] pixels;
    public Bitmap previousImage;
    public Object lastFrame;

    public FrameDecoder(DecoderSupport support) {
        this.support = support;
    }
}
