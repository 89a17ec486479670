package app.widget;

import java.util.ArrayList;

/**
 * Stand-in for the pager a ForwardingCallback serves: the notify methods record the new current item
 * or scroll state and pass it on to the host's listeners (ValueListener).
 */
public class CallbackHost {
    public final ArrayList listeners = new ArrayList();
    public int currentItem;
    public int scrollState;

    public static void notifyItemChanged(CallbackHost host, int position) {
        host.currentItem = position;
        for (Object listener : host.listeners) {
            ((ValueListener) listener).onItemChanged(position);
        }
    }

    public static void notifyStateChanged(CallbackHost host, int state) {
        host.scrollState = state;
        for (Object listener : host.listeners) {
            ((ValueListener) listener).onStateChanged(state);
        }
    }
}
