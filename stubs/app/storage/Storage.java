// Stands in for the R8-merged storage holder whose static text encoding CallbackRegistry.handle reads.
package app.storage;

public final class Storage {
    public static final app.codec.Encoding encoding = new app.codec.Encoding();
}
