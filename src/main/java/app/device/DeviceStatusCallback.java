package app.device;

/** The listener interface for device status changes, used as a key of the callback registry. */
public interface DeviceStatusCallback {
}
