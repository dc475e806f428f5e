package platform;

/** A plugin module of the platform; none is built in. */
public interface PlatformModule {
}
