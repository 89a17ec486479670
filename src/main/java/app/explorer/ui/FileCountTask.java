package app.explorer.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import filters.FileFilter;

/**
 * Counts files per category on a background thread. The counts are stored as text on the activity,
 * and onPostExecute copies them into the count views.
 */
public final class FileCountTask extends AsyncTask<String, Void, String> {

    public final BaseActivity activity;

    public FileCountTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String doInBackground(String... filenameList) {
        // Media counts keep their exact value and gain a "+" once they reach 999. For example,
        // 1200 becomes "1200+" and 42 stays "42". Each count call runs again for each use in this
        // expression.
        activity.musicCountText = (BaseActivity.countAudio(activity, activity.activity) >= 999
                ? (BaseActivity.countAudio(activity, activity.activity) + "+")
                : (BaseActivity.countAudio(activity, activity.activity) + "")) + "";

        activity.videoCountText = (BaseActivity.countVideos(activity, activity.activity) >= 999
                ? (BaseActivity.countVideos(activity, activity.activity) + "+")
                : (BaseActivity.countVideos(activity, activity.activity) + "")) + "";

        activity.imageCountText = (BaseActivity.countImages(activity, activity.activity) >= 999
                ? (BaseActivity.countImages(activity, activity.activity) + "+")
                : (BaseActivity.countImages(activity, activity.activity) + "")) + "";

        int tempCount = 0;
        final Uri videosUri = MediaStore.Files.getContentUri("external");
        final String videoProjection = MediaStore.Files.FileColumns.DATA;
        // The "%%" argument matches any non-null path, so this query is limited only by the .apk
        // suffix.
        final String videoSelection = "_data like ? "
                + " AND " + videoProjection + " like '%.apk' ";
        final String[] videoSelectionArgs = new String[]{"%%"};
        final String videoSortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        try (Cursor cursor = activity.activity.getContentResolver().query(videosUri, new String[]{videoProjection}, videoSelection, videoSelectionArgs, videoSortOrder)) {
            // A null cursor or any failure inside the loop is caught below. The count then keeps
            // whatever was reached and still gets stored.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int column_index_data = cursor.getColumnIndex(videoProjection);
                final String data = cursor.getString(column_index_data);
                File mFile = new File(data);
                boolean isDirectory = mFile.isDirectory();
                // Only paths accepted by FileFilter are counted. Directories are passed in so the
                // filter can tell them apart.
                if (FileFilter.isIncluded(data, isDirectory)) {
                    tempCount++;
                }
                cursor.moveToNext();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // These counts are capped rather than suffixed. For example, 1500 shows as "999", and 999
        // itself also shows as "999".
        activity.appCountText = String.valueOf(tempCount >= 1000 ? 999 : tempCount);
        // The counter is reset before each category so the totals do not add up across categories.
        tempCount = 0;

        final Uri videosUri1 = MediaStore.Files.getContentUri("external");
        final String videoProjection1 = MediaStore.Files.FileColumns.DATA;
        final String videoSelection1 = "_data like ? "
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
        // The first argument fills the path LIKE, and each following one fills one MIME_TYPE
        // placeholder in order. The number of arguments must match the number of "?" in the
        // selection.
        final String[] videoSelectionArgs1 = new String[]{"%%",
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
        final String videoSortOrder1 = null;
        try (Cursor cursor = activity.activity.getContentResolver().query(videosUri1, new String[]{videoProjection1}, videoSelection1, videoSelectionArgs1, videoSortOrder1)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int column_index_data = cursor.getColumnIndex(videoProjection1);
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

        final Uri videosUri2 = MediaStore.Files.getContentUri("external");
        final String videoProjection2 = MediaStore.Files.FileColumns.DATA;
        final String videoSelection2 = "_data like ? "
                + " AND (" + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? ) ";
        // Again the first argument is the path pattern, followed by one MIME type per placeholder,
        // eight arguments for eight "?" in total.
        final String[] videoSelectionArgs2 = new String[]{"%%",
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("rar"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("7z"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("deb"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("rpm"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xz"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("gz")};
        final String videoSortOrder2 = null;
        try (Cursor cursor = activity.activity.getContentResolver().query(videosUri2, new String[]{videoProjection2}, videoSelection2, videoSelectionArgs2, videoSortOrder2)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int column_index_data = cursor.getColumnIndex(videoProjection2);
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
        activity.archiveCountText = String.valueOf(tempCount >= 1000 ? 999 : tempCount);

        // The result is unused. All output travels through the activity's fields.
        return null;
    }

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

    @Override
    public final void onPreExecute() {
    }
}
