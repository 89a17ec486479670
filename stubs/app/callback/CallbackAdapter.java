package app.callback;

import app.widget.ValueListener;

/**
 * Stand-in for the merged page-change callback class: a change it does not
 * override is ignored.
 */
public class CallbackAdapter implements ValueListener {
    // Kind and target are not read.
    public CallbackAdapter(int kind, Object target) {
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
