/*
 * Builds a host checker and a device validator. The manager is kept untyped, and started begins as
 * false.
 */
package connectivity;

/** The checker of known hosts and the validator of devices, started with discovery. */
public final class ConnectivityVerifier {
    public final Object manager;
    public final ConnectionChecker connectionChecker;
    public final DeviceValidator deviceValidator;
    public boolean started;

    public ConnectivityVerifier(Object manager) {
        this.manager = manager;
        // This single probe instance is shared by both the checker and the validator.
        DiscoveryProbe probe = new DiscoveryProbe();
        connectionChecker = new ConnectionChecker(probe);
        deviceValidator = new DeviceValidator(probe);
    }
}
