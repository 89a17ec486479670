/*
 * Copies the selected files and folders into the folder currently open in the explorer, off the
 * main thread, while a percentage dialog is shown. onPreExecute creates the dialog, and
 * doInBackground walks each path in the owner's selectedFiles through copyRecursive. copyFile
 * streams the bytes and publishes progress, and onPostExecute reloads the folder, closes the
 * owner's menu popup and reports the outcome. The sameFolder and failed flags are written during
 * the copy and read only at the end, so they carry the result across threads.
 */
package app.explorer.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import alvaria.filemanager.fileexplorer.files.BaseActivity;

public final class CopyTask extends AsyncTask {
    /**
     * Created in onPreExecute and used by onProgressUpdate and onPostExecute, which relies on
     * onPreExecute running first, as AsyncTask guarantees.
     */
    public ProgressDialog progressDialog;
    /**
     * Set when a folder would be copied onto itself; when the final message is chosen, it wins
     * over failed.
     */
    public boolean sameFolder = false;
    /**
     * Set by any copyFile failure and never reset, so one failed file marks the whole run as
     * failed while the remaining files are still copied.
     */
    public boolean failed = false;
    public final ExplorerView owner;

    public CopyTask(ExplorerView owner) {
        this.owner = owner;
    }

    public final void copyRecursive(String selectedPath, String destinationPath) {
        try {
            ExplorerView ownerView = owner;
            File sourceDir = new File(selectedPath);
            File destinationDir = new File(destinationPath, sourceDir.getName());

            if (sourceDir.isDirectory() && selectedPath.equals(destinationPath + sourceDir.getName())) {
                sameFolder = true;
                // This runs on the background thread, so the toast is posted to the main thread.
                ownerView.activity.runOnUiThread(() -> Toast.makeText(ownerView.activity, "Folder already exist here", Toast.LENGTH_SHORT).show());
                return;
            }

            if (sourceDir.isDirectory()) {
                String[] children = sourceDir.list();
                if (children == null) {
                    children = new String[0];
                }

                // Each child is copied into destinationDir, so the tree is recreated below the
                // destination. Folders come into being only through the mkdirs call in copyFile,
                // so a folder with no files produces nothing.
                for (int i = 0; i < children.length; i++) {
                    copyRecursive(new File(sourceDir, children[i]).getPath(), destinationDir.getPath());
                }
                return;
            }

            // The extension keeps its dot, and a name without a dot has none.
            int dot = sourceDir.getName().lastIndexOf('.');
            String extension = dot < 0 ? "" : sourceDir.getName().substring(dot);
            // Example: for /sdcard/a/x.txt the parent path is /sdcard/a/, so a destination of
            // exactly /sdcard/a/ takes the rename branch. A destination of /sdcard/a takes it too,
            // because /sdcard/a/x.txt then exists.
            String parentPath = sourceDir.getParent() + "/";
            String name = dot < 0 ? sourceDir.getName() : sourceDir.getName().substring(0, dot);
            // A copy into the file's own folder, or onto a name that is taken, gets a timestamped
            // name
            if (destinationPath.equals(parentPath) || destinationDir.exists()) {
                // Fourteen digits of day, month, year, hour, minute and second, so report.pdf
                // becomes report_copy_ followed by those digits and then .pdf.
                String timestamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                copyFile(sourceDir, new File(destinationPath, name + "_copy_" + timestamp + extension));
                return;
            }

            copyFile(sourceDir, destinationDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void copyFile(File targetFile, File destinationFile) {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            destinationFile.getParentFile().mkdirs();
            destinationFile.createNewFile();
            input = new FileInputStream(targetFile);
            output = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[512];
            long copiedBytes = 0;
            long totalBytes = targetFile.length();
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                copiedBytes += bytesRead;
                // The percent is computed in long before the cast. With totalBytes 2048, the first
                // 512-byte read gives 512 * 100 / 2048 = 25. An empty file never enters the loop,
                // so no division by zero occurs.
                publishProgress(new Integer[]{(int) ((copiedBytes * 100) / totalBytes)});
                output.write(buffer, 0, bytesRead);
            }

            input.close();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The streams are closed and the partial copy removed; onPostExecute reports the
            // failure.
            failed = true;
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            if (destinationFile.isFile()) destinationFile.delete();
        }
    }

    @Override
    public final Object doInBackground(Object[] args) {
        String[] selectedPaths = (String[]) args;
        ExplorerView ownerView = owner;

        BaseActivity activity = BaseActivity.instance;
        ArrayList pathList = activity.pathList;
        String currentFolderPath = (String) pathList.get(pathList.size() - 1);

        for (String selectedFile : (ArrayList<String>) ownerView.selectedFiles) {
            copyRecursive(selectedFile, currentFolderPath);
        }

        return (Object) new File(currentFolderPath);
    }

    @Override
    public final void onPostExecute(Object folderToOpenResult) {
        File folderToOpen = (File) folderToOpenResult;
        progressDialog.dismiss();
        ExplorerView ownerView = owner;

        BaseActivity activity = BaseActivity.instance;
        ArrayList pathList = activity.pathList;
        String currentFolderPath = (String) pathList.get(pathList.size() - 1);

        BaseActivity.instance.loadDirectory(currentFolderPath);
        ownerView.adapter.notifyDataSetChanged();
        ownerView.recyclerView.setVisibility(View.VISIBLE);
        // Closes the owner's menu popup and drops the reference, so handleBack no longer sees it.
        ownerView.container.removeView(ownerView.menuPopup);
        ownerView.menuPopup = null;

        BaseActivity activityInstance = BaseActivity.instance;

        // Exactly one toast is shown: the same-folder message takes priority, then the failure
        // message, and otherwise success.
        if (sameFolder) {
            activityInstance = ownerView.activity;
            Toast toast = Toast.makeText(activityInstance, "Can not copy in same folder", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (failed) {
            Toast toast = Toast.makeText(ownerView.activity, "Copy failed", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            activityInstance = ownerView.activity;
            Toast toast = Toast.makeText(activityInstance, "Copied", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    @Override
    public final void onPreExecute() {
        ExplorerView ownerView = owner;
        ProgressDialog dialog = new ProgressDialog(ownerView.activity);
        progressDialog = dialog;
        // Not cancelable, so the dialog stays until onPostExecute dismisses it. The maximum of 100
        // matches the percent values from copyFile.
        dialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        Integer[] progressArray = (Integer[]) values;
        super.onProgressUpdate(progressArray);
        progressDialog.setProgress(progressArray[0]);
    }
}
