package constants;

/** Configuration constants of the platform. */
public final class Constants {
    /** The value a configuration read gives when nothing is configured. */
    public static final int DEFAULT_VALUE = 0;
}
