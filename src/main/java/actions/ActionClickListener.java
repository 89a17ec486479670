/*
 * Dispatches a click on the kind fixed at construction: the back kinds call onBackPressed on the
 * activity in the static BaseActivity.instance, the dialog kind calls refresh on its target, and
 * any other kind does nothing.
 */
package actions;

import android.view.View;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import dialog.DialogBuilder;

/**
 * Kinds 3, 5 and 6 are the back arrows of the category page, the image grid and the image folder
 * page: they do what the system back does. Kind 4 closes the delete dialog (target: its
 * DialogBuilder).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Read only by kind 4, which casts it to DialogBuilder; the back kinds ignore it.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
            case 5:
            case 6:
                BaseActivity.instance.onBackPressed();
                return;
            case 4:
                ((DialogBuilder) target).refresh();
                return;
            default:
                return;
        }
    }
}
