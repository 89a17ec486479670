/*
 * Builds and fills list rows for files from a MediaStore cursor. onCreateViewHolder creates each
 * row in code and wraps it in FileRowViewHolder when viewType is 0, or FileItemHolder otherwise.
 * The row holds an icon at child 0 and a vertical column at child 1, with the name at 0, the size
 * at 1 and a grey strip. bindViewHolder reads the file path from the cursor's DATA column, shows
 * the name and a readable size, loads an icon with Glide or FileFilter, and tags the row with its
 * position and absolute path. The two viewType branches differ only in holder class and field
 * names, so a change must be made in both.
 */
package app.gallery;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.text.DecimalFormat;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;

import app.explorer.ui.CursorRecyclerAdapter;
import helpers.UiHelper;
import recycler.ListViewHolder;
import filters.FileFilter;

/**
 * RecyclerView adapter listing the files of a MediaStore cursor as rows with an
 * icon, a name and a size (see {@link #bindViewHolder}). In mode 1 the icon is
 * the audio album art, otherwise a file thumbnail.
 */
public final class FileListAdapter
        extends CursorRecyclerAdapter {

    /**
     * Row width in pixels; most row dimensions are percentages of it, so a wider list gives larger
     * icons and text columns.
     */
    public final int width;

    public final Context context;


    /**
     * Fixed height in pixels of the name/size column, 200 whatever the width; the text padding is
     * also derived from it.
     */
    public final int rowHeight;


    public final Activity activity;


    public final Typeface boldFont;
    /**
     * 0 selects FileRowViewHolder rows and any other value selects FileItemHolder rows; it is
     * checked in create, bind and swap.
     */
    public final int viewType;
    /**
     * 1 loads audio album art from the cursor's album_id column; any other value loads a file
     * thumbnail from the path.
     */
    public final int mode;

    public FileListAdapter(Context context, BaseActivity activity,
                           int width, int mode, int viewType) {

        this.viewType = viewType;
        this.context = context;
        this.activity = activity;
        this.width = width;
        this.rowHeight = 200;
        // Read from the static BaseActivity.instance, so an activity must already be assigned
        // there before this adapter is built.
        this.boldFont = BaseActivity.instance.typeface;
        this.mode = mode;
    }


    @Override
    public ListViewHolder onCreateViewHolder(RecyclerView parent) {
        switch (this.viewType) {
            case 0: {
                // dim is 13% of the width and sizes the whole row; e.g. width 1080 gives dim 140,
                // padding 5, row height 154 and an icon side of 126.
                final int dim = (width * 13) / 100;
                final int padding = dim / 25;
                final LinearLayout itemView = new LinearLayout(context);
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                        width, (110 * dim) / 100));
                itemView.setOrientation(LinearLayout.HORIZONTAL);
                itemView.setBackgroundColor(Color.TRANSPARENT);
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                itemView.setPadding(padding, padding, padding, 0);

                // 65% of rowHeight, i.e. 130 px. Its quarter (32) is the left text padding, its
                // eighth (16) the name's right padding, and the whole of it the size's right
                // padding.
                int innerHeight = (65 * rowHeight) / 100;

                // icon
                final ImageView icon = new ImageView(context);
                int iconSize = (int) (dim * 0.9);
                icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                // The holders read the icon as child 0 and the text column as child 1, so these
                // indices must not change.
                itemView.addView(icon, 0);

                final LinearLayout nameSizeLayout = new LinearLayout(context);
                // Takes the width left after the icon column, e.g. 1080 - 140 = 940 px.
                nameSizeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width - dim, rowHeight));
                nameSizeLayout.setOrientation(LinearLayout.VERTICAL);
                nameSizeLayout.setBackgroundColor(Color.TRANSPARENT);
                nameSizeLayout.setGravity(Gravity.CENTER_VERTICAL);
                nameSizeLayout.setPadding(padding, padding, padding, padding);
                itemView.addView(nameSizeLayout, 1);

                // name and size
                final TextView nameView = new TextView(context);
                // One LayoutParams object is shared by both text views, at width minus two dims
                // (800 px at width 1080); editing it for one view changes both.
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width - dim * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                nameView.setLayoutParams(textParams);
                UiHelper.styleText(nameView, 15, 0, "000000", boldFont, 1);
                nameView.setGravity(Gravity.CENTER_VERTICAL);
                nameView.setPadding(innerHeight / 4, 0, innerHeight / 8, 0);
                nameView.setMaxLines(1);
                nameSizeLayout.addView(nameView, 0);

                final TextView sizeView = new TextView(context);
                sizeView.setLayoutParams(textParams);
                UiHelper.styleText(sizeView, 10, 0, "000000", boldFont, 1);
                sizeView.setGravity(Gravity.CENTER_VERTICAL);
                sizeView.setPadding(innerHeight / 4, 0, innerHeight, 0);
                sizeView.setMaxLines(1);
                nameSizeLayout.addView(sizeView, 1);

                View layout = new RelativeLayout(context);
                // Thin grey strip added as the column's third child, below the size text. Its
                // height is the navigation bar height from UiHelper, and it is shifted right and
                // down by dim/6 (23 px at width 1080).
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiHelper.getNavigationBarHeight(context));
                layout.setLayoutParams(layoutParams);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layout.setX(dim / 6f);
                layout.setY(dim / 6f);
                layout.setBackgroundColor(Color.parseColor("#E8E8E8"));
                nameSizeLayout.addView(layout);

                // FileRowViewHolder picks its views by these child indices in its constructor.
                return new FileRowViewHolder(this, itemView);
            }
            // Builds the same layout as case 0; only the holder class differs.
            default: {
                final int dim = (width * 13) / 100;
                final int padding = dim / 25;
                final LinearLayout itemView = new LinearLayout(context);
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                        width, (110 * dim) / 100));
                itemView.setOrientation(LinearLayout.HORIZONTAL);
                itemView.setBackgroundColor(Color.TRANSPARENT);
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                itemView.setPadding(padding, padding, padding, 0);

                int innerHeight = (65 * rowHeight) / 100;

                // icon
                final ImageView icon = new ImageView(context);
                int iconSize = (int) (dim * 0.9);
                icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                itemView.addView(icon, 0);

                final LinearLayout nameSizeLayout = new LinearLayout(context);
                nameSizeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width - dim, rowHeight));
                nameSizeLayout.setOrientation(LinearLayout.VERTICAL);
                nameSizeLayout.setBackgroundColor(Color.TRANSPARENT);
                nameSizeLayout.setGravity(Gravity.CENTER_VERTICAL);
                nameSizeLayout.setPadding(padding, padding, padding, padding);
                itemView.addView(nameSizeLayout, 1);

                // name and size
                final TextView nameView = new TextView(context);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width - dim * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                nameView.setLayoutParams(textParams);
                UiHelper.styleText(nameView, 15, 0, "000000", boldFont, 1);
                nameView.setGravity(Gravity.CENTER_VERTICAL);
                nameView.setPadding(innerHeight / 4, 0, innerHeight / 8, 0);
                nameView.setMaxLines(1);
                nameSizeLayout.addView(nameView, 0);

                final TextView sizeView = new TextView(context);
                sizeView.setLayoutParams(textParams);
                UiHelper.styleText(sizeView, 10, 0, "000000", boldFont, 1);
                sizeView.setGravity(Gravity.CENTER_VERTICAL);
                sizeView.setPadding(innerHeight / 4, 0, innerHeight, 0);
                sizeView.setMaxLines(1);
                nameSizeLayout.addView(sizeView, 1);

                View layout = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiHelper.getNavigationBarHeight(context));
                layout.setLayoutParams(layoutParams);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layout.setX(dim / 6f);
                layout.setY(dim / 6f);
                layout.setBackgroundColor(Color.parseColor("#E8E8E8"));
                nameSizeLayout.addView(layout);

                return new FileItemHolder(this, itemView);
            }
        }
    }

    @Override
    public void bindViewHolder(ListViewHolder holder, Cursor cursor) {
        // A resource id used as the tag key; View.setTag with a key requires an id resource, so
        // keys cannot collide.
        int TAG_POSITION = R.string.TAG_POSITION;
        // Shown when the file's length is 0 or less. This includes a missing file, since
        // File.length returns 0 then.
        String size = "0 KB";

        switch (this.viewType) {
            case 0: {
                final FileRowViewHolder h = (FileRowViewHolder) holder;
                final int position = h.getAdapterPosition();
                // Skips binding when there is no cursor, when the holder is detached (position
                // -1), or when the cursor is on a different row, so no row receives another row's
                // data.
                if (cursor == null || position < 0 || position != cursor.getPosition()) {
                    return;
                }

                // DATA holds the file's full path; the File is only used for its name, its length
                // and its absolute path.
                final String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                final File file = new File(filePath);
                final View itemView = h.itemView;
                itemView.setVisibility(View.VISIBLE);
                h.nameView.setText(file.getName());

                StringBuilder sizeText = new StringBuilder().append(context.getResources().getString(R.string.size)).append(" ");
                long length = file.length();
                if (length > 0) {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    // Picks the 1024-power unit by log ratio. E.g. 1536 bytes gives
                    // log10(1536)/log10(1024) ≈ 1.06, so unit 1, 1536/1024 = 1.5 and "1.5 KB"; 500
                    // bytes gives unit 0 and "500 B".
                    int unit = (int) (Math.log10(length) / Math.log10(1024));
                    // The pattern keeps at most one decimal and drops a trailing zero, so 2048
                    // bytes shows as "2 KB".
                    size = new DecimalFormat("###0.#").format(length / Math.pow(1024, unit)) + " " + units[unit];
                }
                h.sizeView.setText(sizeText.append(size).toString());

                // Album art comes from the audio albumart content URI with the album id appended,
                // e.g. id 42 gives .../albumart/42. Glide centre-crops it and shows the music
                // drawable until it loads.
                if (mode == 1) {
                    long albumId = cursor.getLong(cursor.getColumnIndex("album_id"));
                    Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                            albumId);
                    ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                            .load(uri).centerCrop())
                            .placeholder(R.drawable.music))
                            .into(h.icon);
                } else {
                    // Non-audio rows hand the icon to FileFilter.loadThumbnail with the raw path.
                    FileFilter.loadThumbnail(context, h.icon, filePath);
                }

                // Tags are written last. FileRowViewHolder.onClick reads the filepath tag to open
                // the file, so a row that returned early above keeps the path from its earlier
                // binding.
                itemView.setTag(TAG_POSITION, position);
                itemView.setTag(R.string.filepath, file.getAbsolutePath());
                return;
            }
            default: {
                // Same steps as case 0, writing to the FileItemHolder fields; the size text goes
                // to detailView.
                final FileItemHolder h = (FileItemHolder) holder;
                final int position = h.getAdapterPosition();
                if (cursor == null || position < 0 || position != cursor.getPosition()) {
                    return;
                }

                final String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                final File file = new File(filePath);
                final View itemView = h.itemView;
                itemView.setVisibility(View.VISIBLE);
                h.nameView.setText(file.getName());

                StringBuilder sizeText = new StringBuilder().append(context.getResources().getString(R.string.size)).append(" ");
                long length = file.length();
                if (length > 0) {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    int unit = (int) (Math.log10(length) / Math.log10(1024));
                    size = new DecimalFormat("###0.#").format(length / Math.pow(1024, unit)) + " " + units[unit];
                }
                h.detailView.setText(sizeText.append(size).toString());

                if (mode == 1) {
                    long albumId = cursor.getLong(cursor.getColumnIndex("album_id"));
                    Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                            albumId);
                    ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                            .load(uri).centerCrop())
                            .placeholder(R.drawable.music))
                            .into(h.iconView);
                } else {
                    FileFilter.loadThumbnail(context, h.iconView, filePath);
                }

                itemView.setTag(TAG_POSITION, position);
                itemView.setTag(R.string.filepath, file.getAbsolutePath());
                return;
            }
        }
    }

    @Override
    public void swapCursor(Cursor data) {
        // Both branches call the superclass, so the view type makes no difference here.
        switch (this.viewType) {
            case 0:
                super.swapCursor(data);
                return;
            default:
                super.swapCursor(data);
                return;
        }
    }
}
