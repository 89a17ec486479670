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

/**
 * Copies the selected files and folders into the folder on top of pathList. Progress is shown per
 * file, as a percentage, in a non-cancelable dialog.
 */
public final class CopyTask extends AsyncTask {
    public ProgressDialog progressDialog;
    public boolean sameFolder = false;
    public final ExplorerView owner;

    public CopyTask(ExplorerView owner) {
        this.owner = owner;
    }

    public final void copyRecursive(String selectedPath, String destinationPath) {
        try {
            ExplorerView ownerView = owner;
            File sourceDir = new File(selectedPath);
            File destinationDir = new File(destinationPath, sourceDir.getName());

            // The path is concatenated without a separator, so this matches only when
            // destinationPath ends in "/". For example, copying "/sdcard/A/B" into "/sdcard/A/" is
            // refused.
            if (sourceDir.isDirectory() && selectedPath.equals(destinationPath + sourceDir.getName())) {
                sameFolder = true;
                Toast.makeText(ownerView.activity, "Folder already exist here", Toast.LENGTH_SHORT).show();
                return;
            }

            // Every later call resets the flag, so onPostExecute reports only on the last path
            // visited.
            this.sameFolder = false;
            if (sourceDir.isDirectory()) {
                String[] children = sourceDir.list();
                // list() returns null on an I/O error, and such a folder is then copied as empty.
                if (children == null) {
                    children = new String[0];
                }

                // Children go under destination/<folder name>, which recreates the tree.
                for (int i = 0; i < children.length; i++) {
                    copyRecursive(new File(sourceDir, children[i]).getPath(), destinationDir.getPath());
                }
                return;
            }

            String extension = selectedPath.substring(selectedPath.lastIndexOf('.') + 1);
            // The trailing "/" lets this match a destinationPath that ends in "/".
            String parentPath = sourceDir.getParent() + "/";
            String name = sourceDir.getName().substring(0, sourceDir.getName().lastIndexOf("."));
            // A copy into the file's own folder gets a timestamped name
            if (destinationPath.equals(parentPath)) {
                // The pattern yields 14 digits. For example, "report.pdf" becomes
                // "report_copy_<ddMMyyyyHHmmss>.pdf".
                String timestamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                copyFile(sourceDir, new File(destinationPath, name + "_copy_" + timestamp + "." + extension));
                return;
            }

            copyFile(sourceDir, destinationDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void copyFile(File targetFile, File destinationFile) {
        try {
            destinationFile.getParentFile().mkdirs();
            destinationFile.createNewFile();
            FileInputStream input = new FileInputStream(targetFile);
            FileOutputStream output = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[512];
            long copiedBytes = 0;
            long totalBytes = targetFile.length();
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                copiedBytes += bytesRead;
                // Percent of the current file only, multiplied before dividing: 1536 of 3072 bytes
                // gives 50. The bar restarts for every file.
                publishProgress(new Integer[]{(int) ((copiedBytes * 100) / totalBytes)});
                output.write(buffer, 0, bytesRead);
            }

            input.close();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Object doInBackground(Object[] args) {
        String[] selectedPaths = (String[]) args;
        ExplorerView ownerView = owner;

        BaseActivity activity = BaseActivity.instance;
        ArrayList pathList = activity.pathList;
        // The last pathList entry is the folder currently shown.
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
        // Re-reads the current folder instead of using the returned File, then reloads it so the
        // copies appear.
        String currentFolderPath = (String) pathList.get(pathList.size() - 1);

        BaseActivity.instance.loadDirectory(currentFolderPath);
        ownerView.adapter.notifyDataSetChanged();
        ownerView.recyclerView.setVisibility(View.VISIBLE);
        ownerView.container.removeView(ownerView.menuPopup);
        ownerView.menuPopup = null;

        BaseActivity activityInstance = BaseActivity.instance;

        if (sameFolder) {
            activityInstance = ownerView.activity;
            Toast toast = Toast.makeText(activityInstance, "Can not copy in same folder", Toast.LENGTH_LONG);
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
        dialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A max of 100 matches the percentages that copyFile publishes.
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
