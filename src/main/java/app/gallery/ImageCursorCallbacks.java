package app.gallery;

import android.database.Cursor;

import alvaria.filemanager.fileexplorer.files.BaseActivity;

import loaders.CategoryLoader;
import loading.LoaderCallbacks;
import navigation.BackHandler;

/**
 * Loader callbacks that hand the cursor of a {@link CategoryLoader} for one folder
 * to an {@link ImageGridAdapter}. As back handler it pops the current folder.
 */
public final class ImageCursorCallbacks implements LoaderCallbacks, BackHandler {

    public int loaderId;
    public ImageGridAdapter adapter;

    public int columnCount;


    public BaseActivity activity;

    public String path;

    @Override
    public CategoryLoader createLoader() {
        // activity and path must be set before the loader is created; the loader reads the folder
        // at path.
        return new CategoryLoader(4, activity.getApplicationContext(), path, 0);
    }

    @Override
    public void onLoadFinished(Object data) {
        final Cursor c = (Cursor) data;
        adapter.swapCursor(c);
    }

    @Override
    public void onLoaderReset() {
        // Releases the adapter's cursor when the loader's data is reset.
        adapter.swapCursor(null);
    }

    @Override
    public boolean handleBack() {
        BaseActivity.instance.popFolder();
        return false;
    }
}
