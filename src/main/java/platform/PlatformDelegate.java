/*
 * Wraps a GenericAndroidPlatform as a PlatformComponent, holding the reference and adding no
 * behavior.
 */
package platform;

public final class PlatformDelegate implements PlatformComponent {
    public final GenericAndroidPlatform platform;

    public PlatformDelegate(GenericAndroidPlatform genericAndroidPlatform) {
        this.platform = genericAndroidPlatform;
    }
}
