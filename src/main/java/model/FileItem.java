/*
 * Mutable row record. DirectoryLoadTask sets every field before the list sees it.
 */
package model;

/**
 * One row of the folder list, filled by DirectoryLoadTask.
 */
public final class FileItem {
    public long id;
    public String name;
    public String path;
    public long lastModified;
    public boolean isDirectory;
    public boolean isRoot;
}
