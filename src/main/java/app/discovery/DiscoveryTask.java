package app.discovery;

import app.device.ConnectionUtils;
import app.device.DeviceCallback;
import app.device.ProtocolHolder;
import app.device.TransportFactory;
import connection.CallbackProcessor;
import device.connection.DeviceConnection;
import filter.ServiceFilter;
import rpc.ThriftException;
import transport.MessageException;
import app.errors.ConnectionException;

import java.util.ArrayList;
import java.util.List;

/**
 * What owner, payload and holder hold depends on taskType: 0 calls e on an x_2 payload, 1 hands a
 * connection to a ConnectionHandler payload, any other value starts searches. Each branch casts
 * the fields to match.
 */
public final class DiscoveryTask implements Runnable {

	public final int taskType;

	public final Object payload;
	public final Object owner;
	public final Object holder;
	public final DeviceCallback callbackInfo;

	public DiscoveryTask(android.support.v4.media.session.e_2 owner, DeviceCallback callbackInfo, Object payload,
	              CallbackCache holder, int taskType) {
		this.taskType = taskType;
		this.owner = owner;
		this.callbackInfo = callbackInfo;
		this.payload = payload;
		this.holder = holder;
	}

	/**
	 * Here payload must be a List of explorers and holder a ServiceFilter. The SearchRequest is
	 * recorded even when the list is empty and no timed search starts.
	 */
	private void startSearches() {
		try {
			// Timed searches are only started when explorers were given.
			if (((List) this.payload).isEmpty() == false) {
				com.bumptech.glide.e_2.t("EndpointDiscoveryService", String
						.format("turn on timed active transport searches, same account: %b, explorers: %s",
						        ((ServiceFilter) this.holder).sameAccount.booleanValue(), this.payload),
						null);
				((EndpointDiscoveryService) this.owner).registrar
						.searchAll(null, (List) this.payload,
						             ((ServiceFilter) this.holder).sameAccount);
			}

			EndpointDiscoveryService owner = (EndpointDiscoveryService) this.owner;
			final SearchRequest request = new SearchRequest((ServiceFilter) this.holder, this.callbackInfo,
			                                                (List) this.payload);

			// Record the request with the service.
			synchronized (owner.refreshingExplorerIds) {
				owner.searchRequests.add(request);
			}
			EndpointDiscoveryService.scheduleSearchComplete((EndpointDiscoveryService) this.owner);
		} catch (ThriftException e) {
			com.bumptech.glide.e_2.v("EndpointDiscoveryService", "Exception in making specific searches", e);
		}

	}

	/**
	 * Up to 3 attempts of 2000 ms each, about 6 seconds at most. After each failure the connection
	 * is closed and rebuilt with TransportFactory(1) for the remaining attempts of this call. The
	 * lock stays on the connection that was passed in.
	 */
	public final ProtocolHolder connectWithRetry(DeviceConnection client) {
		synchronized (client) {
			int retry = 0;
			ThriftException exc = null;
			ProtocolHolder channel = null;

			while (retry < 3 && channel == null) {
				try {
					com.bumptech.glide.e_2.t("CallbackConnectionCache",
					                         "Create client for service discovery callback: Retry= " + retry, null);
					channel = (ProtocolHolder) client.connectFor(2000);
				} catch (ThriftException e) {
					exc = e;
					this.logConnectFailure(exc, this.callbackInfo);
					retry++;
					client.close();
					client = new DeviceConnection(this.callbackInfo, new TransportFactory(1));
				}
			}

			// The loop ends only when a channel is open or retry reaches 3, so a null channel
			// means three throws and exc holds the last one.
			if (channel == null) {
				this.handleConnectFailure(exc);
			}

			return channel;
		}
	}

	/**
	 * Connects to the cached client by retrying a max number of attempts.
	 *
	 * @return An open, ready-to-read/write protocol, or <code>null</code> if the cache is not ready or the protocol
	 *         could not be opened
	 */
	public final ProtocolHolder createClient() {
		// Returns null without trying when ready is false. The cache monitor is held for the whole
		// retry sequence, up to about 6 seconds. The nested lock on the same object is reentrant.
		synchronized ((CallbackCache) this.holder) {
			// Only connect while the cache is marked ready.
			CallbackCache cachedConnection = (CallbackCache) this.holder;
			boolean live;
			synchronized (cachedConnection) {
				live = cachedConnection.ready;
			}

			// Try to connect to the callback and wait at most 2 seconds for a connection.
			return live ? connectWithRetry(((CallbackCache) this.holder).client) : null;

		}
	}

	/**
	 * Handles a connection failure on behalf of the callback.
	 *
	 * @param exc the exception that caused the connection failure
	 */
	public final void handleConnectFailure(Exception exc) {
		MessageException failure;
		// Only ConnectionException and MessageException are reported, so other exceptions and null do
		// nothing. ConnectionException is checked first because it is also a MessageException. Code 1006
		// for ConnectionException, or 1 for MessageException, also calls Q on owner. A ThriftException
		// thrown while notifying payload is logged and not rethrown.
		switch (this.taskType) {
			case 0 :
				if (exc instanceof ConnectionException) {
					failure = (ConnectionException) exc;
					if (failure.type == 1006) {
						((android.support.v4.media.session.e_2) this.owner)
								.Q(this.callbackInfo);
					}

					try {
						((androidx.appcompat.widget.x_2) this.payload)
								.d(failure.type);
					} catch (ThriftException ei) {
						com.bumptech.glide.e_2.v("CallbackConnectionCache", "handler.connectFail() throw exception", ei);
					}
				} else if (exc instanceof MessageException) {
					failure = (MessageException) exc;
					if (failure.type == 1) {
						((android.support.v4.media.session.e_2) this.owner)
								.Q(this.callbackInfo);
					}

					try {
						((androidx.appcompat.widget.x_2) this.payload)
								.d(failure.type);
					} catch (ThriftException ei) {
						com.bumptech.glide.e_2.v("CallbackConnectionCache", "handler.connectFail() throw exception", ei);
					}
				}
				break;
			default :
				if (exc instanceof ConnectionException) {
					failure = (ConnectionException) exc;
					if (failure.type == 1006) {
						((android.support.v4.media.session.e_2) this.owner)
								.Q(this.callbackInfo);
					}

					try {
						((CallbackProcessor) this.payload).onError(failure.type);
					} catch (ThriftException ei) {
						com.bumptech.glide.e_2.v("CallbackConnectionCache", "handler.connectFail() throw exception", ei);
					}
				} else if (exc instanceof MessageException) {
					failure = (MessageException) exc;
					if (failure.type == 1) {
						((android.support.v4.media.session.e_2) this.owner)
								.Q(this.callbackInfo);
					}

					try {
						((CallbackProcessor) this.payload).onError(failure.type);
					} catch (ThriftException ei) {
						com.bumptech.glide.e_2.v("CallbackConnectionCache", "handler.connectFail() throw exception", ei);
					}
				}
		}

	}

	/**
	 * Logs a message reporting the specified exception.
	 */
	public final void logConnectFailure(Exception e, DeviceCallback callbackInfo) {
		String LOG_TAG = "CallbackConnectionCache";
		// ConnectionException is tested before MessageException for the same subtype reason. Both
		// taskType branches log the same way.
		switch (this.taskType) {
			case 0 :
				if (e instanceof ConnectionException) {
					com.bumptech.glide.e_2.v(LOG_TAG, "Exception (WPTException), when attempting to connect to callback:"
					                                  + ConnectionUtils.describe(callbackInfo) + ", reason="
					                                  + ((ConnectionException) e).type + ", message=" + e.getMessage(),
					                         null);
				} else if (e instanceof MessageException) {
					com.bumptech.glide.e_2
							.v(LOG_TAG, "Exception (TTransportException), when attempting to connect to callback:"
							            + ConnectionUtils.describe(callbackInfo) + ", reason="
							            + ((MessageException) e).type + ", message=" + e.getMessage(), null);
				} else {
					com.bumptech.glide.e_2.v(LOG_TAG, "Failed to connect to callback: "
					                                  + ConnectionUtils.describe(callbackInfo), e);
				}
				break;
			default :
				if (e instanceof ConnectionException) {
					com.bumptech.glide.e_2.v(LOG_TAG, "Exception (WPTException), when attempting to connect to callback:"
					                                  + ConnectionUtils.describe(callbackInfo) + ", reason="
					                                  + ((ConnectionException) e).type + ", message=" + e.getMessage(),
					                         null);
				} else if (e instanceof MessageException) {
					com.bumptech.glide.e_2
							.v(LOG_TAG, "Exception (TTransportException), when attempting to connect to callback:"
							            + ConnectionUtils.describe(callbackInfo) + ", reason="
							            + ((MessageException) e).type + ", message=" + e.getMessage(), null);
				} else {
					com.bumptech.glide.e_2.v(LOG_TAG, "Failed to connect to callback: "
					                                  + ConnectionUtils.describe(callbackInfo), e);
				}
		}

	}

	@Override
	public final void run() {
		switch (this.taskType) {
			case 0 :
				// createClient returns null when the cache is not ready or after three failed
				// connects, which it has already reported.
				ProtocolHolder protocol = createClient();
				if (protocol != null) {
					Exception exc = null;
					boolean success = false;
					int retry = 0;
					while (retry < 3 && protocol != null && !success) {
						try {
							// Invoke the callback
							synchronized (protocol) {
								success = ((androidx.appcompat.widget.x_2) this.payload)
										.e(protocol);
								// A false result counts as a failed attempt too.
								if (!success) {
									retry++;
								}
								// a success leaves the connection open
								com.bumptech.glide.e_2.t("CallbackConnectionCache",
								                         "Service discovery callback invokes successfully", null);
							}
						} catch (Exception ex) {
							exc = ex;
							this.logConnectFailure(ex, this.callbackInfo);
							retry++;
							// if the attempt fails, then re-create the client connection cache
							((CallbackCache) this.holder).client.close();
							((CallbackCache) this.holder).client = new DeviceConnection(this.callbackInfo,
							                                                            new TransportFactory(1));

							// Try again and assign value to protocol. If protocol is null, it will terminate the
							// loop.
							protocol = createClient();
						}
					}
					// Reported only when no attempt succeeded and the last reconnect did not already
					// report its own failure. With no caught exception, exc is null and nothing is
					// reported.
					if (!success && protocol != null) {
						this.handleConnectFailure(exc);
					}
				}
				break;
			case 1 :
				Object channel = null;

				// This path makes a single connect attempt with no retry. On failure the
				// connection is closed but not replaced.
				synchronized ((CallbackCache) this.holder) {
					// Only connect while the cache is marked ready.
					CallbackCache cachedClient = (CallbackCache) this.holder;
					boolean live;
					synchronized (cachedClient) {
						live = cachedClient.ready;
					}
					if (live) {
						DeviceConnection client = ((CallbackCache) this.holder).client;
						synchronized (client) {
							try {
								// Try to connect to the callback and wait at most 2 seconds for a connection
								channel = client.connectFor(2000);
							} catch (ThriftException e) {
								this.logConnectFailure(e, this.callbackInfo);
								this.handleConnectFailure(e);
								client.close();
							}
						}
					}
				}

				if (channel != null) {
					try {
						synchronized (channel) {
							((CallbackProcessor) this.payload).onSuccess(channel);
						}
					} catch (Exception e) {
						this.logConnectFailure(e, this.callbackInfo);
						this.handleConnectFailure(e);
					}
				}
				break;
			// Taken by taskType 2, which the four-argument constructor sets.
			default : {
				this.startSearches();
			}
		}

	}

	/**
	 * Search task: run goes to startSearches with explorers as payload and filter as
	 * holder.
	 */
	public DiscoveryTask(EndpointDiscoveryService owner, DeviceCallback callbackInfo, ServiceFilter filter, ArrayList explorers) {
		this.taskType = 2;
		this.owner = owner;
		this.payload = explorers;
		this.holder = filter;
		this.callbackInfo = callbackInfo;
	}
}
