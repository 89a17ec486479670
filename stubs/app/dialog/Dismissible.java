package app.dialog;

/**
 * Stand-in for the AppCompat view that ClickHandler kind 0 dismisses: anything with dismiss().
 */
public interface Dismissible {
    void dismiss();
}
