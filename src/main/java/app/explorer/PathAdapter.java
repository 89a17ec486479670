/*
 * Shows the folders in BaseActivity.pathList as a row of tappable labels, one per entry. The field
 * holds the activity's own list, not a copy, so the activity's changes appear on the next refresh.
 * Each bound cell stores its position as a tag, which FolderViewHolder reads on tap.
 */
package app.explorer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import helpers.UiHelper;

import recycler.ListViewHolder;
import list.ListAdapter;

public final class PathAdapter extends ListAdapter {
    /**
     * Both fields are read when the adapter is constructed, so BaseActivity.instance must already
     * be set by then.
     */
    public final BaseActivity activity = BaseActivity.instance;
    public final ArrayList paths = activity.pathList;

    @Override
    public final int getItemCount() {
        return paths.size();
    }

    @Override
    public final void onBindViewHolder(ListViewHolder holder, int position) {
        FolderViewHolder fvh = (FolderViewHolder) holder;
        // A holder without an adapter position (-1, for example while it is being removed) is left
        // unbound.
        if (paths != null && fvh.getAdapterPosition() >= 0) {
            // split drops trailing empty strings, so the label is the last folder name.
            // "/storage/emulated/0/" gives "0", which is shown as Internal Storage.
            String[] words = ((String) paths.get(fvh.getAdapterPosition())).split("/");
            String text = words[words.length - 1];
            if (text.equals("0")) {
                text = "Internal Storage";
            }
            fvh.label.setText(text);
            Integer pos = fvh.getAdapterPosition();
            // FolderViewHolder.onClick reads this tag back to find the path.
            fvh.itemView.setTag(R.string.TAG_POSITION, pos);
        }
    }

    @Override
    public final ListViewHolder onCreateViewHolder(RecyclerView parent) {
        Context context = activity;
        LinearLayout lv = new LinearLayout(context);
        // Each cell wraps its content and has a transparent background, colour 0.
        RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(-2, -2);
        lv.setLayoutParams(fl);
        lv.setOrientation(LinearLayout.HORIZONTAL);
        lv.setBackgroundColor(0);
        int r = Gravity.CENTER;
        lv.setGravity(r);
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(-2, -2);
        textView.setLayoutParams(param);
        String colorString = "000000";
        Typeface typeface = BaseActivity.instance.typeface;
        int textViewColor = 0;
        int textViewstyle = 0;
        // Size-12 label in the given hex colour, centred and kept to one line.
        UiHelper.styleText(textView, 12, textViewColor, colorString, typeface, textViewstyle);
        int d = Gravity.CENTER;
        textView.setGravity(d);
        textView.setMaxLines(1);
        textView.setBackgroundColor(0);
        lv.addView(textView, 0);
        return new FolderViewHolder(this, lv);
    }
}
