// Stands in for the R8-merged SQLite query-result handler interface that CallbackRegistry implements.
package app.storage;

public interface CursorHandler {
    Object handle(Object cursor);
}
