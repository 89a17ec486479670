package app.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * Stand-in for AppCompat's drop-down list: a ListView whose selection can be hidden.
 */
public class ListPopup extends ListView {
    public boolean listSelectionHidden;

    public ListPopup(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
