/*
 * Handles a click by the code given at construction: 1, 3 and 4 empty the activity's overlay
 * layout and add a SearchPanel(1) layout to it, 2 calls UiHelper.closePage, and any other code
 * resets the selection and empties the overlay.
 */
package app.explorer.ui;

import android.view.View;

import helpers.UiHelper;
import alvaria.filemanager.fileexplorer.files.BaseActivity;

public final class ClearSelectionListener implements View.OnClickListener {
    public final int action;

    public ClearSelectionListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        default: {
            UiHelper.resetSelection();
            BaseActivity.instance.overlayLayout.removeAllViews();
            return;
        }
        // Code 0 returns at once, so selection and overlay stay as they are.
        case 0: {
            return;
        }
        case 1: {
            BaseActivity.instance.overlayLayout.removeAllViews();
            BaseActivity.instance.overlayLayout.addView(new SearchPanel(1).buildLayout());
            return;
        }
        case 2: {
        	UiHelper.closePage();
        	return;
        }
        case 3: {
        	BaseActivity.instance.overlayLayout.removeAllViews();
            BaseActivity.instance.overlayLayout.addView(new SearchPanel(1).buildLayout());
            return;
        }
        case 4: {
        	BaseActivity.instance.overlayLayout.removeAllViews();
            BaseActivity.instance.overlayLayout.addView(new SearchPanel(1).buildLayout());
            return;
        }
        }
    }
    
}
