/*
 * Counts media, APK, document and archive files off the UI thread and shows the totals in the
 * activity's count views. doInBackground takes the audio, video and image totals from
 * BaseActivity's static counters. It then runs three MediaStore queries over the external files
 * table, counting only paths that FileFilter.isIncluded accepts. Results pass through the
 * activity's *CountText string fields, not the task's return value, which is always null.
 * onPostExecute, which AsyncTask runs on the main thread after doInBackground returns, copies
 * those strings into the matching TextViews.
 */
package app.explorer.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import filters.FileFilter;

public final class FileCountTask extends AsyncTask<String, Void, String> {

    /**
     * Activity whose count strings and count views this task both writes and reads; it also
     * supplies the context for the MediaStore queries.
     */
    public final BaseActivity activity;

    public FileCountTask(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on a worker thread and ignores its filenameList arguments. Each category writes its own
     * string field on the activity. An exception part way through a query keeps whatever count was
     * reached before it.
     */
    @Override
    public final String doInBackground(String... filenameList) {
        // Totals of 999 or more get a trailing plus, but the number itself is not capped: 1200
        // becomes "1200+" and 998 stays "998". Each counter is called once for the test and again
        // to build the text.
        activity.musicCountText = (BaseActivity.countAudio(activity, activity.activity) >= 999
                ? (BaseActivity.countAudio(activity, activity.activity) + "+")
                : (BaseActivity.countAudio(activity, activity.activity) + "")) + "";

        activity.videoCountText = (BaseActivity.countVideos(activity, activity.activity) >= 999
                ? (BaseActivity.countVideos(activity, activity.activity) + "+")
                : (BaseActivity.countVideos(activity, activity.activity) + "")) + "";

        activity.imageCountText = (BaseActivity.countImages(activity, activity.activity) >= 999
                ? (BaseActivity.countImages(activity, activity.activity) + "+")
                : (BaseActivity.countImages(activity, activity.activity) + "")) + "";

        // Shared running count for the three file queries; it is reset to zero after each
        // category's text is stored.
        int tempCount = 0;
        final Uri apkUri = MediaStore.Files.getContentUri("external");
        final String apkProjection = MediaStore.Files.FileColumns.DATA;
        // The bound _data pattern "%%" matches any path, so the real filter is the .apk suffix
        // test on the same DATA column.
        final String apkSelection = "_data like ? "
                + " AND " + apkProjection + " like '%.apk' ";
        final String[] apkSelectionArgs = new String[]{"%%"};
        // Newest first by DATE_ADDED; the order has no effect on the count.
        final String apkSortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        // try-with-resources closes the cursor. If query returns null, moveToFirst throws a
        // NullPointerException that the catch below absorbs, leaving the count at 0.
        try (Cursor cursor = activity.activity.getContentResolver().query(apkUri, new String[]{apkProjection}, apkSelection, apkSelectionArgs, apkSortOrder)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each row's path is checked on disk so FileFilter.isIncluded can be told whether
                // it is a directory; only accepted paths raise the count.
                final int column_index_data = cursor.getColumnIndex(apkProjection);
                final String data = cursor.getString(column_index_data);
                File mFile = new File(data);
                boolean isDirectory = mFile.isDirectory();
                if (FileFilter.isIncluded(data, isDirectory)) {
                    tempCount++;
                }
                cursor.moveToNext();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Unlike the media counts, this count is capped with no plus sign: 1500 is shown as "999",
        // and 999 itself is also "999".
        activity.appCountText = String.valueOf(tempCount >= 1000 ? 999 : tempCount);
        tempCount = 0;

        final Uri documentUri = MediaStore.Files.getContentUri("external");
        final String documentProjection = MediaStore.Files.FileColumns.DATA;
        // Matches any of thirteen MIME types. The first argument below, "%%", fills the _data
        // pattern, and the next thirteen come from MimeTypeMap for pdf through xml, so the
        // placeholders and the array must change together.
        final String documentSelection = "_data like ? "
                + " AND (" + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=?  OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=?  OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? ) ";
        final String[] documentSelectionArgs = new String[]{"%%",
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtx"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("html"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("odt"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xml")};
        // No sort order, since only the number of rows matters.
        final String documentSortOrder = null;
        try (Cursor cursor = activity.activity.getContentResolver().query(documentUri, new String[]{documentProjection}, documentSelection, documentSelectionArgs, documentSortOrder)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int column_index_data = cursor.getColumnIndex(documentProjection);
                final String data = cursor.getString(column_index_data);
                File mFile = new File(data);
                boolean isDirectory = mFile.isDirectory();
                if (FileFilter.isIncluded(data, isDirectory)) {
                    tempCount++;
                }
                cursor.moveToNext();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        activity.documentCountText = String.valueOf(tempCount >= 1000 ? 999 : tempCount);
        tempCount = 0;

        final Uri archiveUri = MediaStore.Files.getContentUri("external");
        final String archiveProjection = MediaStore.Files.FileColumns.DATA;
        // Seven MIME placeholders pair with the seven archive extensions that follow "%%" in the
        // argument array. Adding an extension also needs another "=? OR" term.
        final String archiveSelection = "_data like ? "
                + " AND (" + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? ) ";
        final String[] archiveSelectionArgs = new String[]{"%%",
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("rar"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("7z"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("deb"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("rpm"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xz"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("gz")};
        final String archiveSortOrder = null;
        try (Cursor cursor = activity.activity.getContentResolver().query(archiveUri, new String[]{archiveProjection}, archiveSelection, archiveSelectionArgs, archiveSortOrder)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int column_index_data = cursor.getColumnIndex(archiveProjection);
                final String data = cursor.getString(column_index_data);
                File mFile = new File(data);
                boolean isDirectory = mFile.isDirectory();
                if (FileFilter.isIncluded(data, isDirectory)) {
                    tempCount++;
                }
                cursor.moveToNext();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Same 999 cap as apps and documents.
        activity.archiveCountText = String.valueOf(tempCount >= 1000 ? 999 : tempCount);

        // The result is not used; onPostExecute reads the activity fields instead of its status
        // argument.
        return null;
    }

    /**
     * Runs once doInBackground has returned, so all six strings are already set. Each view gets
     * its text and is invalidated so it redraws.
     */
    @Override
    public final void onPostExecute(String status) {
        activity.imageCountView.setText(activity.imageCountText);
        activity.imageCountView.invalidate();
        activity.musicCountView.setText(activity.musicCountText);
        activity.musicCountView.invalidate();
        activity.videoCountView.setText(activity.videoCountText);
        activity.videoCountView.invalidate();
        activity.documentCountView.setText(activity.documentCountText);
        activity.documentCountView.invalidate();
        activity.archiveCountView.setText(activity.archiveCountText);
        activity.archiveCountView.invalidate();
        activity.appCountView.setText(activity.appCountText);
        activity.appCountView.invalidate();
    }

    /**
     * Nothing has to be prepared before the background work.
     */
    @Override
    public final void onPreExecute() {
    }
}
