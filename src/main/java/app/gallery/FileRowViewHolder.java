/*
 * Holds the views of one FileListAdapter row, taken by child index from the LinearLayout that
 * FileListAdapter.onCreateViewHolder builds, and answers taps on the whole row. The path to open
 * comes from the filepath tag that bindViewHolder writes, and the owner supplies the activity and
 * context for the open call.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alvaria.filemanager.fileexplorer.files.R;

import helpers.UiHelper;
import recycler.ListViewHolder;

/**
 * A single row in {@link FileListAdapter}: holds the row's icon, name and size
 * views and opens the file (via {@link UiHelper#openFile}) on tap. Long-press
 * does nothing.
 */
public final class FileRowViewHolder extends ListViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    public final FileListAdapter owner;
    public final ImageView icon;
    public final TextView nameView;
    public final TextView sizeView;

    public FileRowViewHolder(
            FileListAdapter owner,
            LinearLayout itemView) {

        super(itemView);
        this.owner = owner;
        // Indices follow the layout built for view type 0: icon at 0, and the name/size column at
        // 1 with the name at 0 and the size at 1. A different order makes these casts throw.
        this.icon = (ImageView) itemView.getChildAt(0);
        this.nameView = (TextView) ((LinearLayout) itemView.getChildAt(1)).getChildAt(0);
        this.sizeView = (TextView) ((LinearLayout) itemView.getChildAt(1)).getChildAt(1);

        // The whole row, not just the icon, receives taps and long presses.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }


    @Override
    public void onClick(View v) {
        UiHelper.openFile(((String) v.getTag(R.string.filepath)), this.owner.activity, this.owner.context);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
