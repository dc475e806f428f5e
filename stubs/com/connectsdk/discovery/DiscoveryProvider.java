// Stand-in for ConnectSDK's DiscoveryProvider: finds the devices of one kind and hands them to
// the manager.
package com.connectsdk.discovery;

public interface DiscoveryProvider {
    /**
     * Takes the manager directly; ConnectSDK's start has no argument, and providers report through
     * the DiscoveryProviderListeners added to them.
     */
    void start(DiscoveryManager manager);

    void stop();
}
