/*
 * Adapts LoaderManager's three callbacks to argument-free forms. The defaults drop the id, the
 * Bundle and the Loader, then forward to createLoader, onLoadFinished(Object) and onLoaderReset(),
 * which implementers supply.
 */
package loading;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * The app's loader callbacks, handed to LoaderManager through ChangeRegistry: the loader is
 * created without arguments and the cursor arrives as an Object.
 */
public interface LoaderCallbacks extends LoaderManager.LoaderCallbacks<Cursor> {
    Loader<Cursor> createLoader();

    void onLoadFinished(Object data);

    void onLoaderReset();

    @Override
    default Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Id and args are ignored, so every id handed these callbacks gets the same loader kind.
        return createLoader();
    }

    @Override
    default void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onLoadFinished((Object) data);
    }

    @Override
    default void onLoaderReset(Loader<Cursor> loader) {
        onLoaderReset();
    }
}
