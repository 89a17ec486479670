package app.widget;

/**
 * Stand-in for AppCompat's list popup window, for what ItemSelectedListener reads: popup, the list it
 * shows (null while it shows none).
 */
public class PopupOwner {
    public ListPopup popup;
}
