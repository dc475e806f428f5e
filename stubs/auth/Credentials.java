// Stands in for the Google sign-in account credentials (R8-renamed) that DiscoveryManager2's merged client-settings kind carries.
package auth;

public class Credentials {
}
