// Stand-in for Glide's Key: writes what identifies it into a digest.
package load;

import java.security.MessageDigest;

public interface ResourceKey {
    void updateDigest(MessageDigest digest);
}
