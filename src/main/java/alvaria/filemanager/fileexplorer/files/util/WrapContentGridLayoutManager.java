/*
 * Grid layout manager whose context is always the activity in the static BaseActivity.instance
 * rather than one from the caller; spanCount sets the number of columns.
 */
package alvaria.filemanager.fileexplorer.files.util;

import androidx.recyclerview.widget.GridLayoutManager;

import alvaria.filemanager.fileexplorer.files.BaseActivity;

/**
 * Grid layout manager on the running activity. Like every LinearLayoutManager it auto-measures, so
 * a RecyclerView with a wrap_content side is sized to its rows.
 */
public final class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(int spanCount) {
        super(BaseActivity.instance, spanCount);
    }
}
