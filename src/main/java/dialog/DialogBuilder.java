/*
 * Keeps the fields a delete or rename dialog shares with its buttons and performs the file work
 * they trigger. Both rename and refresh end by taking overlay out of container, and refresh does
 * nothing while container is null.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;

import app.explorer.FileListAdapter;

/**
 * State of the delete and rename dialogs: the activity they are built with, the container they
 * are shown in and their full-screen overlay.
 */
public final class DialogBuilder {
    public Object activity;
    public ViewGroup container;
    public Object overlay;
    public FileListAdapter adapter;
    public String path;

    /**
     * Deletes the file, or the folder with everything under it.
     */
    public static void deleteFile(File file) {
        // listFiles is null for a plain file or an unreadable folder, so the recursion stops
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Children are removed first because File.delete fails on a non-empty folder; the boolean
        // result is ignored, so a failure throws nothing.
        file.delete();
    }

    /**
     * Renames oldPath to newPath, unless another file holds that name, then takes the dialog down.
     */
    public final void rename(String oldPath, String newPath) {
        // Renaming a path to itself passes this check because the two File objects are equal.
        if (new File(newPath).exists() && !new File(newPath).equals(new File(oldPath))) {
            Toast.makeText((Context) activity, "Name already exists", Toast.LENGTH_SHORT).show();
        } else {
            // renameTo reports failure only by returning false, which is ignored here.
            new File(oldPath).renameTo(new File(newPath));
        }
        refresh();
    }

    /**
     * Takes the dialog down: its overlay leaves the container.
     */
    public final void refresh() {
        if (container != null) {
            container.removeView((View) overlay);
        }
    }
}
