/*
 * Passes item and state changes on to static CallbackHost helpers, along with the owner given at
 * construction and that owner's value.
 */
package app.widget;

public class ForwardingCallback extends app.callback.CallbackAdapter {
    public final CallbackHost owner;

    public ForwardingCallback(CallbackHost owner) {
        super(6, owner);
        this.owner = owner;
    }
    @Override

    public final void onItemChanged(int position) {
        CallbackHost.notifyItemChanged(owner, position);
    }

    @Override

    public final void onStateChanged(int state) {
        CallbackHost.notifyStateChanged(owner, state);
    }
}
