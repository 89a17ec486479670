/*
 * Adds nothing to RecyclerView.ViewHolder. It gives the app's adapters one shared holder type to
 * subclass.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder every list of the app builds on; the row view is itemView and its position is
 * getAdapterPosition().
 */
public abstract class ListViewHolder extends RecyclerView.ViewHolder {

    public ListViewHolder(View itemView) {
        super(itemView);
    }
}
