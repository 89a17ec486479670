/*
 * Holds one breadcrumb cell of PathAdapter. When tapped, it loads the folder whose path sits at
 * the cell's stored position.
 */
package app.explorer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;

import recycler.ListViewHolder;

public final class FolderViewHolder extends ListViewHolder implements View.OnClickListener {
    public final PathAdapter adapter;
    public final TextView label;

    public FolderViewHolder(PathAdapter adapter, LinearLayout layout) {
        super((View) layout);
        this.adapter = adapter;
        View v = layout.getChildAt(0);
        label = (TextView) v;
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position comes from the tag PathAdapter sets at bind time, not from
        // getAdapterPosition.
        int position = (int) view.getTag(R.string.TAG_POSITION);
        View bb = BaseActivity.instance.bottomBar;
        // Navigation is skipped while the bottom bar is visible, as the row listeners make it
        // during selection.
        if (bb.getVisibility() != View.VISIBLE) {
            String p = (String) adapter.paths.get(position);
            BaseActivity.instance.loadDirectory(p);
        }
    }
}
