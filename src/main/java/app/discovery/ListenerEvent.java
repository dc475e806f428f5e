/*
 * Kind of callback invocation: a services update or a finished refresh.
 */
package app.discovery;

public enum ListenerEvent {
    SERVICE_UPDATE,
    REFRESH_COMPLETE
}
