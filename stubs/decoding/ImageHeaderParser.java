package decoding;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for Glide's image header parser as the bundled library had it: its ImageType also knows
 * animated WebP and animated AVIF, which the served Glide's does not. Types the decoders do not ask
 * about are UNKNOWN to them.
 */
public interface ImageHeaderParser {
    enum ImageType { ANIMATED_WEBP, ANIMATED_AVIF, UNKNOWN }

    ImageType getType(ByteBuffer buffer) throws IOException;

    ImageType getType(InputStream is) throws IOException;
}
