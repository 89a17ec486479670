/*
 * Renames the file or folder at path to the name typed in input, through DialogBuilder.rename. It
 * then clears the current selection and signals that files changed. An empty name only shows a
 * toast and changes nothing.
 */
package app.explorer;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import dialog.DialogBuilder;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import helpers.UiHelper;

public final class RenameClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public final EditText input;
    public final String path;
    public final FileListAdapter adapter;

    public RenameClickListener(DialogBuilder dialog, EditText input, String s, FileListAdapter adapter) {
        this.dialog = dialog;
        this.input = input;
        this.path = s;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DialogBuilder dialogBuilder = dialog;
        String name = input.getText().toString();
        if (!name.isEmpty()) {
            String oldPath, newPath;
            String thePath = path;
            File file = new File(thePath);
            int index = thePath.lastIndexOf('/');
            // The parent path is cut at the index of the last '/' in the full path. For
            // "/sdcard/dir/a.txt" the parent "/sdcard/dir" has 11 characters and the index is 11,
            // so the whole parent is kept.
            String newWosp = file.getParent().substring(0, index);
            boolean isDirectory = file.isDirectory();
            if (isDirectory) {
                oldPath = file.getPath();
                // A folder takes the new name exactly as typed, with no extension handling.
                newPath = newWosp + "/" + name;
                dialogBuilder.rename(oldPath, newPath);
            } else if (file.isFile()) {
                // Files keep their old extension, taken from the last '.' of the name. Renaming
                // "a.txt" to "b" gives "b.txt", and a name without a dot keeps none.
                int dot = file.getName().lastIndexOf('.');
                String extent = dot < 0 ? "" : file.getName().substring(dot);
                oldPath = file.getPath();
                newPath = newWosp + "/" + name + extent;
                dialogBuilder.rename(oldPath, newPath);
            }
            // Selection is cleared even when the path is neither a file nor a folder and no rename
            // was attempted.
            BaseActivity.instance.selectedPaths.clear();
            adapter.selection.clear();
            UiHelper.onFilesChanged();
        } else {
            // An empty name keeps the selection and the dialog state as they were.
            Toast.makeText((Context) dialogBuilder.activity, "Name should not empty", Toast.LENGTH_SHORT).show();
        }
    }
}
