package views;

import widgets.VirtualWidget;

/**
 * Stand-in for ConstraintLayout's virtual layout view: a view that measures itself with its widget.
 */
public interface VirtualLayoutView {
    void measureVirtual(VirtualWidget widget, int widthMeasureSpec, int heightMeasureSpec);
}
