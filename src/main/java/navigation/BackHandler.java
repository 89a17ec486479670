/*
 * Lets a page consume back presses. Returning false passes them on.
 */
package navigation;

/**
 * A page that handles the system back press before BaseActivity pops it. Returns true when the
 * press was used.
 */
public interface BackHandler {
    boolean handleBack();
}
