package androidx.activity;

import app.settings.MenuItems;

/**
 * Resets the Version tap count; posted 2 s after each tap short of ten.
 */
public final class j_2 implements Runnable {
    public final MenuItems items;

    public j_2(MenuItems items) {
        this.items = items;
    }

    @Override
    public final void run() {
        items.count = 0;
    }
}
