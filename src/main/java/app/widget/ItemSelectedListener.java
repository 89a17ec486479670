/*
 * Shows the owner popup's list selection again whenever the adapter reports a valid selection.
 */
package app.widget;

import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PopupOwner owner;

    public ItemSelectedListener(PopupOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Nothing changes for an invalid position. A null popup is also
        // skipped.
        if (position != AdapterView.INVALID_POSITION) {
            ListPopup popup = owner.popup;
            if (popup != null) {
                popup.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {}

}
