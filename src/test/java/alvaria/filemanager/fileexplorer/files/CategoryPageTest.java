/*
 * Drives the home screen's category tiles. Each test writes files registered in the fake
 * MediaStore, launches the activity and taps a tile or shortcut. It then checks the page's
 * RecyclerView rows, the view intent a row starts, and how the page closes. Row texts are read by
 * position through row().
 */
package alvaria.filemanager.fileexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class CategoryPageTest extends AppTest {
    /** Tile, page title, the one file the page lists and its MIME type. */
    static final String[][] PAGES = {{"Music", "Audio", "Music/song.mp3", "audio/mpeg"},
            {"Videos", "Videos", "Movies/clip.mp4", "video/mp4"}, {"Apps", "Apps", "Download/tool.apk", "application/vnd.android.package-archive"},
            {"Documents", "Documents", "Documents/notes.txt", "text/plain"}, {"Archives", "Archives", "Download/pack.zip", "application/zip"}};

    @Test
    public void eachCategoryPageListsOnlyItsOwnFiles() {
        // Modified times 1100 to 1104 give files of 101 to 105 bytes, the sizes checked for each
        // page below. The photo belongs to none of these tiles, so any page that lists it fails
        // the count check.
        for (int i = 0; i < PAGES.length; i++) file(PAGES[i][2], PAGES[i][3], 1100 + i);
        file("Pictures/photo.jpg", "image/jpeg", 1200);
        launch();
        for (int i = 0; i < PAGES.length; i++) {
            String[] page = PAGES[i];
            tap(text(page[0]));
            TextView title = text(page[1]);
            // find returns the first RecyclerView in depth-first order under contentLayout, which
            // is the page the tile just opened.
            RecyclerView list = find(activity.contentLayout, RecyclerView.class);
            // Waits up to about five seconds for the loader to deliver; the count assert after it
            // catches a timeout.
            until(() -> list.getChildCount() > 0);
            assertEquals(page[1], 1, list.getChildCount());
            // The expected name is the path after its first slash: Music/song.mp3 shows as
            // song.mp3.
            assertEquals(page[2].substring(page[2].indexOf('/') + 1), row(list, 0, 0));
            // For i = 2, the Apps file was written with modified 1102, so its row reads Size 103
            // B.
            assertEquals("Size " + (101 + i) + " B", row(list, 0, 1));
            tap(list.getChildAt(0));
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(page[3], view.getType());
            // The data is a FileProvider URI whose path is the external_files root followed by the
            // file's path under storage.
            assertTrue(view.getDataString().endsWith("/external_files/" + page[2]));
            // The title's first sibling is tapped, and the page must then be gone from
            // contentLayout and backStack before the next tile.
            tap(((ViewGroup) title.getParent()).getChildAt(0));
            assertEquals(0, activity.contentLayout.getChildCount());
            assertTrue(activity.backStack.isEmpty());
        }
    }

    @Test
    public void recentPageListsNewestFirstAndSystemBackClosesIt() {
        // The write order differs from the date order, so only a date-sorted list gives new,
        // middle, old.
        file("Documents/old.pdf", "application/pdf", 1000);
        file("Music/new.mp3", "audio/mpeg", 3000);
        file("Movies/middle.mp4", "video/mp4", 2000);
        launch();
        // Taking the first match inside shortcutContainer avoids any other view that also reads
        // Recent.
        tap(texts(activity.shortcutContainer, "Recent").get(0));
        RecyclerView list = find(activity.contentLayout, RecyclerView.class);
        until(() -> list.getChildCount() == 3);
        assertEquals("new.mp3", row(list, 0, 0));
        assertEquals("middle.mp4", row(list, 1, 0));
        assertEquals("old.pdf", row(list, 2, 0));

        // The third child of the title's parent opens the search overlay, recognised by its
        // EditText hint.
        tap(((ViewGroup) text("Recent").getParent()).getChildAt(2));
        assertEquals("Search", find(activity.overlayLayout, EditText.class).getHint().toString());
        // The first back closes only the overlay, and the page title is still shown; the second
        // back closes the page.
        activity.onBackPressed();
        assertEquals(0, activity.overlayLayout.getChildCount());
        text("Recent");
        activity.onBackPressed();
        assertEquals(0, activity.contentLayout.getChildCount());
    }

    @Test
    public void downloadsTileOpensTheSystemDownloads() {
        launch();
        tap(text("Downloads"));
        // Only the action of the started intent is checked.
        assertEquals("android.intent.action.VIEW_DOWNLOADS", started().getAction());
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, checking the view itself before its children. null means no match anywhere.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Text of a list row's name (line 0) or size (line 1). */
    static String row(RecyclerView list, int row, int line) {
        // Expects each row to be a ViewGroup whose child 1 is a ViewGroup of TextViews; any other
        // layout throws ClassCastException.
        ViewGroup text = (ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1);
        return ((TextView) text.getChildAt(line)).getText().toString();
    }
}
