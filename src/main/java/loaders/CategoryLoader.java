/*
 * Builds one CursorLoader for each list kind. Every kind starts from the Files table, an _ID and
 * DATA projection, and newest-added order. The switch then narrows that query by swapping the
 * table, adding a selection, or changing the sort order. The helpers where and mimeTypes set only
 * the selection and its arguments, so a later setSelection call would replace what they set.
 */
package loaders;

import android.content.Context;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.loader.content.CursorLoader;

import java.util.Collections;
import java.util.List;

import filters.FileFilter;

/**
 * The MediaStore query behind a list. Kinds: 0 apps (.apk), 1 archives, 2 audio, 3 documents,
 * 4 images in the folder text, 5 pdf, 6 and 7 recent files, 8 files whose name contains text,
 * 9 video. The MIME lists are FileFilter's, those FileCountTask counts.
 */
public final class CategoryLoader extends CursorLoader {
    public CategoryLoader(int kind, Context context, String text) {
        this(kind, context, text, 0);
    }

    public CategoryLoader(int kind, Context context, String text, int flags) {
        super(context);
        setUri(MediaStore.Files.getContentUri("external"));
        setProjection(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // Any kind outside 0 to 8, not only 9, falls through to the video table in default.
        switch (kind) {
            case 0:
                where(MediaStore.MediaColumns.DATA + " LIKE ?", "%.apk");
                break;
            case 1:
                mimeTypes(FileFilter.ARCHIVES);
                break;
            case 2:
                setUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                // The audio table gets no selection, so every row it holds is listed, with
                // ALBUM_ID as a third column.
                setProjection(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Audio.Media.ALBUM_ID});
                break;
            case 3:
                mimeTypes(FileFilter.DOCUMENTS);
                break;
            case 4:
                // Only the folder's own images, not those of its subfolders.
                setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                where(MediaStore.MediaColumns.DATA + " LIKE ? AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?", text + "/%", text + "/%/%");
                break;
            case 5:
                // pdf goes through the same MIME lookup as the lists and gives a single
                // MIME_TYPE=? term.
                mimeTypes(Collections.singletonList("pdf"));
                break;
            case 6:
            case 7:
                // Folders have no MIME type.
                setSelection(MediaStore.MediaColumns.MIME_TYPE + " IS NOT NULL");
                // Recent lists sort by modification time instead of the default added time, and
                // kinds 6 and 7 build the same query.
                setSortOrder(MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
                break;
            case 8:
                where(MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?", "%" + text + "%");
                break;
            default:
                setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                break;
        }
    }

    /**
     * Selection and arguments are set together so that each ? gets its value. Callers pass exactly
     * as many arguments as there are placeholders.
     */
    void where(String selection, String... args) {
        setSelection(selection);
        setSelectionArgs(args);
    }

    /**
     * Turns the extensions into an OR of MIME_TYPE=? terms with one argument each. For example,
     * zip and gz give two terms whose arguments are their MIME types from MimeTypeMap. An empty
     * list gives an empty selection string and no arguments.
     */
    void mimeTypes(List extensions) {
        StringBuilder selection = new StringBuilder();
        String[] args = new String[extensions.size()];
        for (int i = 0; i < args.length; i++) {
            selection.append(i == 0 ? "" : " OR ").append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
            // The raw List is cast one element at a time, so every entry must be a String.
            args[i] = MimeTypeMap.getSingleton().getMimeTypeFromExtension((String) extensions.get(i));
        }
        where(selection.toString(), args);
    }
}
