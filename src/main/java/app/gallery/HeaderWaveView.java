/*
 * Draws a fixed header decoration in onDraw from the pixel size passed to the constructor rather
 * than from the measured size. The constructor precomputes a stroke width, two corner effects and
 * two gradients. onDraw reuses one Paint and one Path for three shapes and resets them between
 * shapes, so one shape's shader or corner effect does not leak into the next.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.widget.RelativeLayout;

/**
 * Decorative header background. Draws a tab-shaped panel filled with a grey
 * gradient, a thick white horizontal rule and a small bookmark-shaped accent
 * filled with a gradient ending in the given colour, all at fixed percentage
 * coordinates of the given width/height.
 */
public final class HeaderWaveView extends RelativeLayout {

    public final int width;
    public final int height;
    public final int strokeWidth;
    public final Paint paint;
    public final Path path;
    public final CornerPathEffect wideCorner;
    public final CornerPathEffect narrowCorner;
    public final LinearGradient topGradient;
    public final LinearGradient bottomGradient;

    public HeaderWaveView(Context context, int widthPx, int heightPx, String accentColor) {
        super(context);
        // A layout skips onDraw unless told otherwise, and this view draws itself.
        setWillNotDraw(false);
        this.width = widthPx;
        this.height = heightPx;
        // One thirtieth of the width, e.g. 30 px at 900 px width; the corner radii (60 and 30) and
        // the white rule's thickness (60) derive from it.
        this.strokeWidth = widthPx / 30;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.wideCorner = new CornerPathEffect(strokeWidth * 2);
        this.narrowCorner = new CornerPathEffect(strokeWidth);
        // Runs top to bottom over the full height; the colour changes over the first 49%, and
        // CLAMP holds the end colour below that.
        this.topGradient = new LinearGradient(0, 0, 0, heightPx,
                new int[]{Color.LTGRAY, Color.parseColor("#e9e9e9")},
                new float[]{0f, 0.49f}, Shader.TileMode.CLAMP);
        // Starts a quarter of the way down. accentColor is hex without '#', and Color.parseColor
        // throws IllegalArgumentException for an invalid value.
        this.bottomGradient = new LinearGradient(0, heightPx / 4f, 0, heightPx,
                new int[]{Color.LTGRAY, Color.parseColor("#" + accentColor)},
                new float[]{0f, 0.49f}, Shader.TileMode.CLAMP);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(wideCorner);
        paint.setShader(topGradient);

        path.reset();
        // Tab outline, e.g. at width 1000 and height 200: the top edge runs from 100 to 350,
        // slants down to (370, 30), then follows the right edge, the bottom and the left edge back
        // to the start.
        path.moveTo(width * 10 / 100f, 0);
        path.lineTo(width * 35 / 100f, 0);
        path.lineTo(width * 37 / 100f, height * 15 / 100f);
        path.lineTo(width, height * 15 / 100f);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.lineTo(width * 10 / 100f, 0);
        path.close();
        canvas.drawPath(path, paint);

        // Reset clears the shader and the path effect, and it also clears anti-aliasing, so
        // anti-aliasing is set again.
        paint.reset();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 2);
        paint.setColor(Color.WHITE);
        // White rule across the full width at 30% height; the stroke is centred on that line.
        canvas.drawLine(0f, height * 30 / 100f, width, height * 30 / 100f, paint);
        paint.setShader(bottomGradient);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(narrowCorner);

        path.reset();
        // The bookmark spans 78% to 94% of the width. It starts one strokeWidth below the rule's
        // centre, which is the rule's lower edge, and has a notch rising to 55% height at 86%; the
        // open path is filled as if closed.
        path.moveTo(width * 78 / 100f, height * 30 / 100f + strokeWidth);
        path.lineTo(width * 78 / 100f, height * 65 / 100f);
        path.lineTo(width * 86 / 100f, height * 55 / 100f);
        path.lineTo(width * 94 / 100f, height * 65 / 100f);
        path.lineTo(width * 94 / 100f, height * 30 / 100f + strokeWidth);
        canvas.drawPath(path, paint);

        // Leaves the Paint clean for the next onDraw.
        paint.reset();
        paint.setAntiAlias(true);
    }
}
