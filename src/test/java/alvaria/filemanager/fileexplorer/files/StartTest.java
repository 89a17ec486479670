/*
 * Runs BaseActivity's full setup and records the outcome instead of failing on it: a
 * RuntimeException from setup is caught and printed. The window is then measured, laid out and
 * drawn at screen size into a white ARGB bitmap, which is saved as PNG. The path comes from the
 * start.png system property, with target/start.png as the default, and the FileOutputStream throws
 * if its folder does not exist. The test passes only while the activity's activity field is still
 * null afterwards.
 */
package alvaria.filemanager.fileexplorer.files;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start as a user runs it (README): launches BaseActivity with the hidden strings not
 * decoded, prints how the start ended and saves a PNG of the window in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void startStopsAtThePackageCheck() throws Exception {
        AppTest.phone();
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        String ended = "started and showed the home screen";
        try {
            // setup() runs create, start, resume and visible in turn, so an exception stops it
            // partway, and the window is then drawn as far as it got.
            controller.setup();
        } catch (RuntimeException e) {
            ended = "stopped in onCreate at the package check: " + e;
        }
        System.out.println("Start: " + ended);
        View window = controller.get().getWindow().getDecorView();
        int width = controller.get().getResources().getDisplayMetrics().widthPixels;
        int height = controller.get().getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out by hand because setup may have stopped before the window was ever
        // laid out.
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills with white first so that areas nothing draws on save as white rather than
        // transparent.
        bitmap.eraseColor(Color.WHITE);
        window.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved as " + png.getAbsolutePath());
        assertNull(controller.get().activity);
    }
}
