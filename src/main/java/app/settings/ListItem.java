/*
 * Plain mutable holder; fields stay 0 or null until assigned.
 */
package app.settings;

/**
 * One settings row: icon resource, title and key.
 */
public final class ListItem {
    public int iconRes;
    public String title;
    public String key;
}
