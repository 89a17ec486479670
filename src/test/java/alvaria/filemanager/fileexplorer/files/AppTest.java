/*
 * Base class for Robolectric UI tests. Before each test it points storage at the external
 * directory and fakes a phone; subclasses then write files, launch BaseActivity and drive it
 * through its view tree. Background loads post their results to the main looper, so idle and until
 * pump that looper while sleeping to give worker threads time to finish. Views are found by their
 * text or by the type of their click listener, and taps go to the nearest parent that takes
 * clicks. Started intents are read from the activity's shadow after a tap.
 */
package alvaria.filemanager.fileexplorer.files;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Gives the Robolectric device what a phone has (storage sizes, a MediaStore, MIME types), and
 * starts BaseActivity behind the package check (ShadowUiHelper).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUiHelper.class)
public abstract class AppTest {
    /**
     * Extension and MIME type pairs, read two at a time. The array length must stay even or
     * phone() reads past its end.
     */
    public static final String[] MIME_TYPES = {"pdf", "application/pdf", "txt", "text/plain", "zip", "application/zip",
            "gz", "application/gzip", "apk", "application/vnd.android.package-archive", "mp3", "audio/mpeg",
            "mp4", "video/mp4", "jpg", "image/jpeg", "png", "image/png", "gif", "image/gif"};
    protected File storage;
    protected BaseActivity activity;

    @Before
    public void device() {
        // Subclasses may replace storage in their own @Before methods, which JUnit runs after this
        // one.
        storage = Environment.getExternalStorageDirectory();
        phone();
    }

    /** Storage sizes, MIME types, a MediaStore and all-files access. */
    static void phone() {
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), Environment.getRootDirectory(), Environment.getDataDirectory(), Environment.getStorageDirectory()}) {
            // Each directory reports 2^20 blocks, with 2^18 free and 2^18 available, so storage
            // sizes are nonzero and the same in every test.
            ShadowStatFs.registerStats(dir, 1 << 20, 1 << 18, 1 << 18);
        }
        for (int i = 0; i < MIME_TYPES.length; i += 2) {
            // Registers each pair with the shadow map so that MIME lookups by extension, like
            // CategoryLoader's, find these types.
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(MIME_TYPES[i], MIME_TYPES[i + 1]);
        }
        // Registers FakeMediaStore under the media authority so that MediaStore URIs resolve to
        // it.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        // Every test starts with all-files access granted; a test can deny it again with
        // storageAccess(false).
        storageAccess(true);
        // FileProvider keeps its roots in a static cache, but every test has its own storage folder.
        try {
            // sCache is a private static field of FileProvider reached by reflection. If it cannot
            // be found, every test fails here with a RuntimeException.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** All-files access, as the settings page grants it. */
    protected static void storageAccess(boolean allowed) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The mode is set for this app's own uid and package. Denied access is MODE_ERRORED.
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    protected BaseActivity launch() {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows lets the first background loads post their results.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper has, and waits for background work to post more. */
    protected void idle() {
        // Twenty rounds of idling with a 5 ms sleep each give worker threads about 100 ms to post.
        // Slower work needs until instead.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }

    protected void until(BooleanSupplier condition) {
        // Polls at most 500 times, 10 ms apart, which is about five seconds. It returns without
        // failing if the condition never holds, so callers must assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        // A last idle runs whatever the final posted work queued after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Wrapping the exception means helpers need no throws clause; an interrupt fails the
            // test.
            throw new RuntimeException(e);
        }
    }

    /** Writes a file and, with a MIME type, registers it in the MediaStore. */
    protected File file(String path, String mime, long modified) {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is modified % 1000 + 1 bytes long, so modified 1100 gives a 101-byte
            // file. Tests derive their expected sizes from this.
            out.write(new byte[(int) (modified % 1000) + 1]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // modified is in seconds; File takes milliseconds, while the MediaStore columns below keep
        // seconds.
        file.setLastModified(modified * 1000);
        if (mime != null) {
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("_display_name", file.getName());
            values.put("mime_type", mime);
            // Media type codes are image 1, audio 2, video 3 and anything else 0, the same as
            // MediaStore's FileColumns constants.
            values.put("media_type", mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0);
            values.put("date_added", modified);
            values.put("date_modified", modified);
            // Before launch, the insert goes through the application context, so files can be
            // registered ahead of the activity.
            activity().getContentResolver().insert(android.provider.MediaStore.Files.getContentUri("external"), values);
        }
        return file;
    }

    android.content.Context activity() {
        return activity != null ? activity : org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The visible views under root whose text is text. */
    protected static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    static void collect(View view, String text, List<TextView> found) {
        // Invisible or gone subtrees are skipped whole, so texts inside a hidden panel are never
        // found.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    protected TextView text(String text) {
        List<TextView> found = texts(activity.getWindow().getDecorView(), text);
        if (found.isEmpty()) throw new AssertionError("no view shows " + text);
        // With several matches, the last in depth-first order is returned; among sibling layers,
        // that is the one added last.
        return found.get(found.size() - 1);
    }

    /** Taps the view, or the nearest parent that takes clicks. */
    protected void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // The idle after the click lets any load the tap started post its rows.
        idle();
    }

    /** The last visible view whose click listener is a T that which accepts (icons without text). */
    protected <T> View button(Class<T> type, java.util.function.Predicate<T> which) {
        List<View> found = new ArrayList<>();
        buttons(activity.getWindow().getDecorView(), type, which, found);
        if (found.isEmpty()) throw new AssertionError("no view listens with " + type.getSimpleName());
        return found.get(found.size() - 1);
    }

    static <T> void buttons(View view, Class<T> type, java.util.function.Predicate<T> which, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        // The listener is read through Robolectric's shadow because View has no public getter for
        // it.
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (type.isInstance(listener) && which.test(type.cast(listener))) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) buttons(((ViewGroup) view).getChildAt(i), type, which, found);
        }
    }

    protected Intent started() {
        // Pops the next started intent, so each call returns a different one and null once none
        // remain.
        return shadowOf(activity).getNextStartedActivity();
    }
}
