/*
 * Receives the result of one MediaScannerConnection.scanFile call per deleted path and only logs
 * it; the reported uri may be null, which the log shows as "uri=null".
 */
package app.explorer;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import dialog.DialogBuilder;

/**
 * Media scan callback of a delete: the scan drops the deleted path from the media index.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    // The dialog is not needed once the scan is under way.
    public ScanCompletedListener(DialogBuilder dialog) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
