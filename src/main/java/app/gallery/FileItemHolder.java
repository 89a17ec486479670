/*
 * Holds one row of a file list: it finds the icon and two text views inside the given row layout,
 * and opens the file in the row's filepath tag when the row is tapped, using the owning adapter's
 * activity and context.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alvaria.filemanager.fileexplorer.files.R;

import helpers.UiHelper;

import recycler.ListViewHolder;

public final class FileItemHolder extends ListViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView detailView;

    /**
     * The layout must have an ImageView at child 0 and a LinearLayout at child 1 whose first two
     * children are TextViews, or the casts throw ClassCastException.
     */
    public FileItemHolder(FileListAdapter fileListAdapter, LinearLayout linearLayout) {
        super(linearLayout);
        this.adapter = fileListAdapter;
        this.iconView = (ImageView) linearLayout.getChildAt(0);
        this.nameView = (TextView) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
        this.detailView = (TextView) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(1);
        linearLayout.setOnClickListener(this);
        linearLayout.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        String filePath = (String) v.getTag(R.string.filepath);
        FileListAdapter fileListAdapter = this.adapter;
        UiHelper.openFile(filePath, fileListAdapter.activity, fileListAdapter.context);
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
