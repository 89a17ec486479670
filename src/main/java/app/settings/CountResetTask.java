/*
 * Clears the tap counter of the MenuItems it was built with; it holds no other state.
 */
package app.settings;

/**
 * Resets the Version tap count; posted 2 s after each tap short of ten.
 */
public final class CountResetTask implements Runnable {
    public final MenuItems items;

    public CountResetTask(MenuItems items) {
        this.items = items;
    }

    @Override
    public final void run() {
        items.count = 0;
    }
}
