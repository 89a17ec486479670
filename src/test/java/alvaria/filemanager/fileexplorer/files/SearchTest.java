/*
 * Drives the search overlay of the running activity. The helpers find the search panel as the
 * first child of overlayLayout, type into its text field and read names off its RecyclerView rows
 * by child position, so any change to the panel's view tree breaks them. One test covers matching,
 * clearing and opening a result. The other checks that image pages open the same overlay and that
 * closing it leaves the page under it in place.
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

import java.util.ArrayList;
import java.util.List;

import app.explorer.ui.ClearSelectionListener;

public class SearchTest extends AppTest {
    ViewGroup panel() {
        return (ViewGroup) activity.overlayLayout.getChildAt(0);
    }

    void type(String query) {
        ((EditText) ((ViewGroup) panel().getChildAt(0)).getChildAt(1)).setText(query);
        idle();
    }

    RecyclerView list() {
        return (RecyclerView) panel().getChildAt(1);
    }

    /** The names the result list shows. */
    List<String> results() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            // Each row's second child is a column whose first TextView holds the name. Only rows
            // the RecyclerView has laid out are counted.
            ViewGroup column = (ViewGroup) ((ViewGroup) list().getChildAt(i)).getChildAt(1);
            names.add(((TextView) column.getChildAt(0)).getText().toString());
        }
        return names;
    }

    @Test
    public void typingListsMatchingFilesAndATapOpensOne() {
        launch();
        file("Documents/notes_alpha.txt", "text/plain", 100);
        file("Music/alpha_song.mp3", "audio/mpeg", 200);
        file("Documents/beta.pdf", "application/pdf", 300);
        tap(text("Search files"));

        type("alpha");
        until(() -> results().size() == 2);
        // Both names contain "alpha", and the expected order puts the Music file first.
        assertEquals(List.of("alpha_song.mp3", "notes_alpha.txt"), results());

        // An empty query is expected to empty the list, not to list every file.
        type("");
        until(() -> results().isEmpty());
        assertTrue(results().isEmpty());

        type("song");
        until(() -> results().size() == 1);
        tap(list().getChildAt(0));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("audio/mpeg", intent.getType());
        assertTrue(intent.getData().toString(), intent.getData().toString().endsWith("/Music/alpha_song.mp3"));
    }

    @Test
    public void imagePagesOpenSearchAndArrowOrBackCloseItOnly() {
        launch();
        file("DCIM/Camera/one.jpg", "image/jpeg", 100);
        tap(text("Images"));
        // On an image page, ClearSelectionListener action 4 adds the overlay and action 5 removes
        // it.
        tap(button(ClearSelectionListener.class, l -> l.action == 4));
        assertEquals(1, activity.overlayLayout.getChildCount());
        tap(button(ClearSelectionListener.class, l -> l.action == 5));
        assertEquals(0, activity.overlayLayout.getChildCount());
        text("Camera");

        tap(text("Camera"));
        tap(button(ClearSelectionListener.class, l -> l.action == 3));
        assertEquals(1, activity.overlayLayout.getChildCount());
        activity.onBackPressed();
        idle();
        assertEquals(0, activity.overlayLayout.getChildCount());
        // Back closes only the overlay, and the back stack still ends on IMAGES.
        assertEquals("IMAGES", activity.backStack.peek());
    }
}
