/*
 * Decides which paths the lists show and which image each row gets. Visibility follows the
 * activity-wide showHidden flag; the image is a Glide thumbnail for image and video MIME types and
 * otherwise a fixed drawable chosen by MIME type or extension.
 */
package filters;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;

/**
 * Which files the lists show, and the icon each row gets.
 */
public final class FileFilter {
    // The extensions FileCountTask counts as documents and as archives.
    public static final List DOCUMENTS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtx", "rtf", "html", "odt", "xml");
    /**
     * Entries are lower case, matching the lower-cased extension that loadThumbnail tests against
     * both lists.
     */
    public static final List ARCHIVES = Arrays.asList("zip", "rar", "7z", "deb", "rpm", "xz", "gz");

    /**
     * False for a hidden file or folder (a name starting with "."), including anything inside a
     * hidden folder, unless the show-hidden setting is on.
     */
    public static boolean isIncluded(String path, boolean isDir) {
        if (BaseActivity.instance.showHidden) {
            return true;
        }
        // The test is on "/." anywhere in the path, so "/sdcard/.cache/a.jpg" is excluded, while a
        // bare ".nomedia" with no slash is kept.
        return !path.contains("/.");
    }

    /**
     * Images and videos show a Glide thumbnail of the file; any other path shows the icon of its
     * type.
     */
    public static void loadThumbnail(Context context, ImageView view, String path) {
        File file = new File(path);
        String name = file.getName();
        // Without a dot lastIndexOf returns -1, so the whole name becomes the extension: "README"
        // gives "readme".
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // An unknown extension maps to null; the empty string keeps the startsWith calls below
        // from throwing.
        if (mime == null) {
            mime = "";
        }
        // A folder named like "clip.mp4" fails the isDirectory test and gets the folder icon
        // below.
        if (!file.isDirectory() && (mime.startsWith("image/") || mime.startsWith("video/"))) {
            Glide.with(context).load(Uri.fromFile(file)).centerCrop()
                    .placeholder(mime.startsWith("image/") ? R.drawable.images : R.drawable.ic_videoes)
                    .into(view);
            return;
        }
        int icon;
        if (file.isDirectory()) {
            icon = R.drawable.ic_folder;
        } else if (mime.startsWith("audio/")) {
            icon = R.drawable.music;
        } else if (ext.equals("apk")) {
            icon = R.drawable.ic_apps_icon;
        } else if (ARCHIVES.contains(ext)) {
            icon = R.drawable.ic_archives;
        } else if (DOCUMENTS.contains(ext)) {
            icon = R.drawable.ic_documents;
        } else {
            icon = R.drawable.allfiles;
        }
        // A recycled row may still have a thumbnail load running that would replace the icon.
        Glide.with(context).clear(view);
        view.setImageResource(icon);
    }
}
