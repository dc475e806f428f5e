package localdevice;

/** The platform component standing for services hosted in this process. */
public final class LocalService implements platform.PlatformComponent {
}
