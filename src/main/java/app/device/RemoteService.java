package app.device;

/** A platform service that other devices call with filtered searches. */
public interface RemoteService {
}
