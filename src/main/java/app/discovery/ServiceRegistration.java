package app.discovery;

import app.device.ServiceInfo;

import java.util.List;

/**
 * Immutable holder. The services list is stored as given, without a copy.
 */
public final class ServiceRegistration {
  public final ServiceInfo config;

  public final List services;

  public final boolean secure;
  public final String name;

  public ServiceRegistration(final ServiceInfo config, final List services, final boolean secure,
      final String name) {
    this.config = config;
    this.services = services;
    this.secure = secure;
    this.name = name;
  }
}
