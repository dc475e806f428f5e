package platform;

/** Holds the app's context for the platform. */
public interface ContextAware {
}
