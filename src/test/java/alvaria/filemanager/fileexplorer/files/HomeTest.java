/*
 * Launches the home screen and checks that the title, the search hint, the eight category tiles
 * and the All Files entry are all shown, with activity.activity set once the launch is done.
 */
package alvaria.filemanager.fileexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HomeTest extends AppTest {
    @Test
    public void homeScreenIsBuiltBehindThePackageCheck() {
        launch();
        assertNotNull(activity.activity);
        text("File Manager");
        text("Search files");
        for (String label : new String[]{"Recent", "Images", "Videos", "Music", "Documents", "Apps", "Archives", "Downloads"}) {
            text(label);
        }
        text("All Files");
    }
}
