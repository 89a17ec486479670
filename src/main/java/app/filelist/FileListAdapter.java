/*
 * Builds file list rows in code for a cursor-backed RecyclerView and fills them from cursor rows.
 * The constructor fixes sizes from the given dimensions, and onCreateViewHolder assembles a
 * horizontal row holding a thumbnail, a name/size column and a divider. FileViewHolder finds these
 * views by child index, so the order in which they are added is a contract. bindViewHolder reads
 * the path from the "_data" column and shows the name, a readable size and a thumbnail. It also
 * tags the row with its position and absolute path for the click handler.
 */
package app.filelist;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.explorer.ui.CursorRecyclerAdapter;

import com.bumptech.glide.Glide;

import filters.FileFilter;

import java.io.File;
import java.text.DecimalFormat;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;

import recycler.ListViewHolder;

import helpers.UiHelper;

public final class FileListAdapter extends CursorRecyclerAdapter {
    public final Context context;
    public final Activity activity;
    public final int itemWidth;
    public final int itemHeight;
    public final Typeface typeface;
    public final int viewMode = 0;

    public FileListAdapter(Context context, BaseActivity activity, int width, int height) {
        this.context = context;
        this.activity = activity;
        this.itemWidth = width;
        // Only 7% of the passed height is kept: a height of 2000 gives an itemHeight of 140, which
        // sizes the text column and the text padding.
        this.itemHeight = height * 7 / 100;
        typeface = BaseActivity.instance.typeface;
    }

    @Override
    public ListViewHolder onCreateViewHolder(RecyclerView parent) {
        int width = itemWidth;
        // Row geometry derives from the width. With width 1080 the base height is 140, the padding
        // is 5, the row height is 154 and the thumbnail side is 126.
        int height = (width * 13)/100;
        int padding = height/25;
        LinearLayout itemView = new LinearLayout(context);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, height * 110/100));
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setBackgroundColor(Color.TRANSPARENT);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setPadding(BaseActivity.instance.iconSize, 0, BaseActivity.instance.iconSize, 0);


        // With itemHeight 140 this is 91, so the name and size lines get a left padding of 22.
        int mainPaddingLength = itemHeight * 65/100;
        ImageView thumbnail = new ImageView(context);
        int imageWidth = (int) (height*0.9);
        thumbnail.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
        // The thumbnail at index 0 and the text column at index 1 are the positions
        // FileViewHolder's getChildAt calls expect.
        itemView.addView(thumbnail, 0);

        LinearLayout textView = new LinearLayout(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(width - height, itemHeight));
        textView.setOrientation(LinearLayout.VERTICAL);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, padding, padding, padding);
        itemView.addView(textView, 1);

        TextView nameView = new TextView(context);
        RelativeLayout.LayoutParams nameViewParams =  new RelativeLayout.LayoutParams(width - 2*height, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameView.setLayoutParams(nameViewParams);
        UiHelper.styleText(nameView, 15, Color.TRANSPARENT, "000000", typeface, 1);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setPadding(mainPaddingLength/4, 0, 0, 0);
        nameView.setMaxLines(1);
        textView.addView(nameView, 0);

        TextView sizeView = new TextView(context);
        // This reuses the name view's LayoutParams object, so both lines get the same width: the
        // row width minus twice the base height.
        sizeView.setLayoutParams(nameViewParams);
        UiHelper.styleText(sizeView, 10, Color.TRANSPARENT, "000000", typeface, 1);
        sizeView.setGravity(Gravity.CENTER_VERTICAL);
        sizeView.setPadding(mainPaddingLength/4, 0, mainPaddingLength, 0);
        sizeView.setMaxLines(1);
        textView.addView(sizeView, 1);

        RelativeLayout strip = new RelativeLayout(context);
        RelativeLayout.LayoutParams stripParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.lineHeight(context));
        strip.setLayoutParams(stripParams);
        stripParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The divider is shifted by a sixth of the base height on both axes, about 23 pixels when
        // the base height is 140.
        strip.setX(height/6f);
        strip.setY(height/6f);
        strip.setBackgroundColor(Color.parseColor("#E8E8E8"));
        textView.addView(strip);

        return new FileViewHolder(this, itemView);
    }

    @Override
    public void swapCursor(Cursor cursor) {
        super.swapCursor(cursor);
    }

    @Override
    public void bindViewHolder(ListViewHolder holder, Cursor cursor) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        int position = viewHolder.getAdapterPosition();

        // Binding happens only when the holder has a real adapter position (not -1) that matches
        // the cursor's current row; otherwise the row keeps what it showed before.
        if (cursor != null && position >= 0 && position == cursor.getPosition()) {
            String filePath = cursor.getString(cursor.getColumnIndex("_data"));
            File fileInfo = new File(filePath);
            viewHolder.nameView.setText(fileInfo.getName());
            // size with 1024-based units and one decimal place
            long length = fileInfo.length();
            String sizeText;
            // Missing, empty or unreadable files report length 0, which shows as "0 KB" and keeps
            // the logarithm below away from zero.
            if (length <= 0L) {
                sizeText = "0 KB";
            } else {
                String[] units = {"B", "KB", "MB", "GB", "TB"};
                double bytes = length;
                // The unit is the integer part of log base 1024 of the byte count. For 1536 bytes
                // the index is 1 and 1536/1024 formats as "1.5 KB", while 500 bytes stays "500 B".
                int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024.0));
                sizeText = new DecimalFormat("###0.#").format(bytes / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
            }
            String size = context.getResources().getString(R.string.size) + " " + sizeText;
            viewHolder.sizeView.setText(size);
            // With viewMode 1 the thumbnail is album art from the media provider, keyed by the
            // album_id column, with a placeholder shown while it loads; other modes delegate to
            // FileFilter.
            if (viewMode == 1) {
                long albumId = cursor.getLong(cursor.getColumnIndex("album_id"));
                Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
                Uri selectedImage = ContentUris.withAppendedId(sArtworkUri, albumId);
                Glide.with(context).load(selectedImage).centerCrop().placeholder(R.drawable.images).into(viewHolder.thumbnail);
            } else {
                FileFilter.loadThumbnail(context, viewHolder.thumbnail, filePath);
            }
            // FileViewHolder.onClick reads the path tag to open the file.
            viewHolder.itemView.setTag(R.string.TAG_POSITION, position);
            viewHolder.itemView.setTag(R.string.filepath, fileInfo.getAbsolutePath());
        }
    }
}
