/*
 * Handles a tap on a file-list row. In selection mode it toggles the row; otherwise it opens the
 * item. Each toggle keeps the adapter's selection map, BaseActivity.selectedPaths, the row
 * checkbox and the bottom bar in step.
 */
package app.explorer;

import android.content.ActivityNotFoundException;
import android.view.View;

import app.explorer.ui.ExplorerView;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import helpers.UiHelper;
import model.FileItem;

public final class ItemClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;
    /**
     * The item path captured at bind time, used for opening the item.
     */
    public final String path;
    public final FileItem item;
    public final ItemViewHolder holder;

    public ItemClickListener(FileListAdapter adapter, ItemViewHolder holder, int position, FileItem item, String path) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // A non-empty selectedPaths means selection mode is on. A tap then toggles this row's
        // selection instead of opening it.
        if (BaseActivity.instance.selectedPaths.size() > 0) {
            ItemViewHolder vh = holder;
            if (vh.checkBox.isChecked()) {
                vh.checkBox.setChecked(false);
                vh.checkBox.setVisibility(View.GONE);
                adapter.selection.put(position, false);
                BaseActivity.instance.selectedPaths.remove(item.path);
                // Deselecting the last path leaves selection mode by hiding the bottom bar again.
                if (BaseActivity.instance.selectedPaths.size() == 0)
                    BaseActivity.instance.bottomBar.setVisibility(View.INVISIBLE);
            } else {
                vh.checkBox.setChecked(true);
                vh.checkBox.setVisibility(View.VISIBLE);
                adapter.selection.put(position, true);
                BaseActivity.instance.selectedPaths.add(item.path);
            }
        } else {
            // Before opening, stale row flags are dropped and the bar is hidden.
            adapter.selection.clear();
            BaseActivity.instance.bottomBar.setVisibility(View.INVISIBLE);
            ExplorerView navigator = adapter.navigator;
            FileItem fileItem = item;
            if (fileItem.isDirectory) {
                // A folder is pushed onto the navigator history with a trailing slash. The entry
                // just pushed, now the last one, is then loaded.
                navigator.history.push(fileItem.path + "/");
                BaseActivity.instance.loadDirectory((String) navigator.history.get(navigator.history.size() - 1));
            }
            path.substring(0, path.lastIndexOf("/") + 1);
            // The empty branch skips opening only for a root directory with a non-empty path.
            // Every other item, including folders already loaded above, goes to UiHelper.openFile.
            if (item.isRoot && !path.isEmpty() && item.isDirectory) {
            } else {
                try {
                    // If no activity can handle the item, the ActivityNotFoundException is printed
                    // and the tap has no further effect.
                    UiHelper.openFile(path, navigator.hostActivity, navigator.activity);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
