/*
 * Feeds a RecyclerView with rows for FileItem entries. onCreateViewHolder builds each row's views
 * in code and caches them in an ItemViewHolder. onBindViewHolder fills them with a name, an icon
 * or thumbnail, and a date or size line, and attaches the tap and long-press listeners that read
 * and write the selection map held here. The checkbox on each bound row follows that map, which is
 * keyed by list position, so selection stays tied to positions rather than to files.
 */
package app.explorer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.explorer.ui.ExplorerView;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import filters.FileFilter;
import helpers.UiHelper;
import model.FileItem;

import recycler.ListViewHolder;
import list.ListAdapter;

/**
 * Lists files and folders as rows built in code. selection and BaseActivity.selectedPaths
 * together track which rows are selected.
 */
public final class FileListAdapter extends ListAdapter {
    /**
     * Raw list that must hold FileItem objects, because every read casts to FileItem.
     */
    public List items;
    public final Context context;
    /**
     * Row width and height passed straight to LayoutParams. onCreateViewHolder derives the icon,
     * padding and text column sizes from them.
     */
    public final int itemWidth;
    public final int itemHeight;
    /**
     * Maps a list position to a checked flag. The click listeners write it, and binding reads it
     * to show or hide the row checkbox.
     */
    public final SparseBooleanArray selection;
    /**
     * Tap handling is attached only while this is set, because ItemClickListener uses its history
     * and activities to open items.
     */
    public ExplorerView navigator;
    /**
     * Copied once from BaseActivity at construction and applied to every text view built here.
     */
    public final Typeface typeface;

    public FileListAdapter(Context context, int itemWidth, int itemHeight, ArrayList fileItems) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.items = fileItems;
        selection = new SparseBooleanArray();
        typeface = BaseActivity.instance.typeface;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ListViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        int adapterPosition;
        // Uses the holder's adapter position rather than the position argument. The checkbox state
        // further down still uses the argument.
        FileItem item = (FileItem) items.get((adapterPosition = itemViewHolder.getAdapterPosition()));
        item.id = ((FileItem) items.get(adapterPosition)).id;
        String title = item.name;
        // A missing or empty name displays a placeholder text.
        if (title == null || title.length() == 0) {
            title = "todo";
        }
        ItemViewHolder vh = itemViewHolder;
        vh.nameView.setText(title);
        // The directory test and the size both come from the file on disk. Only the date is taken
        // from item.lastModified.
        File path2 = new File(((FileItem) items.get(adapterPosition)).path);
        String ext = item.path;
        if (path2.isDirectory()) {
            vh.iconView.setImageResource(R.drawable.ic_folder);
            // 12-hour clock with an AM/PM marker, in the default locale. A new formatter is
            // created on every bind.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy hh:mm aa");
            long lastModified = item.lastModified;
            TextView detailView = vh.detailView;
            detailView.setText(format.format(new Date(lastModified)));
        } else {
            // Files get their icon from FileFilter.loadThumbnail, which is given the path.
            FileFilter.loadThumbnail(context, vh.iconView, ext);
            String myStr = "";
            TextView detailView;
            StringBuilder sb = new StringBuilder().append(context.getResources().getString(R.string.size)).append(" ");
            // A zero-length file shows 0 KB. So does a missing path, because File.length returns 0
            // for it.
            if (path2.length() <= 0) myStr = "0 KB";
            else {
                double numValue = path2.length();
                String[] digitGroups = {"B", "KB", "MB", "GB", "TB"};
                // Pwr is the number of whole 1024 steps in the size, floor(log10(n)/log10(1024)).
                // For 1536 bytes the ratio is about 1.06, so Pwr is 1 and 1536/1024 gives 1.5 KB.
                // For 500 bytes Pwr is 0, giving 500 B.
                int Pwr = ((int) (Math.log10(numValue) / Math.log10(1024.0)));
                // Shows at most one decimal and none when it is zero, so an exact 2.0 prints as 2.
                DecimalFormat formatter = new DecimalFormat("###0.#");
                String s = formatter.format(path2.length() / Math.pow(1024.0, Pwr));
                myStr = s + " " + digitGroups[Pwr];
            }
            detailView = vh.detailView;
            // The detail line is the localized size label, a space, then the value, such as the
            // label followed by 1.5 KB.
            detailView.setText(sb.append(myStr).toString());
        }
        Object pos1 = adapterPosition;
        // Stores the position on the row view under the R.string.position key, so code holding
        // only the view can read it back.
        vh.itemView.setTag(R.string.position, pos1);
        if (navigator != null) {
            try {
                // Every bind creates new listeners that capture this position, item and path,
                // replacing the ones left from the holder's previous row.
                vh.container.setOnClickListener(new ItemClickListener(this, vh, adapterPosition, item, ext));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        vh.container.setOnLongClickListener(new ItemLongClickListener(this, vh, adapterPosition, item));
        // A selected row shows a checked, visible box. An unselected row only hides the box and
        // leaves its checked state as it was.
        boolean x = selection.get(position, false);
        CheckBox checkBox = vh.checkBox;
        if (x) {
            checkBox.setChecked(true);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public final ListViewHolder onCreateViewHolder(RecyclerView parent) {
        Context context = this.context;
        // The local itemHeight is 80 percent of the row height, and padding is a fifth of that. A
        // 100 px row gives 80 and 16.
        int itemHeight = (this.itemHeight * 80) / 100;
        int padding = itemHeight / 5;
        LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight);
        linearLayout.setLayoutParams(fl);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Left and right row padding reuse the activity's iconSize value.
        int x = BaseActivity.instance.iconSize;
        linearLayout.setPadding(x, 0, x, 0);
        View iconView = new ImageView(context);
        // The icon is a square as tall as the full row, inset by padding on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemHeight, this.itemHeight);
        iconView.setLayoutParams(layoutParams);
        iconView.setPadding(padding, padding, padding, padding);
        linearLayout.addView(iconView, 0);
        LinearLayout linearLayout1 = new LinearLayout(context);
        // The text column is 60 percent of the row width and full height, with a right margin
        // equal to the reduced height.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((this.itemWidth * 60) / 100, -1);
        linearLayout1.setLayoutParams(layoutParams1);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        layoutParams1.setMargins(0, 0, itemHeight, 0);
        linearLayout.addView(linearLayout1, 1);
        TextView titleView = new TextView(context);
        // The title and the detail line share these params: full width, wrapped height.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        titleView.setLayoutParams(layoutParams2);
        String colorString = "1D1D1D";
        int textViewstyle = 0;
        Typeface typeface = this.typeface;
        int textSize = 14;
        int textAppearance = 0;
        // Title text is size 14 in the given hex colour, centred vertically and kept to one line.
        UiHelper.styleText(titleView, textSize, textAppearance, colorString, typeface, textViewstyle);
        int p = Gravity.CENTER_VERTICAL;
        titleView.setGravity(p);
        titleView.setMaxLines(1);
        linearLayout1.addView(titleView, 0);
        TextView detailTextView = new TextView(context);
        detailTextView.setLayoutParams(layoutParams2);
        colorString = "929292";
        textViewstyle = 0;
        typeface = this.typeface;
        textSize = 10;
        textAppearance = 0;
        // The detail line is smaller, size 10, in a lighter hex colour.
        UiHelper.styleText(detailTextView, textSize, textAppearance, colorString, typeface, textViewstyle);
        p = Gravity.CENTER_VERTICAL;
        detailTextView.setGravity(p);
        detailTextView.setMaxLines(1);
        linearLayout1.addView(detailTextView, 1);
        CheckBox checkBox = new CheckBox(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        checkBox.setLayoutParams(lp);
        // The checkbox takes no focus or clicks, so taps reach the row container, whose listeners
        // drive selection.
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        checkBox.setClickable(false);
        // Stays hidden until a bind finds the row selected.
        checkBox.setVisibility(View.GONE);
        checkBox.setGravity(Gravity.RIGHT);
        colorString = "#000000";
        checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(colorString)));
        linearLayout.addView(checkBox, 2);
        // Fields are read back by child index, so the addView order above must stay as it is: icon
        // 0, text column 1, checkbox 2, and inside the column title 0, detail 1.
        ItemViewHolder viewHolder = new ItemViewHolder(linearLayout);
        viewHolder.container = linearLayout;
        viewHolder.iconView = (ImageView) linearLayout.getChildAt(0);
        viewHolder.nameView = (TextView) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(0);
        viewHolder.detailView = (TextView) ((LinearLayout) linearLayout.getChildAt(1)).getChildAt(1);
        viewHolder.checkBox = (CheckBox) linearLayout.getChildAt(2);
        // The holder's own handler returns false. onBindViewHolder later replaces it with an
        // ItemLongClickListener on this same view, which is the container.
        linearLayout.setOnLongClickListener(viewHolder);
        return viewHolder;
    }
}
