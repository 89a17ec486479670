package animation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for the target a GIF frame loader loads a frame into: it keeps the frame until cleared.
 */
public class FrameTarget extends CustomTarget<Bitmap> {
    public Bitmap frame;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Only stores it; Glide's DelayTarget also signals frame ready.
        frame = resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        frame = null;
    }
}
