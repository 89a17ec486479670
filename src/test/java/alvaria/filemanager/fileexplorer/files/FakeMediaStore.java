/*
 * Answers MediaStore-style content queries in tests from one in-memory SQLite files table, where
 * the images, audio and video URIs only narrow which rows are seen. Each query records its cursor
 * and the caller's selection in a static map, so tests can later check which cursors were closed.
 * Inserts return the new row's URI, while delete and update act on the whole table whatever URI
 * they are given.
 */
package alvaria.filemanager.fileexplorer.files;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Test-only MediaStore: one SQLite table of files; the images, audio and video collections are
 * its rows of that media type.
 */
public class FakeMediaStore extends ContentProvider {
    /** Each cursor handed out, with the selection it was asked for. */
    static final java.util.Map<Cursor, String> queries = new java.util.LinkedHashMap<>();
    /**
     * Created afresh in onCreate, so every provider instance starts with an empty table.
     */
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The map is static, so clearing it here keeps one test's cursors out of the next test's
        // checks.
        queries.clear();
        // A null path gives an in-memory database that disappears with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, album_id INTEGER, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    /**
     * Picks the filter from the path, e.g. ".../images/media" gives "media_type=1"; a path with
     * none of the three words gives "1=1", so the plain files collection sees every row.
     */
    static String mediaType(Uri uri) {
        String path = uri.getPath();
        return path.contains("/images/") ? "media_type=1" : path.contains("/audio/") ? "media_type=2"
                : path.contains("/video/") ? "media_type=3" : "1=1";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The parentheses keep an OR in the caller's selection from escaping the media filter,
        // e.g. "a OR b" on images becomes "media_type=1 AND (a OR b)".
        String where = mediaType(uri) + (selection == null ? "" : " AND (" + selection + ")");
        Cursor cursor = db.query("files", projection, where, args, null, null, sortOrder);
        // String.valueOf records a null selection as the text "null", so tests can call contains
        // on every entry.
        queries.put(cursor, String.valueOf(selection));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The URI is ignored, so a delete through any collection can remove rows of every media
        // type.
        return db.delete("files", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, selection, args);
    }
}
