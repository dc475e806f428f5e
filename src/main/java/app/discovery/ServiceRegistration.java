/*
 * Groups a registered service's description, channels, secure flag and appId, each set once in the
 * constructor. description is also stored by reference, so later edits to it show here.
 */
package app.discovery;

import app.device.ServiceInfo;

import java.util.List;

/**
 * Immutable holder. The channels list is stored as given, without a copy.
 */
public final class ServiceRegistration {
  public final ServiceInfo description;

  public final List channels;

  public final boolean secure;
  public final String appId;

  public ServiceRegistration(final ServiceInfo description, final List channels, final boolean secure,
      final String appId) {
    this.description = description;
    this.channels = channels;
    this.secure = secure;
    this.appId = appId;
  }
}
