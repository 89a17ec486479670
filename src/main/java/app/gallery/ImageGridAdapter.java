/*
 * Shows a cursor of image files as square thumbnails. onCreateViewHolder builds a padded ImageView
 * sized so that four fit across the given width and wraps it in ImageViewHolder. bindViewHolder
 * loads the file at the cursor's DATA path into it with Glide and tags the view with its position
 * and absolute path, which ImageViewHolder.onClick reads to open the file. swapCursor only passes
 * the cursor on to the superclass.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import java.io.File;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;

import app.explorer.ui.CursorRecyclerAdapter;
import recycler.ListViewHolder;

/**
 * RecyclerView adapter for the image grid; binds each row of a
 * {@link android.database.Cursor} to a square thumbnail loaded with Glide.
 */
public final class ImageGridAdapter
        extends CursorRecyclerAdapter {

    public final int width;

    public final Context context;
    public final Activity activity;


    public ImageGridAdapter(Context context, BaseActivity activity,
                            int width) {

        this.context = context;
        this.activity = activity;
        this.width = width;

    }

    @Override
    public void swapCursor(Cursor data) {
        super.swapCursor(data);
    }

    @Override
    public ListViewHolder onCreateViewHolder(RecyclerView parent) {
        final int dim = (BaseActivity.instance.iconSize / 6);
        // Four cells per row after twice (iconSize - dim) is taken off as side space. E.g. width
        // 1080 and iconSize 120 give dim 20 and cells of (1080 - 200) / 4 = 220 px, each with 20
        // px padding.
        final int thumbSize = (width - 2 * (BaseActivity.instance.iconSize - dim)) / 4;

        final ImageView thumbnail = new ImageView(context);
        thumbnail.setLayoutParams(
                new LinearLayout.LayoutParams(
                        thumbSize, thumbSize));
        thumbnail.setPadding(dim, dim, dim, dim);

        return new ImageViewHolder(this, thumbnail);

    }

    @Override
    public void bindViewHolder(ListViewHolder holder, Cursor cursor) {
        final ImageViewHolder h = (ImageViewHolder) holder;
        final int position = h.getAdapterPosition();

        // Same guard as in the file list: with no cursor, a detached holder or a cursor on another
        // row, nothing is bound.
        if (cursor == null || position < 0 || position != cursor.getPosition()) {
            return;
        }

        final String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        // Glide loads the file URI centre-cropped into the thumbnail and shows the images drawable
        // until it finishes.
        final File file = new File(filePath);

        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(Uri.fromFile(file)).centerCrop())
                .placeholder(R.drawable.images))
                .into(h.thumbnail);

        // The filepath tag is what a tap opens.
        h.itemView.setTag(R.string.TAG_POSITION, position);
        h.itemView.setTag(R.string.filepath, file.getAbsolutePath());
    }
}
