package localdevice;

/** The platform component that keeps this device's description. */
public interface DeviceManager extends platform.PlatformComponent {
}
