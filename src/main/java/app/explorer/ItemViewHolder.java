/*
 * Caches the views of one file-list row. FileListAdapter.onCreateViewHolder fills them right after
 * construction.
 */
package app.explorer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.ListViewHolder;

public final class ItemViewHolder extends ListViewHolder implements View.OnLongClickListener {
    public LinearLayout container;
    public ImageView iconView;
    public TextView nameView;
    public TextView detailView;
    public CheckBox checkBox;

    /**
     * Returns false, so the press is not consumed. FileListAdapter replaces this handler at bind
     * time.
     */
    @Override
    public final boolean onLongClick(View it) {
        return false;
    }

    public ItemViewHolder(View view) {
        super(view);
    }
}
