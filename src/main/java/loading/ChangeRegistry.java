/*
 * Wraps the activity's LoaderManager so that callers start, restart, cancel or drop loaders by id
 * alone and never pass a Bundle.
 */
package loading;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * The activity's loaders by id, over androidx's LoaderManager.
 */
public final class ChangeRegistry {
    public final LoaderManager manager;

    public ChangeRegistry(FragmentActivity activity) {
        this.manager = LoaderManager.getInstance(activity);
    }

    public void initLoader(int id, LoaderCallbacks callbacks) {
        // A live loader under this id is reused along with its last result. Only a new id leads to
        // createLoader.
        manager.initLoader(id, null, callbacks);
    }

    public void restartLoader(int id, LoaderCallbacks callbacks) {
        // Always discards any loader under this id and builds a fresh one, so a changed query
        // takes effect.
        manager.restartLoader(id, null, callbacks);
    }

    public void cancelLoader(int id) {
        // An id with no loader is ignored.
        Loader loader = manager.getLoader(id);
        if (loader != null) {
            loader.cancelLoad();
        }
    }

    public void destroyLoader(int id) {
        manager.destroyLoader(id);
    }
}
