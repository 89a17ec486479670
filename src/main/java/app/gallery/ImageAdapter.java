/*
 * Lists image folders as horizontal rows, each with a thumbnail and a name, drawn from two
 * parallel path lists. onCreateViewHolder builds each row in code and sets an ImageHeaderHolder as
 * its click listener. onBindViewHolder fills the row and stores the folder path in the view's
 * filepath tag, which that holder reads on click to open the image grid.
 */
package app.gallery;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;

import helpers.UiHelper;

import list.ListAdapter;
import recycler.ListViewHolder;

public final class ImageAdapter extends ListAdapter {
    /**
     * Read from the static instance when the adapter is created, so that instance must be set by
     * then, since itemWidth reads its screenWidth straight away.
     */
    public final BaseActivity activity = BaseActivity.instance;
    public final int itemWidth = activity.screenWidth;
    /**
     * filePaths and thumbnailPaths are indexed together, but the item count comes from filePaths
     * alone, so thumbnailPaths needs at least as many entries.
     */
    public List filePaths;
    public ArrayList thumbnailPaths;
    public final Typeface typeface;
    public final int itemHeight;

    public ImageAdapter(int itemHeight, ArrayList filePaths, ArrayList thumbnailPaths) {
        this.itemHeight = itemHeight;
        this.filePaths = filePaths;
        this.thumbnailPaths = thumbnailPaths;
        typeface = activity.typeface;
    }

    @Override
    public final int getItemCount() {
        return filePaths.size();
    }

    @Override
    public final void onBindViewHolder(ListViewHolder viewHolder, int i) {
        ImageHeaderHolder folderItemHolder = (ImageHeaderHolder) viewHolder;
        // Both lists and the position tag use the holder's adapter position rather than i.
        int adapterPosition = folderItemHolder.getAdapterPosition();
        File file = new File((String) filePaths.get(adapterPosition));
        folderItemHolder.nameView.setText(file.getName());
        // ImageHeaderHolder.onClick reads the filepath tag to pick the folder to open.
        folderItemHolder.itemView.setTag(R.string.position, Integer.valueOf(adapterPosition));
        folderItemHolder.itemView.setTag(R.string.filepath, file.getAbsolutePath());
        // Glide loads the thumbnail file center-cropped and shows R.drawable.images until the
        // image is ready.
        RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(activity).load(Uri.fromFile(new File((String) thumbnailPaths.get(adapterPosition)))).centerCrop();
        ((RequestBuilder) requestBuilder.placeholder(R.drawable.images)).into(folderItemHolder.thumbnailView);
    }

    @Override
    public final ListViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // Sizes scale with screen width. On a 1080 px screen, width is 140, the row is 182 high
        // (130%), the image is 126 px square (90%), and text padding is 140 / 25 = 5.
        int width = itemWidth * 13 / 100;
        int minHeight = width / 25;
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(itemWidth, width * 130 / 100);
        LinearLayout container = new LinearLayout(activity);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setPadding(BaseActivity.instance.iconSize, 0, BaseActivity.instance.iconSize, 0);
        // With an itemHeight of 100 this is 65, so each text view gets 16 px left padding and 65
        // px right padding.
        int minWidth = itemHeight * 65 / 100;
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (width * 0.9), (int) (width * 0.9));
        imageView.setLayoutParams(imageParams);
        container.addView(imageView, 0);
        LinearLayout textLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(itemWidth - width, itemHeight);
        textLayout.setLayoutParams(textParams);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setBackgroundColor(Color.TRANSPARENT);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);
        textLayout.setPadding(minHeight, minHeight, minHeight, minHeight);
        container.addView(textLayout, 1);
        TextView nameTextView = new TextView(activity);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(itemWidth - width * 2, -2);
        nameTextView.setLayoutParams(nameParams);
        UiHelper.styleText(nameTextView, 15, 0, "1D1D1D", typeface, 0);
        nameTextView.setGravity(Gravity.CENTER_VERTICAL);
        nameTextView.setPadding(minWidth / 4, 0, minWidth, 0);
        nameTextView.setMaxLines(1);
        textLayout.addView(nameTextView, 0);
        TextView sizeTextView = new TextView(activity);
        sizeTextView.setLayoutParams(nameParams);
        UiHelper.styleText(sizeTextView, 10, 0, "929292", typeface, 0);
        sizeTextView.setGravity(Gravity.CENTER_VERTICAL);
        sizeTextView.setPadding(minWidth / 4, 0, minWidth, 0);
        sizeTextView.setMaxLines(1);
        // Child order matters here: as in FileItemHolder, the image is found at index 0 and the
        // name is the first child of index 1.
        ImageHeaderHolder holder = new ImageHeaderHolder(container);
        holder.thumbnailView = (ImageView) container.getChildAt(0);
        holder.nameView = (TextView) ((LinearLayout) container.getChildAt(1)).getChildAt(0);
        TextView dateTextView = (TextView) ((LinearLayout) container.getChildAt(1)).getChildAt(1);
        // A tap on a row calls ImageHeaderHolder.onClick with the row as the view, which opens the
        // folder's grid.
        container.setOnClickListener(holder);
        return holder;
    }
}
