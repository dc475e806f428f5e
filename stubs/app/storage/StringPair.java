// Stands in for the R8-merged pair of two strings that CallbackRegistry.handle reads from a cursor row.
package app.storage;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
