/*
 * Holds a dialog placed inside the layout for naming a new folder, and creates that folder in the
 * directory currently shown.
 */
package app.explorer;

import android.widget.EditText;
import android.widget.RelativeLayout;

import java.io.File;

import alvaria.filemanager.fileexplorer.files.BaseActivity;

public final class FolderDialog {
    public RelativeLayout parentView;
    public RelativeLayout dialogView;
    public EditText input;
    public int duplicateCount;

    public final void dismiss() {
        // Removes the dialog only while it sits directly in parentView, then clears the reference
        // so repeat calls do nothing.
        if (dialogView != null && dialogView.getParent() != null) {
            if (dialogView.getParent() == parentView) {
                parentView.removeView(dialogView);
                dialogView = null;
            }
        }
    }

    public final void createFolder(String name) {
        // The current folder is the last entry of BaseActivity.pathList, so that list must not be
        // empty here.
        String curFolder = (String) BaseActivity.instance.pathList.get(BaseActivity.instance.pathList.size() - 1);
        File folder = new File(curFolder, name);
        if (!folder.exists()) {
            folder.mkdirs();
            BaseActivity.instance.loadDirectory(curFolder);
        } else {
            // On a name clash it recurses with a counted suffix on the typed text. If "New" exists
            // it tries "New (1)", then "New (2)". duplicateCount is never reset, so later clashes
            // continue the count.
            duplicateCount++;
            createFolder(input.getText().toString() + " (" + duplicateCount + ")");
        }
    }
}
