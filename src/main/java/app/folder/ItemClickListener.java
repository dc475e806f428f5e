/*
 * Has a single method, so callers can pass a lambda.
 */
package app.folder;

/**
 * Told which entry of a FolderAdapter grid was tapped: its path, its name and its position.
 */
public interface ItemClickListener {
    void onItemClick(String path, String name, int position);
}
