package app.transport;

/** Present when the platform can encrypt direct connections; this platform cannot. */
public interface SecureChannelProvider extends platform.PlatformComponent {
}
