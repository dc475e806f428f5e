package platform;

/** A service of the platform, looked up by its class. */
public interface PlatformComponent {
}
