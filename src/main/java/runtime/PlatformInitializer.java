package runtime;

/** What the platform is started with: the app's context and its plugins. */
public interface PlatformInitializer {
}
