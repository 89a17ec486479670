/*
 * Checks selection mode in the All Files list, and each bottom-bar action, against files written
 * under storage. The actions are long-press and tap selection, share, copy and move with their
 * paste bar, delete with its confirmation, details, and rename. Rows are found through the
 * TextView of a name, whose grandparent is the row layout, and the checkbox is the row's third
 * child, so the helpers follow that row layout. Results are read from the disk through storage,
 * from the activity's bottomBar and selectedPaths, and from Robolectric's recorded toasts and
 * dialogs.
 */
package alvaria.filemanager.fileexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Selection in ALL FILES and its actions, on files the tests write. */
public class SelectionTest extends AppTest {
    /** Opens ALL FILES from the home screen and waits for the row of name. */
    void allFiles(String name) {
        launch();
        tap(text("All Files"));
        shows(name);
    }

    void shows(String name) {
        // Searches the whole decor view, so text in a dialog or bar counts as well as text in list
        // rows.
        until(() -> !texts(activity.getWindow().getDecorView(), name).isEmpty());
    }

    LinearLayout row(String name) {
        // The name's TextView sits two levels below the row LinearLayout, and tap and checkbox
        // lookups rely on this nesting.
        return (LinearLayout) text(name).getParent().getParent();
    }

    /** Long-presses the first row, taps the others. */
    void select(String... names) {
        // The long press enters selection mode with the first row, so later plain taps add rows
        // instead of opening them.
        row(names[0]).performLongClick();
        idle();
        for (int i = 1; i < names.length; i++) tap(row(names[i]));
    }

    /** Taps the dim area of the dialog on top of the explorer. */
    void tapDimArea() {
        ViewGroup explorer = (ViewGroup) activity.bottomBar.getParent();
        // Relies on the dialog's dim view being the last child added to the bottom bar's parent.
        tap(explorer.getChildAt(explorer.getChildCount() - 1));
    }

    boolean gone(String text) {
        // True when no view in the window shows this text; used to check that a bar or dialog has
        // closed.
        return texts(activity.getWindow().getDecorView(), text).isEmpty();
    }

    @Test
    public void selectToggleAndLeave() {
        file("a.txt", null, 100);
        file("b.txt", null, 200);
        allFiles("a.txt");
        select("a.txt", "b.txt");
        // The CheckBox is the row's third child and is checked while the row is selected.
        assertTrue(((CheckBox) row("b.txt").getChildAt(2)).isChecked());
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        assertEquals(2, activity.selectedPaths.size());
        // Tapping a selected row again deselects it. Once none are left, the bottom bar hides as
        // INVISIBLE, not GONE.
        tap(row("a.txt"));
        tap(row("b.txt"));
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        assertTrue(activity.selectedPaths.isEmpty());
        select("a.txt");
        // Back leaves selection mode and sets the row checkboxes to GONE instead of leaving the
        // list.
        activity.onBackPressed();
        idle();
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        assertTrue(activity.selectedPaths.isEmpty());
        assertEquals(View.GONE, row("a.txt").getChildAt(2).getVisibility());
        select("a.txt");
        // Taps the first child of the Home tab; leaving the page also clears the selection.
        tap(((ViewGroup) text("Home").getParent()).getChildAt(0));
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        assertTrue(activity.selectedPaths.isEmpty());
    }

    @Test
    public void shareSendsEverySelectedFile() {
        file("a.txt", null, 100);
        file("b.txt", null, 200);
        allFiles("a.txt");
        select("a.txt", "b.txt");
        tap(text("Share"));
        Intent sent = started();
        // Two selected files give one ACTION_SEND_MULTIPLE carrying both URIs under the authority
        // made of the package name plus ".provider".
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        ArrayList<Uri> uris = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals(activity.getPackageName() + ".provider", uris.get(0).getAuthority());
    }

    @Test
    public void shareRefusesAFolder() {
        file("a.txt", null, 100);
        file("d/x.txt", null, 100);
        allFiles("a.txt");
        select("a.txt", "d");
        tap(text("Share"));
        // A folder in the selection stops the whole share: no intent starts, and a toast asks for
        // files only.
        assertNull(started());
        assertEquals("Please Select Files Only !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPastesFilesAndFoldersIntoTheOpenFolder() {
        file("a.txt", null, 100);
        file("d/e/x.txt", null, 100);
        file("notes", null, 100);
        new File(storage, "dest").mkdirs();
        allFiles("a.txt");
        // A plain file, a nested folder tree and a file with no extension are copied together.
        select("a.txt", "d", "notes");
        tap(text("Copy"));
        // Copy hides the bottom bar and waits for a destination; the Paste bar appears once a
        // folder is opened.
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        tap(row("dest"));
        shows("Paste");
        tap(text("Paste"));
        // The paste runs behind a ProgressDialog, so the test waits for the Copied toast before it
        // checks the disk.
        until(() -> "Copied".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(storage, "dest/a.txt").isFile());
        assertTrue(new File(storage, "dest/d/e/x.txt").isFile());
        assertTrue(new File(storage, "dest/notes").isFile());
        // Copy leaves the source in place, then a.txt is listed again and the Paste bar is gone.
        assertTrue(new File(storage, "a.txt").isFile());
        shows("a.txt");
        assertTrue(gone("Paste"));
    }

    @Test
    public void copyIntoItsOwnFolderAddsATimestampedCopy() {
        file("a.txt", null, 100);
        allFiles("a.txt");
        select("a.txt");
        tap(text("Copy"));
        tap(text("Paste"));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        String[] names = storage.list();
        assertEquals(2, names.length);
        // The order of storage.list() is not fixed, so the copy is whichever name is not a.txt.
        String copy = names[0].equals("a.txt") ? names[1] : names[0];
        // Pasting into the source folder inserts _copy_ and 14 digits before the extension, and
        // the original stays, so storage holds two entries.
        assertTrue(copy, copy.matches("a_copy_\\d{14}\\.txt"));
    }

    @Test
    public void copyOntoATakenNameAddsACopyAndAFailureIsReported() {
        file("a.txt", null, 100);
        file("dest/a.txt", null, 200);
        allFiles("a.txt");
        select("a.txt");
        tap(text("Copy"));
        tap(row("dest"));
        tap(text("Paste"));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        // The file already in dest keeps its length, so a taken name is not overwritten and a
        // second entry is added beside it.
        assertEquals(201, new File(storage, "dest/a.txt").length());
        assertEquals(2, new File(storage, "dest").list().length);

        // A folder copied where a file has its name cannot be written.
        file("docs/x.txt", null, 100);
        file("dest/docs", null, 200);
        // Resets the toast record so that the wait below sees only this paste's toast.
        ShadowToast.reset();
        // Back returns from dest to the storage root, where docs is listed.
        activity.onBackPressed();
        shows("docs");
        select("docs");
        tap(text("Copy"));
        tap(row("dest"));
        tap(text("Paste"));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // A folder cannot be written where a file already has its name, so the toast reports
        // failure and the existing file keeps its length.
        assertEquals("Copy failed", ShadowToast.getTextOfLatestToast());
        assertEquals(201, new File(storage, "dest/docs").length());
    }

    @Test
    public void moveKeepsATakenNameAndReportsWhatDidNotMove() {
        file("a.txt", null, 100);
        file("dest/a.txt", null, 200);
        file("d/inner/x.txt", null, 100);
        allFiles("a.txt");
        select("a.txt");
        tap(text("Move"));
        tap(row("dest"));
        tap(text("Paste"));
        // The toast is read right after the tap, with no wait as there is for Copy.
        assertEquals("Some files could not be moved", ShadowToast.getTextOfLatestToast());
        // A taken name is kept: the existing dest/a.txt is unchanged and the source stays where it
        // was.
        assertEquals(201, new File(storage, "dest/a.txt").length());
        assertTrue(new File(storage, "a.txt").isFile());

        // A folder cannot go into its own subfolder.
        tap(text("All Files"));
        shows("d");
        select("d");
        tap(text("Move"));
        // Opening d and then inner makes the paste target a subfolder of the folder being moved.
        tap(row("d"));
        tap(row("inner"));
        ShadowToast.reset();
        tap(text("Paste"));
        assertEquals("Some files could not be moved", ShadowToast.getTextOfLatestToast());
        // The folder stays whole after the refused move.
        assertTrue(new File(storage, "d/inner/x.txt").isFile());
    }

    @Test
    public void moveAndCancelThePasteBars() {
        file("a.txt", null, 100);
        new File(storage, "dest").mkdirs();
        allFiles("a.txt");
        select("a.txt");
        tap(text("Copy"));
        // Cancel drops the pending copy and removes the paste bar, so the next action needs a new
        // selection.
        tap(text("Cancel"));
        assertTrue(gone("Paste"));
        select("a.txt");
        tap(text("Move"));
        tap(text("Cancel"));
        assertTrue(gone("Paste"));
        select("a.txt");
        tap(text("Move"));
        tap(row("dest"));
        tap(text("Paste"));
        assertTrue(new File(storage, "dest/a.txt").isFile());
        // Move, unlike Copy, removes the source once it has pasted.
        assertFalse(new File(storage, "a.txt").exists());
        shows("a.txt");
    }

    @Test
    public void deleteRemovesFilesAndFolders() {
        file("a.txt", null, 100);
        file("d/e/x.txt", null, 100);
        file("keep.txt", null, 100);
        allFiles("a.txt");
        select("a.txt", "d");
        tap(text("Delete"));
        // Delete asks first. DELETE in the dialog confirms, while CANCEL or the dim area aborts.
        tap(text("DELETE"));
        assertFalse(new File(storage, "a.txt").exists());
        assertFalse(new File(storage, "d").exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // The scanner is given two paths, one for each of the two selected items.
        assertEquals(2, ShadowMediaScannerConnection.getSavedPaths().size());
        assertTrue(gone("DELETE"));
        // The list is waited on, and then d must be gone while keep.txt is still shown.
        until(() -> gone("a.txt"));
        assertTrue(gone("d"));
        text("keep.txt");
    }

    @Test
    public void deleteCancelledOrDismissedDeletesNothing() {
        file("a.txt", null, 100);
        allFiles("a.txt");
        select("a.txt");
        tap(text("Delete"));
        tap(text("CANCEL"));
        assertTrue(gone("DELETE"));
        tap(text("Delete"));
        tapDimArea();
        assertTrue(gone("DELETE"));
        assertTrue(new File(storage, "a.txt").exists());
    }

    @Test
    public void detailsShowOneItemOrTheTotalOfSeveral() {
        File a = file("a.txt", null, 1_700_000_099);
        file("d/x.txt", null, 199);
        allFiles("a.txt");
        select("a.txt");
        // Details is reached through the More menu.
        tap(text("More"));
        tap(text("Details"));
        text("Name: a.txt");
        text("Size: 100 B");
        // The date is the file's lastModified in the MMM dd, yyyy pattern under the default
        // locale.
        text("Modified: " + new SimpleDateFormat("MMM dd, yyyy").format(new Date(a.lastModified())));
        text("Readable: Yes");
        text("Writeable: Yes");
        tap(text("OK"));
        assertTrue(gone("Name: a.txt"));
        tap(row("d"));
        tap(text("More"));
        // With two items selected, the Rename row has no click listener, so rename works on one
        // item only.
        assertFalse(((View) text("Rename").getParent()).hasOnClickListeners());
        tap(text("Details"));
        // Several items give a count line and a summed size, with the folder's contents included.
        text("Name: 2 file selected");
        text("Size: 300 B");
        tapDimArea();
        assertTrue(gone("Name: 2 file selected"));
    }

    @Test
    public void renameKeepsTheExtension() {
        file("a.txt", null, 100);
        file("notes", null, 100);
        file("c.txt", null, 200);
        allFiles("a.txt");
        select("a.txt");
        tap(text("More"));
        tap(text("Rename"));
        // The edit field holds the name without its extension, and OK adds .txt back.
        text("a").setText("b");
        tap(text("OK"));
        assertTrue(new File(storage, "b.txt").isFile());
        assertFalse(new File(storage, "a.txt").exists());
        // A rename clears the selection and closes the dialog.
        assertTrue(activity.selectedPaths.isEmpty());
        assertTrue(gone("OK"));
        shows("b.txt");

        select("notes");
        tap(text("More"));
        tap(text("Rename"));
        text("notes").setText("memo");
        tap(text("OK"));
        // A name with no extension is renamed exactly as typed.
        assertTrue(new File(storage, "memo").isFile());

        select("b.txt");
        tap(text("More"));
        tap(text("Rename"));
        text("b").setText("c");
        tap(text("OK"));
        // A taken name is refused with a toast, and both files keep their content.
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(201, new File(storage, "c.txt").length());
        assertTrue(new File(storage, "b.txt").isFile());
    }

    @Test
    public void renameRefusesAnEmptyNameAndCancelCloses() {
        file("a.txt", null, 100);
        allFiles("a.txt");
        select("a.txt");
        tap(text("More"));
        tap(text("Rename"));
        text("a").setText("");
        tap(text("OK"));
        // An empty name is refused, and the dialog stays open until CANCEL.
        assertEquals("Name should not empty", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage, "a.txt").isFile());
        tap(text("CANCEL"));
        assertTrue(gone("OK"));
        // Nothing was renamed or created.
        assertEquals(1, storage.list().length);
    }
}
