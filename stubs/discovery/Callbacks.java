// Stands in for the Google API client's connection callbacks (R8-renamed) that DiscoveryManager2's kind 0 holds.
package discovery;

public interface Callbacks {
}
