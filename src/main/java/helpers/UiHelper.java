/*
 * Static helpers that style views, read device metrics and permissions, and switch the page shown
 * in the activity's contentLayout. The navigation and selection helpers all act on the one
 * activity in BaseActivity.instance, keeping contentLayout, backStack, selectedPaths and the
 * adapter's selection in step.
 */
package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import loading.ChangeRegistry;

/**
 * The app's shared view and navigation helpers. Colours are hex strings without the '#'.
 */
public final class UiHelper {

    /**
     * Stand-in for the decoder of the app's hidden strings: it returns the text as it
     * is. Nothing is decoded, so the package check in BaseActivity.onCreate stays in force.
     */
    public static String decodeString(String text) {
        return text;
    }

    /**
     * One of the two sizes is 0 at every call; the other is the text size in sp.
     */
    public static void styleText(TextView view, int size, int otherSize, String color, Typeface typeface, int style) {
        // The sum is taken in sp, the default unit of setTextSize(float).
        view.setTextSize(size + otherSize);
        // The '#' is added here, so callers pass six or eight hex digits; anything else makes
        // parseColor throw IllegalArgumentException.
        view.setTextColor(Color.parseColor("#" + color));
        // A null typeface with style 1 gives the default family in bold.
        view.setTypeface(typeface, style);
    }

    /**
     * Fill and stroke are hex strings without '#'; width and radius are in pixels. A new drawable
     * per call means no two views share one background.
     */
    public static void setRoundedBackground(View view, String fill, String stroke, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#" + fill));
        drawable.setStroke(strokeWidth, Color.parseColor("#" + stroke));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /**
     * Colours are packed ARGB ints here, unlike setRoundedBackground, and the stroke is fixed at 2
     * px.
     */
    public static void setBorderBackground(View view, int fill, int stroke, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(2, stroke);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    public static void styleField(EditText field, int fill, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        // The stroke takes the fill colour, so it widens the shape without drawing a visible
        // border.
        drawable.setStroke(strokeWidth, fill);
        drawable.setCornerRadius(radius);
        field.setBackground(drawable);
    }

    /**
     * A plain bar of the given size and colour ("#rrggbb" or "#aarrggbb").
     */
    public static View createDivider(int width, int height, String color) {
        View divider = new View(BaseActivity.instance);
        divider.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Here the caller includes the '#', unlike styleText and setRoundedBackground.
        divider.setBackgroundColor(Color.parseColor(color));
        return divider;
    }

    /**
     * A full-size layer with a progress spinner of a fifth of width in its centre.
     */
    public static RelativeLayout createLoadingView(BaseActivity activity, int width, int padding) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        ProgressBar progressBar = new ProgressBar(activity);
        // The spinner is a square of side width / 5, e.g. 216 px for a width of 1080.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 5, width / 5);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params);
        progressBar.setPadding(padding, padding, padding, padding);
        layout.addView(progressBar);
        return layout;
    }

    public static RelativeLayout createHeaderView(BaseActivity activity, int width, int padding) {
        RelativeLayout header = new RelativeLayout(activity);
        header.setLayoutParams(new RelativeLayout.LayoutParams(width, -2));
        header.setPadding(padding, padding, padding, padding);
        return header;
    }

    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the platform defines no such dimension, and the method then
        // reports 0.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * One dp in pixels.
     */
    public static int lineHeight(Context context) {
        // density is truncated, so 2.75 gives 2; the floor of 1 keeps a 0.75 density from giving
        // 0.
        return Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    public static float toGigabytes(long bytes) {
        // Binary units: 1,610,612,736 bytes give 1.5.
        return bytes / (1024f * 1024f * 1024f);
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static ChangeRegistry getLoaderRegistry(BaseActivity activity) {
        return new ChangeRegistry(activity);
    }

    /**
     * All-files access from API 30, the read permission before.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // True once all-files access is granted, as on the settings screen
            // DialogActionListener opens.
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Takes the permission prompt out of contentLayout.
     */
    public static void onPermissionGranted() {
        // Every view in contentLayout goes, not only the prompt.
        BaseActivity.instance.contentLayout.removeAllViews();
    }

    /**
     * Shows page in contentLayout and pushes its name on backStack, for popFolder.
     */
    public static void showScreen(View page, String name) {
        BaseActivity activity = BaseActivity.instance;
        // Only one page is attached at a time; the previous page view is dropped and only its name
        // stays on backStack.
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(page);
        activity.backStack.push(name);
    }

    /**
     * Closes every page and shows the home screen.
     */
    public static void showHome() {
        BaseActivity activity = BaseActivity.instance;
        activity.contentLayout.removeAllViews();
        activity.backStack.clear();
        // backHandler is cleared along with the pages so none is left over after returning home.
        activity.backHandler = null;
    }

    /**
     * Closes the page on top, as the system back does.
     */
    public static void closePage() {
        BaseActivity.instance.popFolder();
    }

    /**
     * Leaves selection mode: hides the bottom bar and clears the selected paths and rows.
     */
    public static void resetSelection() {
        BaseActivity activity = BaseActivity.instance;
        activity.bottomBar.setVisibility(View.INVISIBLE);
        activity.selectedPaths.clear();
        // selectedPaths and the adapter's selection are separate stores, so both are cleared
        // before the rows redraw.
        activity.fileAdapter.selection.clear();
        activity.fileAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the folder on top of the breadcrumb.
     */
    public static void onFilesChanged() {
        BaseActivity activity = BaseActivity.instance;
        // The last breadcrumb entry is the current folder; an empty pathList throws
        // IndexOutOfBoundsException.
        activity.loadDirectory((String) activity.pathList.get(activity.pathList.size() - 1));
    }

    /**
     * Opens the file in another app through the FileProvider, with its MIME type.
     */
    public static void openFile(String path, Activity activity, Context context) {
        File file = new File(path);
        // The authority is the package name plus ".provider" and must match a FileProvider in the
        // manifest; a path outside its configured roots makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        String name = file.getName();
        // An unknown extension gives a null type, and the intent then carries the URI alone.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // The grant lets the receiving app read the content URI without a storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no installed app handles the intent, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        activity.startActivity(intent);
    }
}
