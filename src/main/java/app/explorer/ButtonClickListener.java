/*
 * Handles the buttons of a FolderDialog, with the action code given at construction choosing the
 * button's effect.
 */
package app.explorer;

import android.view.View;

import helpers.UiHelper;

public final class ButtonClickListener implements View.OnClickListener {
    public final FolderDialog dialog;
    public final int action;
    public ButtonClickListener(FolderDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            // Action 1 creates a folder named by the typed text, closes the dialog and signals
            // that files changed. Action 0 and any other value only close the dialog.
            case 1:
                FolderDialog folderDialog = dialog;
                folderDialog.createFolder(folderDialog.input.getText().toString());
                dialog.dismiss();
                UiHelper.onFilesChanged();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
