// Stands in for the R8-merged text encoding object held by app.storage.Storage.
package app.codec;

public final class Encoding {
}
