/*
 * Closes a DismissablePanel on click. The action code is stored, but every value leads to the same
 * dismiss call.
 */
package app.explorer;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DismissablePanel panel;
    public final int action;
    public DismissClickListener(DismissablePanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                panel.dismiss();
                break;
            default:
                panel.dismiss();
                break;
        }
    }
}
