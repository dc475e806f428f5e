// Stand-in for the LG Cast SRTP key token (R8-renamed): key id and secret, plain and encoded.
package tokens;

public class SessionToken {
    public byte[] keyId;
    public byte[] secret;
    public String encodedKeyId;
    public String encryptedSecret;
}
