// Stand-in for Glide's ResourceDecoderRegistry.Entry: the data class a decoder takes and the class it gives.
package registry;

public class ResourceTypeEntry {
    public Class fromClass;
    public Class toClass;
}
