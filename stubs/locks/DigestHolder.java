// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer: one pooled SHA-256 digest.
package locks;

import java.security.MessageDigest;

public class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
