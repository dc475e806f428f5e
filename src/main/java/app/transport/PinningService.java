package app.transport;

/** Present when the platform pins peers' certificates; this platform does not. */
public interface PinningService extends platform.PlatformComponent {
}
