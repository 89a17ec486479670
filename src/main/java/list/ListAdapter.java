/*
 * Narrows RecyclerView's holder factory to one that takes only the parent. Subclasses implement
 * the one-argument form, and the final override casts the parent and forwards every call to it.
 */
package list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ListViewHolder;

/**
 * RecyclerView adapter whose rows are built from the parent alone: every list has a single view
 * type, so the view type RecyclerView passes is not handed on.
 */
public abstract class ListAdapter extends RecyclerView.Adapter<ListViewHolder> {

    public abstract ListViewHolder onCreateViewHolder(RecyclerView parent);

    @Override
    public final ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }
}
