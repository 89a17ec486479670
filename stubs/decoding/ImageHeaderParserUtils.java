package decoding;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Stand-in for Glide's ImageHeaderParserUtils, for getType over the header parsers of
 * decoding.ImageHeaderParser: the parsers are asked in turn for an image's type, and the first
 * type not UNKNOWN is given.
 */
public final class ImageHeaderParserUtils {
    /**
     * Glide gives UNKNOWN for a null buffer and rewinds it after each parser; this stub does
     * neither.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        for (ImageHeaderParser parser : parsers) {
            ImageHeaderParser.ImageType type = parser.getType(buffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /** The stream is buffered through the array pool when it cannot mark, and reset after each parser. */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool arrayPool) throws IOException {
        // A null stream throws here, where Glide gives UNKNOWN.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        is.mark(5 * 1024 * 1024);
        for (ImageHeaderParser parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
