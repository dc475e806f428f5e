// Stands in for the Google API client connector (R8-renamed) that DiscoveryManager2's kind 0 holds.
package connector;

public interface Connector {
}
