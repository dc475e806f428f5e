/*
 * Pairs a DeviceConnection, built from the callback and transport factory, with a single-thread
 * executor, and sets ready once both exist.
 */
package app.discovery;

import app.device.DeviceCallback;
import app.device.TransportFactory;
import device.connection.DeviceConnection;
import device.connection.ExecutorHolder;
import device.connection.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class CallbackCache {

	/**
	 * Not final, so holders may close this connection and put a new one in its place.
	 */
	public DeviceConnection client;

	public final ExecutorService executor;

	/**
	 * Set to true only as the constructor's last step. Readers that lock this object see false
	 * until then.
	 */
	public boolean ready;

	public CallbackCache(DeviceCallback callbackInfo, TransportFactory transportFactory) {
		client = new DeviceConnection(callbackInfo, transportFactory);
		// touches the shared scheduler so the holder is set up before use
		ScheduledExecutorService scheduler = ExecutorHolder.scheduler;
		executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("CallbackConnectionCache_Data"));
		ready = true;
	}
}
