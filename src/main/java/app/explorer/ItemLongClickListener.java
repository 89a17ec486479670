/*
 * Starts or extends selection mode on a long press. It checks the row, marks its position in the
 * adapter's selection and its path in selectedPaths, and shows the bottom bar.
 */
package app.explorer;

import android.view.View;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import model.FileItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final int position;
    public final FileItem item;
    public final ItemViewHolder holder;

    public ItemLongClickListener(FileListAdapter adapter, ItemViewHolder holder, int position, FileItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View it) {
        ItemViewHolder vh = holder;
        vh.checkBox.setVisibility(View.VISIBLE);

        vh.checkBox.setChecked(true);
        adapter.selection.put(position, true);

        View vv = BaseActivity.instance.bottomBar;
        vv.getParent();
        vv = BaseActivity.instance.bottomBar;
        vv.setVisibility(View.VISIBLE);
        BaseActivity.instance.selectedPaths.add(item.path);

        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
