/*
 * Holds the views of one file row, found at the child positions FileListAdapter builds, and opens
 * the row's file on tap.
 */
package app.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alvaria.filemanager.fileexplorer.files.R;

import recycler.ListViewHolder;

import helpers.UiHelper;

public final class FileViewHolder extends ListViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ImageView thumbnail;
    public final TextView nameView;
    public final TextView sizeView;
    public final FileListAdapter adapter;

    public FileViewHolder(FileListAdapter adapter, LinearLayout itemView) {
        super(itemView);
        this.adapter = adapter;
        // These casts depend on the row layout: the thumbnail is at index 0 and the text column at
        // index 1, with the name and then the size inside it.
        thumbnail = (ImageView) itemView.getChildAt(0);
        nameView = (TextView) ((LinearLayout) itemView.getChildAt(1)).getChildAt(0);
        sizeView = (TextView) ((LinearLayout) itemView.getChildAt(1)).getChildAt(1);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The path comes from the tag set during binding, so a tap opens the file last bound to
        // this row.
        String filepath = (String) v.getTag(R.string.filepath);
        FileListAdapter adapter = this.adapter;
        UiHelper.openFile(filepath, adapter.activity, adapter.context);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
