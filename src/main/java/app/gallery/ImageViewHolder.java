package app.gallery;

import android.view.View;
import android.widget.ImageView;

import alvaria.filemanager.fileexplorer.files.R;

import helpers.UiHelper;
import recycler.ListViewHolder;

/**
 * Grid cell view holder for gallery images; tapping the thumbnail opens the file
 * stored in its tag. Long-press does nothing.
 */
public final class ImageViewHolder extends ListViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    public final ImageGridAdapter owner;

    public final ImageView thumbnail;

    public ImageViewHolder(
            ImageGridAdapter owner,
            ImageView thumbnail) {

        // The thumbnail is the item view, so the tags set on itemView during binding are the ones
        // read in onClick.
        super(thumbnail);

        this.owner = owner;
        this.thumbnail = thumbnail;
        thumbnail.setOnClickListener(this);
        thumbnail.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Path comes from the R.string.filepath tag set in ImageGridAdapter.bindViewHolder.
        UiHelper.openFile(((String) v.getTag(R.string.filepath)), this.owner.activity, this.owner.context);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long-press unconsumed.
        return false;
    }
}
