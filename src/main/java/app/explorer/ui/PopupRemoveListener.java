/*
 * Removes popup from container when the bound view is clicked; action 0 removes it directly, while
 * any other value first checks that container is non-null and still popup's parent.
 */
package app.explorer.ui;

import android.view.View;
import android.widget.RelativeLayout;

import popups.PopupHolder;

public final class PopupRemoveListener implements View.OnClickListener {
    public Object tag;
    public final int action;
    public final RelativeLayout container;
    public final RelativeLayout popup;

    // The holder argument is not used
    public PopupRemoveListener(PopupHolder holder, RelativeLayout container, RelativeLayout popup, int action) {
        this.action = action;
        this.container = container;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // This branch has no null check, so action 0 requires a non-null container.
                container.removeView(popup);
                return;
            default:
                if (container != null && popup.getParent() == container) {
                    container.removeView(popup);
                }
                return;
        }
    }
}
