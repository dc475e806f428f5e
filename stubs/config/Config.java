// Stands in for the Google API client's sign-in options (R8-renamed, Config.DEFAULT) that DiscoveryManager2's kind 6 holds.
package config;

public class Config {
    public static final Config DEFAULT = new Config();
}
