/*
 * Tests the home screen's storage permission prompt, the category count tiles, the storage usage
 * line and the recent files list. Each test seeds files or disk stats through the AppTest helpers,
 * launches the activity and waits for the asynchronously filled views. The permission test checks
 * that a denial and a cancel keep the prompt and the placeholder counts, and that only a granted
 * result followed by RESULT_OK loads the counts and the recent list.
 */
package alvaria.filemanager.fileexplorer.files;

import static alvaria.filemanager.fileexplorer.files.CategoryPageTest.find;
import static alvaria.filemanager.fileexplorer.files.CategoryPageTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class HomePermissionCountsTest extends AppTest {
    /**
     * 1 << 18 = 262,144 blocks x 4096 bytes = 1 GiB.
     */
    static final int GB = 1 << 18; // blocks of 4096 bytes

    @Test
    public void promptAsksForAllFilesAccessAndGoesAfterTheGrant() {
        file("Music/song.mp3", "audio/mpeg", 1000);
        storageAccess(false);
        launch();
        text("Attention");
        text("Give storage permission to read and manage your files");
        tap(text("Next"));
        // Tapping Next and then Allow each start the same all-files-access settings screen, and
        // the second request is the one answered below.
        asked();
        tap(text("Allow"));
        ShadowActivity.IntentForResult asked = asked();

        // Request code 23 with a denied read permission is expected to show the denial toast.
        activity.onRequestPermissionsResult(23, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idle();
        text("Attention");
        // After the cancel, the music tile keeps its "..." placeholder.
        assertEquals("...", activity.musicCountView.getText().toString());

        storageAccess(true);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // Counts and the recent list fill in on a background pass, so the test polls until both
        // are ready.
        until(() -> activity.musicCountView.getText().toString().equals("1") && recent().getChildCount() == 1);
        assertTrue(texts(activity.contentLayout, "Attention").isEmpty());
        assertEquals("1", activity.musicCountView.getText().toString());
        assertEquals("song.mp3", row(recent(), 0, 0));
    }

    ShadowActivity.IntentForResult asked() {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), asked.intent.getDataString());
        assertEquals(2296, asked.requestCode);
        return asked;
    }

    @Test
    public void tilesCountTheMediaStoreFilesButNotHiddenOnes() {
        String[][] files = {{"a.mp3", "audio/mpeg"}, {"b.mp3", "audio/mpeg"}, {"c.mp4", "video/mp4"}, {"d.jpg", "image/jpeg"},
                {"e.apk", "application/vnd.android.package-archive"}, {"f.pdf", "application/pdf"}, {"g.txt", "text/plain"},
                {"h.zip", "application/zip"}};
        for (String[] f : files) {
            file("Files/" + f[0], f[1], 1000);
            // Each file is also seeded inside a dot-folder and as a dot-file, and neither copy may
            // be counted.
            file(".hidden/" + f[0], f[1], 1000);
            file("Files/." + f[0], f[1], 1000);
        }
        launch();
        until(() -> !activity.appCountView.getText().toString().equals("..."));
        TextView[] views = {activity.musicCountView, activity.videoCountView, activity.imageCountView, activity.appCountView,
                activity.documentCountView, activity.archiveCountView};
        // Documents count 2 because both the pdf and the txt fall there, while the apk and zip
        // have tiles of their own.
        String[] counts = {"2", "1", "1", "1", "2", "1"};
        for (int i = 0; i < views.length; i++) assertEquals(counts[i], views[i].getText().toString());
    }

    @Test
    public void countsFromAThousandOnReadAsTheCap() {
        ContentValues values = new ContentValues();
        for (int i = 0; i < 1000; i++) {
            values.put("_data", storage + "/Music/" + i + ".mp3");
            values.put("media_type", 2);
            activity().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            values.put("_data", storage + "/Apps/" + i + ".apk");
            values.put("media_type", 0);
            activity().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        }
        launch();
        until(() -> !activity.appCountView.getText().toString().equals("..."));
        // A thousand audio rows read as the capped "999+", while the thousand apk rows show "999".
        assertEquals("999+", activity.musicCountView.getText().toString());
        assertEquals("999", activity.appCountView.getText().toString());
    }

    @Test
    public void storageLineShowsUsedAgainstTheRoundedTotal() {
        // 20 + 20 + 12 GB in all rounds up to 64; 20.5 GB free leaves 43.5 used.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 20 * GB, 8 * GB, 8 * GB);
        ShadowStatFs.registerStats(Environment.getStorageDirectory(), 20 * GB, 8 * GB, 8 * GB);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 12 * GB, 9 * GB / 2, 9 * GB / 2);
        launch();
        // Used is the rounded total less free space: 64 - 20.5 = 43.5.
        text("43.5 GB used/64.0 GB");
        // 300 GB in all rounds up to 512, with 200 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 260 * GB, 184 * GB, 184 * GB);
        launch();
        // 512 - (8 + 8 + 184) = 312, shown without a decimal at this size.
        text("312 GB used/512.0 GB");
    }

    @Test
    public void recentListShowsTheFilesAndATapOpensOne() {
        file("Docs/notes.txt", "text/plain", 1300);
        file("Music/song.mp3", "audio/mpeg", 2500);
        launch();
        until(() -> recent().getChildCount() == 2);
        // The song is expected at the top of the recent list, with notes.txt below it.
        assertEquals("song.mp3", row(recent(), 0, 0));
        assertEquals("Size 501 B", row(recent(), 0, 1));
        assertEquals("notes.txt", row(recent(), 1, 0));
        tap(text("notes.txt"));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The file is shared through the app's ".provider" authority under the external_files
        // path, not as a file URI.
        assertEquals("content://" + activity.getPackageName() + ".provider/external_files/Docs/notes.txt", view.getDataString());
    }

    RecyclerView recent() {
        return find(activity.shortcutContainer, RecyclerView.class);
    }
}
