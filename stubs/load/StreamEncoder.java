// Stand-in for Glide's ResourceEncoder: writes a resource to a file; getSize is its encode strategy.
package load;

import java.io.File;

public interface StreamEncoder {
    boolean encodeResource(Object data, File file, ResourceEncodeOptions options);

    int getSize(ResourceEncodeOptions options);
}
