/*
 * Exercises the All Files screen on a real folder tree under emulated/0. Each test writes files
 * with put, opens the screen and steps through it with taps and system back. After every action
 * that reloads the folder it waits with settle until the loading view hides. Rows and breadcrumbs
 * are read as label lists after a forced measure and layout at the activity's screen size. The
 * toolbar is found through the Home title's parent, and menu entries by their texts.
 */
package alvaria.filemanager.fileexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.explorer.ui.ExplorerView;

/** The ALL FILES screen on a folder tree written under external storage (".../0"). */
public class ExplorerTest extends AppTest {
    /**
     * The sort panel's texts in panel order, the same order DirectoryLoadTask's table is indexed
     * by.
     */
    static final String[] SORTS = {"Type", "Name (A - Z)", "Name (Z - A)", "Size (Big - Small)", "Size (Small - Big)", "Date (Old - New)", "Date (New - Old)"};

    @Before
    public void internalStorage() {
        // Runs after AppTest's @Before, so storage moves to the emulated/0 path beside the default
        // external directory, and the environment and StatFs are pointed there too.
        storage = new File(storage.getParentFile(), "emulated/0");
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // StatFs stats are keyed by path, so the new folder needs its own registration.
        ShadowStatFs.registerStats(storage, 1 << 20, 1 << 18, 1 << 18);
    }

    @Test
    public void listsTheStorageRootNewestFirst() throws Exception {
        put("Docs/a.txt", 10, 100);
        // The folder's time is set after its file is written, because writing a.txt into it would
        // change that time.
        new File(storage, "Docs").setLastModified(2_000_000_000L);
        // 1536 bytes is 1536 / 1024 = 1.5 KB, the size line checked below.
        put("report.pdf", 1536, 1_000_000);
        open();
        assertEquals(View.INVISIBLE, activity.loadingView.getVisibility());
        // Docs at 2,000,000 s is newer than report.pdf at 1,000,000 s, so the default newest-first
        // order puts Docs on top.
        assertEquals(Arrays.asList("Docs", "report.pdf"), rows());
        // A folder's detail line shows its date, while a file's shows its size.
        assertEquals(new SimpleDateFormat("dd MMM, yyyy hh:mm aa").format(new Date(2_000_000_000L)), detail(0));
        assertEquals("Size 1.5 KB", detail(1));
        assertEquals(R.drawable.ic_folder, icon(0));
        assertEquals(R.drawable.ic_documents, icon(1));
    }

    @Test
    public void entersFoldersAndSystemBackGoesUpThenHome() throws Exception {
        put("Docs/Sub/x.txt", 10, 100);
        open();
        // enter taps the row and settles, so rows() then reads the new folder's listing.
        enter("Docs");
        assertEquals(Arrays.asList("Sub"), rows());
        enter("Sub");
        assertEquals(Arrays.asList("x.txt"), rows());
        // The trail starts at the storage root and gains one crumb for each folder entered.
        assertEquals(Arrays.asList("Internal Storage", "Docs", "Sub"), crumbs());
        back();
        assertEquals(Arrays.asList("Sub"), rows());
        assertEquals(Arrays.asList("Internal Storage", "Docs"), crumbs());
        back();
        assertEquals(Arrays.asList("Docs"), rows());
        back();
        // The third back, made at the storage root, leaves the screen entirely.
        assertHome();
    }

    @Test
    public void toolbarBackArrowGoesHomeAndTheScreenReopensAtTheRoot() throws Exception {
        put("Docs/Sub/x.txt", 10, 100);
        open();
        enter("Docs");
        enter("Sub");
        // toolbar(0), the toolbar's first child, leads straight home from any depth.
        tap(toolbar(0));
        assertHome();
        open();
        assertEquals(Arrays.asList("Docs"), rows());
        // Reopening starts at the root with a one-crumb trail; the earlier path is not kept.
        assertEquals(Arrays.asList("Internal Storage"), crumbs());
    }

    @Test
    public void crumbTapLoadsThatLevelAndTruncatesTheTrail() throws Exception {
        put("Docs/Sub/x.txt", 10, 100);
        open();
        enter("Docs");
        enter("Sub");
        // Tapping a crumb loads that level and drops the crumbs after it, so back then goes up
        // from Docs.
        tap(crumb("Docs"));
        settle();
        assertEquals(Arrays.asList("Sub"), rows());
        assertEquals(Arrays.asList("Internal Storage", "Docs"), crumbs());
        back();
        assertEquals(Arrays.asList("Docs"), rows());
    }

    @Test
    public void tappingAFileOpensIt() throws Exception {
        put("report.pdf", 10, 100);
        open();
        tap(row("report.pdf"));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        // The URI must use the app's FileProvider authority rather than a file path.
        assertTrue(intent.getData().toString(), intent.getData().toString().startsWith("content://alvaria.filemanager.fileexplorer.files.provider/"));
    }

    @Test
    public void createFolderTwiceWithOneNameNumbersTheCopies() throws Exception {
        open();
        for (int i = 0; i < 3; i++) {
            // Each round accepts the default name. The second and third rounds find that name
            // taken and get (1) and (2).
            menu("Create folder");
            assertTrue(text("New folder") instanceof EditText);
            tap(text("OK"));
            settle();
        }
        // OK dismisses the dialog, so no OK text remains visible.
        assertTrue(texts(window(), "OK").isEmpty());
        assertTrue(new File(storage, "New folder (2)").isDirectory());
        // The names are compared sorted so that the check does not depend on the listing's date
        // order.
        assertEquals(Arrays.asList("New folder", "New folder (1)", "New folder (2)"), sorted(rows()));
    }

    @Test
    public void hiddenFileShowsOnlyWhileShowHiddenIsSet() throws Exception {
        put(".secret", 10, 100);
        put("plain.txt", 10, 50);
        open();
        assertEquals(Arrays.asList("plain.txt"), rows());
        menu("Show");
        text("show hidden files").performClick();
        settle();
        // Choosing an option closes the panel, which is why hide files is no longer visible.
        assertTrue(texts(window(), "hide files").isEmpty());
        assertEquals(Arrays.asList(".secret", "plain.txt"), rows());
        menu("Show");
        text("hide files").performClick();
        settle();
        assertEquals(Arrays.asList("plain.txt"), rows());
    }

    @Test
    public void eachSortOrderSortsTheRows() throws Exception {
        // Sizes a 6000, B 8000 and c 5000 bytes, with times a 3000 s, B 1000 s, c 4000 s and Dir
        // 2000 s, fix every expected order. For new to old, 4000 > 3000 > 2000 > 1000 gives c a
        // Dir B.
        put("a.txt", 6000, 3000);
        put("B.txt", 8000, 1000);
        put("c.txt", 5000, 4000);
        new File(storage, "Dir").mkdir();
        // 2_000_000 ms is 2000 s, which places Dir between B and a by date.
        new File(storage, "Dir").setLastModified(2_000_000);
        // Type puts the folder first and keeps the listing's order for the files.
        String[] expected = {"Dir", "a.txt B.txt c.txt Dir", "Dir c.txt B.txt a.txt", "B.txt a.txt c.txt Dir",
                "Dir c.txt a.txt B.txt", "B.txt Dir a.txt c.txt", "c.txt a.txt Dir B.txt"};
        open();
        // Before any choice, the list is in new-to-old order, the last entry of SORTS.
        assertEquals(expected[6], String.join(" ", rows()));
        for (int i = 0; i < SORTS.length; i++) {
            menu("Sort");
            text(SORTS[i]).performClick();
            settle();
            // The panel closes on a choice, so the chosen text is gone.
            assertTrue(texts(window(), SORTS[i]).isEmpty());
            // For Type, only the first row is compared.
            assertEquals(SORTS[i], expected[i], i == 0 ? rows().get(0) : String.join(" ", rows()));
        }
    }

    @Test
    public void menuDialogAndPanelsCloseWithoutChanges() throws Exception {
        put(".secret", 10, 100);
        open();
        // toolbar(3) opens the menu, and back closes it without leaving the screen.
        tap(toolbar(3));
        back();
        assertTrue(texts(window(), "Create folder").isEmpty());
        assertTrue(activity.contentLayout.getChildCount() > 0);
        tap(toolbar(3));
        // dimArea climbs from the menu text to the dim layer around it, and tapping that layer
        // dismisses the menu.
        tap(dimArea(text("Sort")));
        assertTrue(texts(window(), "Create folder").isEmpty());
        menu("Create folder");
        tap(text("Cancel"));
        assertTrue(texts(window(), "OK").isEmpty());
        menu("Create folder");
        tap(dimArea(text("OK")));
        assertTrue(texts(window(), "OK").isEmpty());
        menu("Show");
        tap(text("Cancel"));
        assertTrue(texts(window(), "hide files").isEmpty());
        menu("Sort");
        tap(dimArea(text("Type")));
        assertTrue(texts(window(), "Type").isEmpty());
        settle();
        // .secret stays hidden and no folder was created, so the root lists nothing.
        assertTrue(rows().isEmpty());
        assertFalse(new File(storage, "New folder").exists());
    }

    /** Writes a file of size bytes, last modified at seconds. */
    void put(String path, int size, long seconds) throws Exception {
        // A null MIME type skips the MediaStore. The length is then set exactly and the time set
        // again, because resizing changes it.
        File file = file(path, null, seconds);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        file.setLastModified(seconds * 1000);
    }

    void open() {
        // Launches only once per test, so a later open reuses the activity from its home screen.
        if (activity == null) launch();
        tap(text("All Files"));
        settle();
    }

    void settle() {
        // Loading is done once DirectoryLoadTask's posted block has hidden the loading view.
        until(() -> activity.loadingView.getVisibility() != View.VISIBLE);
    }

    void enter(String folder) {
        tap(row(folder));
        settle();
    }

    void back() {
        // Back may reload a folder, so it waits for the list to settle.
        activity.onBackPressed();
        settle();
    }

    void menu(String item) {
        tap(toolbar(3));
        tap(text(item));
    }

    void assertHome() {
        assertEquals(0, activity.contentLayout.getChildCount());
        assertTrue(activity.backStack.isEmpty());
        text("All Files");
    }

    /** The dimmed layer around the menu or dialog that holds view. */
    static View dimArea(View view) {
        // 0x4D000000 is black at alpha 0x4D, about 30% opacity, the colour that marks the dim
        // layer.
        while (!(view.getBackground() instanceof ColorDrawable) || ((ColorDrawable) view.getBackground()).getColor() != 0x4D000000) {
            view = (View) view.getParent();
        }
        return view;
    }

    View window() {
        return activity.getWindow().getDecorView();
    }

    View toolbar(int child) {
        // The toolbar is the parent of the Home title. Its children are taken by index: 0 goes
        // home and 3 opens the menu.
        return ((ViewGroup) text("Home").getParent()).getChildAt(child);
    }

    RecyclerView list() {
        // The list is reached through the activity's current back handler, which must be an
        // ExplorerView while this screen is open.
        return ((ExplorerView) activity.backHandler).recyclerView;
    }

    View row(String name) {
        // A name not in rows gives index -1, for which getChildAt returns null.
        return list().getChildAt(rows().indexOf(name));
    }

    String detail(int row) {
        // The second TextView of a row is its detail line: a date for a folder, a size for a file.
        return texts(list().getChildAt(row)).get(1).getText().toString();
    }

    int icon(int row) {
        ImageView icon = (ImageView) ((ViewGroup) list().getChildAt(row)).getChildAt(0);
        // Compares the resource id the drawable was created from, so the check does not depend on
        // the drawable's pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    View crumb(String name) {
        // activity.recyclerView is the breadcrumb list, the same one crumbs() reads.
        return activity.recyclerView.getChildAt(crumbs().indexOf(name));
    }

    List<String> rows() {
        return labels(list());
    }

    List<String> crumbs() {
        return labels(activity.recyclerView);
    }

    static List<String> sorted(List<String> names) {
        // Sorts in place by natural String order and returns the same list.
        names.sort(null);
        return names;
    }

    List<String> labels(RecyclerView list) {
        View window = window();
        // Measuring and laying out at screen size makes RecyclerView lay out rows for the current
        // data before its children are counted.
        window.measure(View.MeasureSpec.makeMeasureSpec(activity.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(activity.screenHeight, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, activity.screenWidth, activity.screenHeight);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first TextView of each row is its label: a file or folder name, or a crumb's
            // name.
            found.add(texts(list.getChildAt(i)).get(0).getText().toString());
        }
        return found;
    }

    static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        collectTexts(view, found);
        return found;
    }

    static void collectTexts(View view, List<TextView> found) {
        // Unlike AppTest.texts, this collects every TextView, visible or not, in depth-first
        // order.
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
