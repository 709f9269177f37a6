/*
 * Pairs a file path with a mutable flag that marks it as selected.
 */
package app.model;

public class FileEntry {
    public String path;
    public boolean selected;

    public FileEntry(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
