// Stand-in for Glide's Options as encoders receive them; the encoders here read none.
package load;

public final class ResourceEncodeOptions {
}
