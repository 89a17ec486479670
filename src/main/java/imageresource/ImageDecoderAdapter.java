/*
 * Adapts Android's ImageDecoder to Glide's ResourceDecoder for animated images: kind 0 takes a
 * ByteBuffer and any other kind an InputStream. handles checks the header with the parsers held in
 * the support object. decode builds an ImageDecoder source and passes it to DecoderSupport.decode
 * with the requested size and options.
 */
package imageresource;

import android.graphics.ImageDecoder;
import android.os.Build;

import decoding.ImageHeaderParser;
import decoding.ImageHeaderParserUtils;

import app.widget.DecoderSupport;


import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.engine.Resource;

public final class ImageDecoderAdapter implements ResourceDecoder {
	public final DecoderSupport decoder;
	public final int kind;

	public ImageDecoderAdapter(DecoderSupport decoder, int kind) {
		this.kind = kind;
		this.decoder = decoder;
	}

	@Override
	public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
		switch (this.kind) {
			case 0:
				ByteBuffer byteBuffer = (ByteBuffer) obj;
				DecoderSupport support = this.decoder;
				// getClass throws NullPointerException here if no support object was given, before
				// any decoding starts.
				support.getClass();
				return DecoderSupport.decode(ImageDecoder.createSource(byteBuffer), width, height, options);
			default:
				InputStream inputStream = (InputStream) obj;
				// The whole stream is read into a ByteBuffer first, and the source is built from
				// that buffer.
				ImageDecoder.Source source = ImageDecoder.createSource(com.bumptech.glide.util.ByteBufferUtil.fromStream(inputStream));
				DecoderSupport streamSupport = this.decoder;
				streamSupport.getClass();
				return DecoderSupport.decode(source, width, height, options);
		}
	}

	// accepts only animated WebP, and animated AVIF from API 31 on
	@Override
	public final boolean handles(Object obj, Options options) throws IOException {
		DecoderSupport support;
		switch (this.kind) {
			case 0:
				ByteBuffer byteBuffer = (ByteBuffer) obj;
				support = this.decoder;
				ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType((List) support.helper, byteBuffer);
				// Any other type, including still images, returns false, so Glide tries its other
				// decoders.
				if (imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
					return true;
				}
				return false;
			default:
				InputStream inputStream = (InputStream) obj;
				support = this.decoder;
				// The stream variant also passes the array pool to the header check.
				ImageHeaderParser.ImageType streamType = ImageHeaderParserUtils.getType((List) support.helper, inputStream, (ArrayPool) support.arrayPool);
				if (streamType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && streamType == ImageHeaderParser.ImageType.ANIMATED_AVIF)) {
					return true;
				}
				return false;
		}
	}
}
