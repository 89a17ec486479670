/*
 * Wraps a drawable as a Glide resource: kind 0 holds a plain drawable, and any other kind holds an
 * animated FrameDrawable whose frame loader and decoder are reached through its state. prepare
 * readies the first frame or bitmap for drawing, and getSize estimates the bytes held for Glide's
 * cache accounting. getResourceClass names the wrapped class. recycle stops the animation and
 * hands its bitmaps and buffers back to Glide's pools.
 */
package imageresource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import animation.FrameDrawable;
import animation.FrameLoader;
import animation.FrameTarget;

import app.widget.DecoderSupport;

import com.bumptech.glide.RequestManager;

import framedecode.FrameDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableResourceWrapper extends BaseDrawableResource {
	public final int kind;

	public DrawableResourceWrapper(Drawable drawable, int kind) {
		super(drawable);
		this.kind = kind;
	}

	@Override
	public final void prepare() {
		Bitmap bitmap;
		switch (this.kind) {
			case 1:
				((FrameDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
				break;
			default:
				// Kinds other than 1 accept a bitmap drawable or a frame drawable and skip any
				// other drawable type.
				Drawable drawable = this.drawable;
				if (drawable instanceof BitmapDrawable) {
					bitmap = ((BitmapDrawable) drawable).getBitmap();
				} else if (!(drawable instanceof FrameDrawable)) {
					return;
				} else {
					bitmap = ((FrameDrawable) drawable).state.frameLoader.firstFrame;
				}
				bitmap.prepareToDraw();
				break;
		}
	}

	@Override
	public final int getSize() {
		int size;
		switch (this.kind) {
			case 0:
				Drawable drawable = this.drawable;
				// This counts four bytes per pixel, so a 100 by 50 drawable counts 20000; max
				// keeps the size at least 1 for drawables without a positive intrinsic area.
				size = Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
				break;
			default:
				FrameLoader loader = ((FrameDrawable) this.drawable).state.frameLoader;
				FrameDecoder frameDecoder = (FrameDecoder) loader.decoder;
				// Sums the frame bitmap size, the pixel array at four bytes per int, the remaining
				// input data and the block buffer.
				size = loader.frameSize + frameDecoder.pixels.length * 4 + frameDecoder.data.limit() + frameDecoder.block.length;
				break;
		}
		return size;
	}

	@Override
	public final Class getResourceClass() {
        return switch (this.kind) {
            case 0 -> this.drawable.getClass();
            default -> FrameDrawable.class;
        };
    }

	@Override
	public final void recycle() {
		switch (this.kind) {
			case 0:
				// A plain drawable owns nothing to release.
				break;
			default:
				FrameDrawable frameDrawable = (FrameDrawable) this.drawable;
				// The animation is stopped and its callbacks dropped before the first frame goes
				// back to the bitmap pool and the pending frame loads are cleared.
				frameDrawable.stop();
				frameDrawable.recycled = true;
				FrameLoader loader = frameDrawable.state.frameLoader;
				loader.callbacks.clear();
				Bitmap bitmap = loader.firstFrame;
				if (bitmap != null) {
					loader.bitmapPool.put(bitmap);
					loader.firstFrame = null;
				}
				loader.running = false;
				FrameTarget currentTarget = loader.current;
				RequestManager requestManager = loader.requestManager;
				// Each of the current, next and pending targets is cleared through the request
				// manager and then set to null.
				if (currentTarget != null) {
					requestManager.clear(currentTarget);
					loader.current = null;
				}
				FrameTarget nextTarget = loader.next;
				if (nextTarget != null) {
					requestManager.clear(nextTarget);
					loader.next = null;
				}
				FrameTarget pendingTarget = loader.pending;
				if (pendingTarget != null) {
					requestManager.clear(pendingTarget);
					loader.pending = null;
				}
				FrameDecoder frameDecoder = (FrameDecoder) loader.decoder;
				frameDecoder.header = null;
				byte[] block = frameDecoder.block;
				DecoderSupport support = frameDecoder.support;
				// Byte and int buffers go to the array pool only when a pool exists; the previous
				// frame bitmap goes to the bitmap pool.
				if (block != null) {
					ArrayPool blockPool = (ArrayPool) support.arrayPool;
					if (blockPool != null) {
						blockPool.put(block);
					}
				}
				int[] pixels = frameDecoder.pixels;
				if (pixels != null) {
					ArrayPool pixelPool = (ArrayPool) support.arrayPool;
					if (pixelPool != null) {
						pixelPool.put(pixels);
					}
				}
				Bitmap previousImage = frameDecoder.previousImage;
				if (previousImage != null) {
					((BitmapPool) support.helper).put(previousImage);
				}
				frameDecoder.previousImage = null;
				frameDecoder.data = null;
				frameDecoder.lastFrame = null;
				byte[] workBuffer = frameDecoder.workBuffer;
				if (workBuffer != null) {
					ArrayPool workPool = (ArrayPool) support.arrayPool;
					if (workPool != null) {
						workPool.put(workBuffer);
					}
				}
				loader.cleared = true;
				break;
		}
	}
}
