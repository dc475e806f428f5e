/*
 * A daemon loop that, each second, takes and clears the validator's pending keys, probes each
 * key's route outside the lock, and stores a fresh ValidationEntry for each key, replacing any
 * older one.
 */
package connectivity;

import app.device.Route;
import device.connection.ThreadPool;

import java.util.ArrayList;

/** Checks each device asked about on its route and keeps the outcome. */
public final class ValidatorThread extends Thread {
    public final DeviceValidator validator;
    public final DiscoveryProbe probe;

    public ValidatorThread(DeviceValidator validator, Object ticker, ThreadPool pool, DiscoveryProbe probe) {
        super("ValidatorThread");
        setDaemon(true);
        this.validator = validator;
        this.probe = probe;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            ArrayList<DeviceKey> keys;
            synchronized (validator) {
                // The copy and the clear happen together under the lock. Keys queued during the
                // probes therefore wait for the next round, and none is lost.
                keys = new ArrayList<>(validator.deviceList);
                validator.deviceList.clear();
            }
            for (DeviceKey key : keys) {
                Route route = DeviceValidator.route(key);
                // A missing route or a missing ipv4 gives false without probing. Only unsecurePort
                // is tried.
                boolean reachable = route != null && route.ipv4 != null && probe.reachable(route.ipv4, route.unsecurePort, DeviceValidator.TIMEOUT_MS);
                com.bumptech.glide.e_2.t("DeviceValidator", key.device.uuid + " on " + key.transportId + " reachable=" + reachable, null);
                synchronized (validator) {
                    validator.entries.put(key, new ValidationEntry(reachable));
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt during the sleep, or one left set during a probe, ends the thread
                // here.
                return;
            }
        }
    }
}
