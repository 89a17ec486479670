/*
 * Callbacks for item, state and offset changes, keyed by position or state.
 */
package app.widget;

public interface ValueListener {

  void onItemChanged(int position);

  void onStateChanged(int state);

  void onOffsetChanged(int position, float offset);

}
