package channel;

/** Present when the platform can authenticate callers of secure services; this platform cannot. */
public interface SecurityCheck extends platform.PlatformComponent {
}
