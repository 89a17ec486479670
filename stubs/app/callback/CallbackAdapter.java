package app.callback;

import app.widget.ValueListener;

/**
 * Stand-in for the release build's merged page-change callback class: kind and target tell whose
 * callback it is; a change it does not override is ignored.
 */
public class CallbackAdapter implements ValueListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemChanged(int position) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onOffsetChanged(int position, float offset) {
    }
}
