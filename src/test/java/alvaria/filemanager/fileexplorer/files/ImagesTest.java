/*
 * Tests the image pages: the folder list built from the media store, each folder's grid and
 * thumbnail, opening an image, and the two ways back. images() launches first and seeds four files
 * in three folders before tapping the Images tile. GIF rows must not form a folder, and any cursor
 * queried for them must be closed.
 */
package alvaria.filemanager.fileexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import actions.ActionClickListener;
import app.gallery.ImageFolderPage;

public class ImagesTest extends AppTest {
    File camera1, camera2, shot;

    void images() {
        launch();
        camera1 = file("DCIM/Camera/one.jpg", "image/jpeg", 100);
        camera2 = file("DCIM/Camera/two.png", "image/png", 300);
        shot = file("Pictures/Shots/three.jpg", "image/jpeg", 200);
        // The only image in Moving is a GIF, so no Moving folder should appear.
        file("Pictures/Moving/four.gif", "image/gif", 400);
        tap(text("Images"));
    }

    RecyclerView list() {
        // The grid is taken as the third child of the page's first content view.
        return (RecyclerView) ((ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(2);
    }

    /** The paths of the images the grid shows. */
    List<String> grid() {
        RecyclerView list = list();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) paths.add((String) list.getChildAt(i).getTag(R.string.filepath));
        return paths;
    }

    @Test
    public void foldersGridAndOpenImage() {
        images();
        text("Camera");
        text("Shots");
        assertTrue(texts(activity.contentLayout, "Moving").isEmpty());
        // Each cursor whose recorded selection mentions image/gif is expected to be closed by the
        // time the folders show.
        FakeMediaStore.queries.forEach((cursor, selection) -> assertTrue(!selection.contains("image/gif") || cursor.isClosed()));

        tap(text("Camera"));
        until(() -> grid().size() == 2);
        // The grid lists two.png before one.jpg.
        assertEquals(List.of(camera2.getPath(), camera1.getPath()), grid());

        tap(list().getChildAt(1));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("image/jpeg", intent.getType());
        // The path is put in the failure message, so a wrong URI shows up in the test report.
        assertTrue(intent.getData().toString(), intent.getData().toString().endsWith("/DCIM/Camera/one.jpg"));

        // The button whose listener has kind 5 goes back from a grid to the folder list, and kind
        // 6 goes back home.
        tap(button(ActionClickListener.class, l -> l.kind == 5));
        tap(text("Shots"));
        until(() -> grid().size() == 1);
        assertEquals(List.of(shot.getPath()), grid());
        activity.onBackPressed();
        idle();
        text("Camera");
        text("Shots");
    }

    @Test
    public void folderThumbnailIsItsNewestImageAndBackGoesHome() {
        images();
        ImageFolderPage page = (ImageFolderPage) activity.backHandler;
        // With exactly two folders, the other one sits at index 1 - camera.
        int camera = page.adapter.filePaths.indexOf(camera2.getParent());
        // Each folder's thumbnail is expected to be its newest image: two.png for Camera and
        // three.jpg for Shots.
        assertEquals(camera2.getPath(), page.adapter.thumbnailPaths.get(camera));
        assertEquals(shot.getPath(), page.adapter.thumbnailPaths.get(1 - camera));

        tap(button(ActionClickListener.class, l -> l.kind == 6));
        assertEquals(0, activity.contentLayout.getChildCount());
        assertTrue(activity.backStack.isEmpty());
        text("All Files");
    }
}
