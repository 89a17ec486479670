package imageresource;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * Stand-in for Glide's DrawableResource as the bundled library had it: its initialize() is called
 * prepare().
 */
public abstract class BaseDrawableResource extends DrawableResource {
    public BaseDrawableResource(Drawable drawable) {
        super(drawable);
    }

    public abstract void prepare();

    @Override
    public void initialize() {
        prepare();
    }
}
