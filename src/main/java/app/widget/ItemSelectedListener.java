package app.widget;

import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PopupOwner owner;

    public ItemSelectedListener(PopupOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView inst, View view, int position, long id) {
        // -1 is AdapterView.INVALID_POSITION, so nothing changes then. A null popup is also
        // skipped.
        if (position != -1) {
            ListPopup popup = owner.popup;
            if (popup != null) {
                popup.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView inst) {}

}
