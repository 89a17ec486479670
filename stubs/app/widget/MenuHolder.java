package app.widget;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for AppCompat's ToolbarWidgetWrapper, with the members ClickHandler's menu form reads:
 * the toolbar view, its title, the window callback and whether the menu is prepared.
 */
public final class MenuHolder {
    public View view;
    public CharSequence title;
    public Window.Callback callback;
    public boolean menuPrepared;
}
