/*
 * Does all file work inside run() and touches the activity only in the block it posts to the
 * handler. run() reads the folder, drops entries FileFilter rejects, sorts the rest and turns them
 * into FileItem rows. It then posts one Runnable that swaps the activity's list contents,
 * refreshes the adapter and hides the loading view.
 */
package tasks;

import android.os.Handler;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import app.explorer.ui.FileComparator;
import filters.FileFilter;
import model.FileItem;

/**
 * Lists a folder off the main thread, sorted in the sort panel's order (sortOrder), and
 * hands the rows to the file list on the handler's thread.
 */
public final class DirectoryLoadTask implements Runnable {
    // FileComparator's order for each of the sort panel's: type, A-Z, Z-A, big-small, small-big,
    // old-new, new-old.
    static final int[] COMPARATOR_ORDERS = {2, 4, 5, 6, 7, 0, 1};

    public final BaseActivity activity;
    public final String path;
    public final Handler handler;

    public DirectoryLoadTask(BaseActivity activity, String path, Handler handler, int kind) {
        this.activity = activity;
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        // listFiles gives null for a missing or unreadable folder. That case is treated as an
        // empty listing, so the list is cleared rather than left stale.
        File[] listed = new File(path).listFiles();
        List<File> files = new ArrayList<>();
        for (File file : listed == null ? new File[0] : listed) {
            if (FileFilter.isIncluded(file.getPath(), file.isDirectory())) {
                files.add(file);
            }
        }
        // activity.sortOrder indexes the table directly, so it must be 0 to 6. For example, 3 (big
        // to small) maps to FileComparator order 6.
        Collections.sort(files, new FileComparator(COMPARATOR_ORDERS[activity.sortOrder]));
        final ArrayList<FileItem> items = new ArrayList<>();
        for (File file : files) {
            FileItem item = new FileItem();
            // Ids are row positions after sorting, 0 to n-1, so they are unique only within one
            // listing.
            item.id = items.size();
            item.name = file.getName();
            item.path = file.getPath();
            item.lastModified = file.lastModified();
            item.isDirectory = file.isDirectory();
            item.isRoot = item.isDirectory;
            items.add(item);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing and refilling happen in one posted block on the handler's thread, so
                // the adapter never sees a half-filled list.
                activity.fileList.clear();
                activity.fileList.addAll(items);
                activity.fileAdapter.notifyDataSetChanged();
                activity.loadingView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
