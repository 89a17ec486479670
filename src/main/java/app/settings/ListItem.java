package app.settings;

/**
 * One settings row: icon resource (type), title and key (value).
 */
public final class ListItem {
    public int type;
    public String title;
    public String value;
}
