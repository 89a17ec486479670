/*
 * Backs a RecyclerView with a single cursor: the row count comes from the cursor, and each bind
 * moves that cursor to the row before the subclass reads it.
 */
package app.explorer.ui;

import android.database.Cursor;

import list.ListAdapter;
import recycler.ListViewHolder;

/**
 * Adapter over the rows of a cursor. The cursor belongs to the loader that delivered it, so a
 * swap does not close the old one.
 */
public abstract class CursorRecyclerAdapter extends ListAdapter {
    public Cursor cursor;

    /**
     * Binds the holder to the row the cursor has been moved to.
     */
    public abstract void bindViewHolder(ListViewHolder holder, Cursor cursor);

    /**
     * Shows the rows of the given cursor; null empties the list.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // Every bind repositions the same cursor, so a subclass must read its columns during
        // bindViewHolder and not keep the cursor for later.
        cursor.moveToPosition(position);
        bindViewHolder(holder, cursor);
    }
}
