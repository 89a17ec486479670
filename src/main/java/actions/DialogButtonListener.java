/*
 * Dispatches a click on its kind: one kind delegates to a new DialogActionListener with action 0,
 * the other calls refresh on its DialogBuilder, and unknown kinds do nothing.
 */
package actions;

import android.view.View;

import app.explorer.ui.DialogActionListener;
import dialog.DialogBuilder;

/**
 * Kind 4 is the permission prompt's Next (target: the activity): it asks for storage access as
 * tapping the message does. Kind 5 is the delete dialog's Cancel (target: its DialogBuilder).
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    /**
     * Kind 4 passes this as both context and activity to DialogActionListener, so it must be an
     * Activity.
     */
    public final Object target;

    public DialogButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                new DialogActionListener(target, 0, target).onClick(view);
                return;
            case 5:
                ((DialogBuilder) target).refresh();
                return;
            default:
                return;
        }
    }
}
