/*
 * Runs one of four click actions picked by the action code, with target and data cast to types
 * that depend on it. The permission action opens the all-files-access settings or asks for runtime
 * permissions, and the activity receives the result by request code. The detail action builds a
 * dimmed full-screen layer with a rounded panel describing the paths in
 * BaseActivity.instance.selectedPaths and attaches it to the given root. The delete action removes
 * every selected path recursively, asks the media scanner to rescan each, clears both selection
 * stores and reloads the parent folder.
 */
package app.explorer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import dialog.DialogBuilder;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import app.explorer.FileListAdapter;
import app.explorer.ScanCompletedListener;
import app.overlay.OverlayHolder;
import helpers.UiHelper;
import popups.PopupHolder;

/**
 * Click listener used for various UI actions in the file browser.
 * The `action` field distinguishes which click handler to execute:
 * <ul>
 *   <li>0 — Permission settings redirect (Manage All Files / runtime permission)</li>
 *   <li>1 — Detail dialog: shows file name, size, date, permissions, OK button</li>
 *   <li>2 — Batch delete: deletes selected files and notifies MediaScanner</li>
 *   <li>any other value — Close dialog: removes the dialog overlay and clears the selection</li>
 * </ul>
 */
public final class DialogActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; only 0, 1 and 2 have their own branch, and every other value
     * closes a dialog.
     */
    public final int action;
    /**
     * Cast in onClick to a type set by action, so a mismatched pair throws ClassCastException on
     * the first click, not at construction.
     */
    public final Object target;
    public final Object data;

    /**
     * The meaning of target and data depends on action. Case 0 takes a Context and an Activity,
     * case 1 an OverlayHolder and a RelativeLayout, and the other cases a DialogBuilder and either
     * a FileListAdapter or a RelativeLayout.
     */
    public DialogActionListener(Object target, int action, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts target and data itself; nothing is checked before the switch.
        switch (this.action) {
            case 0: {
                // Redirect to Android settings for ALL_FILES / basic permission
                Context context = (Context) this.target;
                // target and data may be one object: DialogButtonListener passes the same activity
                // as both.
                Activity activity = (Activity) this.data;
                // From Android R onward, storage access is granted on the all-files-access
                // settings screen. On older versions the two runtime storage permissions are
                // requested instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        // The data is "package:" followed by this app's package name, which opens
                        // the settings screen on this app's own switch.
                        intent.setData(Uri.parse(String.format("package:%s", context.getPackageName())));
                        // The settings result returns to the activity's onActivityResult under
                        // request code 2296, so the handler there must check for the same code.
                        activity.startActivityForResult(intent, 2296);
                    } catch (Exception e) {
                        // Reached when the per-app screen cannot be started, such as
                        // ActivityNotFoundException on a device that lacks it.
                        e.printStackTrace();
                        // Without the per-app screen, the list of all apps with all-files access.
                        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 2296);
                    }
                } else {
                    // Both are asked for in one call, so one onRequestPermissionsResult callback
                    // reports both grants.
                    String[] permissions = new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"};
                    // The permission result arrives in onRequestPermissionsResult under request
                    // code 23.
                    activity.requestPermissions(permissions, 23);
                }
                break;
            }

            case 1: {
                // Show file detail panel with name, size, date, permissions
                OverlayHolder holder = (OverlayHolder) this.target;
                RelativeLayout rootLayout = (RelativeLayout) this.data;
                // Calling getClass() throws NullPointerException on a null holder before any view
                // is built.
                holder.getClass();
                // The holder built here is passed only to the backdrop's remove listener.
                PopupHolder popupHolder = new PopupHolder(19);
                BaseActivity activity = BaseActivity.instance;
                // screenWidth is in pixels, and every size in this panel is derived from it.
                int screenWidth = activity.screenWidth;
                // files is the activity's own list, so the panel reads the selection as it stands
                // at this click.
                ArrayList<String> files = activity.selectedPaths;
                // The panel is 90% of the screen width. For a 1080 px screen this gives 972, and
                // spacing is 1080 / 40 = 27.
                int panelWidth = (screenWidth * 90) / 100;
                int spacing = screenWidth / 40;
                RelativeLayout overlayLayer = new RelativeLayout(activity);
                // -1 is MATCH_PARENT, so the dim layer covers the whole root in both directions.
                overlayLayer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                // Alpha 0x4D over black dims the screen at about 30 percent opacity.
                overlayLayer.setBackgroundColor(Color.parseColor("#4D000000"));
                // Taps on the dimmed backdrop go to OverlayClickListener. The panel views below
                // are made clickable so taps inside them are consumed rather than reaching the
                // backdrop.
                overlayLayer.setOnClickListener(new PopupRemoveListener(popupHolder, rootLayout, overlayLayer, 1));
                RelativeLayout detailContainer = new RelativeLayout(activity);
                // -2 is WRAP_CONTENT, so the panel's height follows its rows while its width stays
                // at panelWidth.
                RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(panelWidth, -2);
                detailContainer.setLayoutParams(detailParams);
                detailParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Bottom alignment plus horizontal centring places the panel at the bottom middle
                // before the upward shift below.
                detailParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // This lifts the panel above the bottom edge by three spacings, 81 px on a 1080 px
                // screen.
                detailContainer.setY((float) (spacing * -3));
                detailContainer.setBackgroundColor(0);
                overlayLayer.addView(detailContainer);
                detailContainer.setClickable(true);
                // White fill, a zero-width transparent stroke and a 20 px radius give a rounded
                // white panel with no border.
                UiHelper.setRoundedBackground(detailContainer, "ffffff", "00000000", 0, 20);
                LinearLayout detailLayout = new LinearLayout(activity);
                detailLayout.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth, -2));
                detailLayout.setOrientation(LinearLayout.VERTICAL);
                detailLayout.setBackgroundColor(0);
                // One spacing at the sides, two at the top and none at the bottom: 27, 54 and 0 px
                // on a 1080 px screen.
                detailLayout.setPadding(spacing, spacing * 2, spacing, 0);
                detailLayout.setClickable(true);
                detailContainer.addView(detailLayout);
                TextView title = new TextView(activity);
                title.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                title.setText(R.string.detail);
                // Style 1 is Typeface.BOLD; with a null typeface this is the default family in
                // bold at 16 sp.
                UiHelper.styleText(title, 16, 0, "000000", null, 1);
                title.setBackgroundColor(0);
                detailLayout.addView(title);
                LinearLayout detailRows = new LinearLayout(activity);
                // The rows are 95 percent of the panel width, 923 px for a 972 px panel.
                RelativeLayout.LayoutParams rowsParams = new RelativeLayout.LayoutParams(panelWidth * 95 / 100, -2);
                detailRows.setOrientation(LinearLayout.VERTICAL);
                rowsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                detailRows.setPadding(spacing, spacing, spacing, 0);
                detailRows.setLayoutParams(rowsParams);
                detailRows.setBackgroundColor(0);
                detailLayout.addView(detailRows);
                // The row reads as the name label, a colon and a space, then the name or the
                // count.
                String nameStr = activity.getString(R.string.name) + ": ";
                TextView nameText = new TextView(activity);
                nameText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                UiHelper.styleText(nameText, 16, 0, "9a9a9a", null, 1);
                detailRows.addView(nameText);
                // A long name wraps, but anything past five lines is cut.
                nameText.setMaxLines(5);
                // At least one selected path is expected here, because files.get(0) is read
                // whenever the size is 0 or 1. Two or more paths show a count instead of a name.
                if (files.size() <= 1) {
                    String fileName = "File Name";
                    if (files.size() <= 1) {
                        // The name is the last path segment, so "/sdcard/a/b.txt" shows "b.txt".
                        // split drops trailing empty strings, so "/sdcard/dir/" shows "dir".
                        String[] splitName = files.get(0).split("/");
                        fileName = splitName[splitName.length - 1];
                    }
                    nameStr = nameStr + fileName;
                } else {
                    // Three selected paths, for example, give the label, then "3 " and the
                    // file_selected string.
                    nameStr = nameStr + files.size() + " " + activity.getResources().getString(R.string.file_selected);
                }
                nameText.setText(nameStr);
                TextView sizeText = new TextView(activity);
                sizeText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                sizeText.setGravity(Gravity.CENTER);
                String sizeStr = activity.getResources().getString(R.string.size) + ": ";
                // Sizes of all selected paths are summed into one total, and a missing path
                // contributes 0.
                float totalBytes = 0.0F;
                for (int idx = 0; idx < files.size(); idx++) {
                    File rootDir = new File(files.get(idx));
                    long fileSize = 0L;
                    if (!rootDir.exists()) {
                        fileSize = 0L;
                    } else if (!rootDir.isDirectory()) {
                        fileSize = rootDir.length();
                    } else {
                        // This is a breadth-first walk over the directory tree. It adds length()
                        // for every entry below the root, including subdirectory entries, but not
                        // the root's own length. A null listFiles() result, as for an unreadable
                        // directory, is skipped.
                        LinkedList<File> queue = new LinkedList<>();
                        queue.add(rootDir);
                        while (!queue.isEmpty()) {
                            // remove(0) takes from the head while add appends, so folders are
                            // walked level by level.
                            File current = queue.remove(0);
                            // A folder removed during the walk is skipped rather than listed.
                            if (current.exists()) {
                                File[] children = current.listFiles();
                                if (children != null && children.length != 0) {
                                    for (File child : children) {
                                        fileSize += child.length();
                                        if (child.isDirectory()) {
                                            queue.add(child);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    totalBytes += (float) fileSize;
                }
                String formattedSize;
                // An empty total, or one where nothing exists, is shown as "0 KB" rather than "0
                // B".
                if (totalBytes <= 0.0F) {
                    formattedSize = "0 KB";
                } else {
                    // powIdx indexes this array, from B at 0 to TB at 4.
                    String[] sizeUnits = new String[]{"B", "KB", "MB", "GB", "TB"};
                    // The float total is widened to double for Math.log10 and the division.
                    double logVal = totalBytes;
                    // powIdx is floor(log base 1024 of the total). For 1,572,864 bytes it is
                    // floor(6.197 / 3.010) = 2, giving 1,572,864 / 1024² = "1.5 MB".
                    int powIdx = (int) (Math.log10(logVal) / Math.log10(1024.0));
                    // This shows at most one decimal place, so 2.0 prints as "2".
                    java.text.DecimalFormat fmt = new java.text.DecimalFormat("###0.#");
                    // Two more cases: 500 bytes give powIdx 0 and "500 B", and 2048 bytes give
                    // powIdx 1 and "2 KB".
                    formattedSize = fmt.format(logVal / Math.pow(1024.0, powIdx)) + " " + sizeUnits[powIdx];
                }
                sizeText.setText(sizeStr + formattedSize);
                UiHelper.styleText(sizeText, 16, 0, "9a9a9a", null, 1);
                sizeText.setBackgroundColor(0);
                detailRows.addView(sizeText);

                // Date and access rows appear only for a single selection, since they describe one
                // file.
                if (files.size() <= 1) {
                    TextView dateText = new TextView(activity);
                    dateText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    dateText.setGravity(Gravity.CENTER);
                    String dateStr = activity.getResources().getString(R.string.modified) + ": ";
                    // Each row queries the filesystem once while the panel is built, so the panel
                    // is a snapshot and does not update.
                    File f = new File(files.get(0));
                    // lastModified() returns 0 for a missing file, which shows the epoch date. The
                    // month name follows the default locale.
                    dateText.setText(dateStr + new SimpleDateFormat("MMM dd, yyyy").format(new Date(f.lastModified())));
                    UiHelper.styleText(dateText, 16, 0, "9a9a9a", null, 1);
                    dateText.setBackgroundColor(0);
                    detailRows.addView(dateText);

                    // canRead, canWrite and canExecute report whether this app may access the
                    // path, not the file's mode bits.
                    TextView readText = new TextView(activity);
                    readText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    readText.setGravity(Gravity.CENTER);
                    readText.setText(activity.getResources().getString(R.string.readable) + ": " +
                            (new File(files.get(0)).canRead() ? "Yes" : "No"));
                    UiHelper.styleText(readText, 16, 0, "9a9a9a", null, 1);
                    readText.setBackgroundColor(0);
                    detailRows.addView(readText);

                    TextView writeText = new TextView(activity);
                    writeText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    writeText.setGravity(Gravity.CENTER);
                    writeText.setText(activity.getResources().getString(R.string.writeable) + ": " +
                            (new File(files.get(0)).canWrite() ? "Yes" : "No"));
                    UiHelper.styleText(writeText, 16, 0, "9a9a9a", null, 1);
                    writeText.setBackgroundColor(0);
                    detailRows.addView(writeText);

                    TextView execText = new TextView(activity);
                    execText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    execText.setGravity(Gravity.CENTER);
                    execText.setText(activity.getResources().getString(R.string.executableable) + ": " +
                            (new File(files.get(0)).canExecute() ? "Yes" : "No"));
                    UiHelper.styleText(execText, 16, 0, "9a9a9a", null, 1);
                    execText.setBackgroundColor(0);
                    detailRows.addView(execText);
                }

                RelativeLayout btnLayout = new RelativeLayout(activity);
                // The button row is 90 percent of the panel width, 874 px for a 972 px panel, and
                // centres the OK label.
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(panelWidth * 90 / 100, -2);
                btnLayout.setGravity(Gravity.CENTER);
                btnLayout.setLayoutParams(btnParams);
                btnLayout.setBackgroundColor(0);
                // Added inside detailRows, so the button row shares the rows' side padding.
                detailRows.addView(btnLayout);

                TextView okBtn = new TextView(activity);
                okBtn.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                okBtn.setGravity(Gravity.CENTER);
                // Two spacings above and one on the other sides, which also widens the label.
                okBtn.setPadding(spacing, spacing * 2, spacing, spacing);
                okBtn.setText(activity.getResources().getString(R.string.ok));
                UiHelper.styleText(okBtn, 16, 0, "000000", null, 1);
                okBtn.setBackgroundColor(0);
                btnLayout.addView(okBtn);

                // The listener is on btnLayout and the label is not clickable, so a tap anywhere
                // across the row reaches DialogClickListener, built with the root, this layer and
                // kind 3.
                btnLayout.setOnClickListener(new DialogClickListener(rootLayout, overlayLayer, 3));
                // The static activeOverlay keeps the newest panel. The previous overlay is removed
                // only while it is still attached to this root, so a single detail panel stays on
                // screen.
                OverlayHolder.overlayView = overlayLayer;
                if (rootLayout != null && ((RelativeLayout) holder.root).getParent() == rootLayout) {
                    // removeView drops the earlier panel from rootLayout; holder.root must be a
                    // RelativeLayout for the casts.
                    rootLayout.removeView((RelativeLayout) holder.root);
                }
                // With a null root the panel is built but never shown.
                if (rootLayout != null) {
                    // The panel goes on top of whatever rootLayout already shows, as its last
                    // child.
                    rootLayout.addView(OverlayHolder.overlayView);
                }
                break;
            }

            case 2: {
                // Batch delete selected files + notify media scanner
                DialogBuilder dialogBuilder = (DialogBuilder) this.target;
                // The builder's activity serves as the context for the scans and toasts, and data
                // is the list adapter whose own row selection is cleared after the deletes.
                FileListAdapter adapter = (FileListAdapter) this.data;
                // Calling getClass() throws NullPointerException on a null builder before anything
                // is deleted.
                dialogBuilder.getClass();
                try {
                    // If the selection is empty, parentPath stays "" and loadDirectory("") is
                    // called.
                    String parentPath = "";
                    // Paths are deleted in selection order; if a folder and a path inside it are
                    // both selected, the later delete finds nothing and does nothing.
                    for (Iterator<String> it = BaseActivity.instance.selectedPaths.iterator(); it.hasNext(); ) {
                        String filePath = it.next();
                        File file = new File(filePath);
                        // deleteFile ignores the result of each File.delete, so a path that cannot
                        // be removed throws nothing and the loop goes on.
                        DialogBuilder.deleteFile(file);
                        try {
                            // A scan runs per deleted path so the media index drops it. A failed
                            // scan is logged and does not stop the remaining deletions.
                            MediaScannerConnection.scanFile((Context) dialogBuilder.activity, new String[]{filePath}, (String[]) null, new ScanCompletedListener(dialogBuilder));
                        } catch (Exception scanEx) {
                            scanEx.printStackTrace();
                        }
                        // The parent keeps its trailing slash, and the last path wins:
                        // "/sdcard/a/b.txt" gives "/sdcard/a/". A path without "/" gives "".
                        parentPath = filePath.substring(0, filePath.lastIndexOf("/") + 1);
                    }
                    // The selection is cleared only after the loop, because clearing it while
                    // iterating would throw ConcurrentModificationException.
                    BaseActivity.instance.bottomBar.setVisibility(View.INVISIBLE);
                    BaseActivity.instance.selectedPaths.clear();
                    BaseActivity.instance.loadDirectory(parentPath);
                    // The adapter keeps its row selection apart from selectedPaths, so it is
                    // cleared separately.
                    adapter.selection.clear();
                    // Every row rebinds against the now empty selection.
                    adapter.notifyDataSetChanged();
                    // refresh takes this dialog's overlay out of its container.
                    dialogBuilder.refresh();
                    // The toast is shown even if some paths could not be removed.
                    Toast.makeText((Context) dialogBuilder.activity, "Deleted", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText((Context) dialogBuilder.activity, "File not Supported", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            default: {
                // Close the dialog and clear the selection
                DialogBuilder dlgBuilder = (DialogBuilder) this.target;
                // root must be the layout holding the dialog's overlay, and that overlay must be a
                // RelativeLayout; a null root throws NullPointerException, and an overlay that is
                // not a child of root is left as it is.
                RelativeLayout root = (RelativeLayout) this.data;
                // This only detaches the dialog and clears the shared path list. adapter.selection
                // is not touched here.
                root.removeView((RelativeLayout) dlgBuilder.overlay);
                BaseActivity.instance.selectedPaths.clear();
                break;
            }
        }
    }
}
