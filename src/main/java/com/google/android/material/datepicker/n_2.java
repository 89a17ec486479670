package com.google.android.material.datepicker;

import android.view.View;

import app.explorer.ui.FileActionListener2;
import dialog.DialogBuilder;

/**
 * Kind 4 is the permission prompt's Next (target: the activity): it asks for storage access as
 * tapping the message does. Kind 5 is the delete dialog's Cancel (target: its DialogBuilder).
 */
public final class n_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public n_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                new FileActionListener2(target, 0, target).onClick(view);
                return;
            case 5:
                ((DialogBuilder) target).refresh();
                return;
            default:
                return;
        }
    }
}
