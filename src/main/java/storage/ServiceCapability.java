package storage;

/** Present when the platform may host restricted services; this platform has none. */
public interface ServiceCapability extends platform.PlatformComponent {
}
