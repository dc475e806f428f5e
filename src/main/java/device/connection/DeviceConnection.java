/*
 * Maintains one client for a service, on the local device or a remote one, creating the transport
 * and client lazily and reusing the client until close clears it. The connect entry points all go
 * through connectInternal, which wraps connectWithRetries; that loop calls doConnectOnce, which
 * builds a Quadruple of device, service, channel and policy, gets a transport from getTransport
 * and turns it into a client through the ClientFactory. When an attempt fails,
 * handleConnectException and then handleResponseError map the failure to a typed
 * ConnectionException or a RetryableException, and the loop retries, fails over to another
 * transport or gives up. The fields transport, client, transportId and protocol are shared by
 * these steps and written under the instance lock. When recordMetrics is set, e_2.C is called with
 * names built from mServiceName and transportId.
 */
package device.connection;

import com.google.android.gms.internal.ads.RuntimeHelpers;

import app.device.TransportFactory;
import app.device.Route;
import app.device.EncryptionMode;
import app.device.ConnectionUtils;
import app.device.BitFlags;
import app.device.Registrar;
import app.device.ServiceConstants;
import app.device.ServiceInfo;
import app.device.DeviceInfo;
import app.device.DeviceCallback;
import app.device.ConnectionInfo;

import app.errors.ConnectionException;
import app.errors.RetryableException;
import app.flags.Flags;
import platform.PlatformManager;
import app.compat.JsonParser;
import app.rpc.ClientFactory;
import rpc.ThriftException;
import app.rpc.client.ServiceClientFactory;
import app.rpc.protocol.DefaultRequestHandler;
import transport.Message2;
import transport.MessageException;
import support.ChannelTransports;
import app.util.Quadruple;

import app.transport.BridgeTransport;
import app.transport.CacheRegistry;
import app.transport.ChannelAssociation;
import app.transport.ChannelAttribute;
import app.transport.DirectCallback;
import app.transport.ExternalTransport;
import app.transport.InternalTransport;
import app.transport.PinningService;
import app.transport.TransportOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * An instance of this class maintains a connection for a service on a device.
 */
public final class DeviceConnection {
    /**
     * Substrings searched for in an exception message by handleConnectException; a match produces
     * a type 2 ConnectionException, which connectWithRetries can treat as a reason to exclude the
     * current transport and fail over.
     */
    public static final String[] UNREACHABLE_ERRORS = new String[] {
        "ETIMEDOUT",
        "EHOSTUNREACH",
        "ECONNREFUSED"
    };

    /**
     * checkRetry throws once the per-transport count reaches this value: the first
     * RetryableException raises the count to 1 and the loop continues, the second raises it to 2
     * and the connection fails with type -1.
     */
    private static final int MAX_ATTEMPTS_PER_CHANNEL = 2;
    /**
     * Current transport, set by doConnectOnce from getTransport and closed and set to null by
     * close.
     */
    public Message2 transport;
    /**
     * Cached client; while it is non-null, connectWithRetries returns it at once without touching
     * the transport.
     */
    public Object client;
    public ClientFactory clientFactory;
    public ServiceInfo description;
    public DeviceInfo device;
    /**
     * Id of the transport chosen by the last getTransport call, read from its result on every
     * path, even when no transport was found; it is used in e_2.C names and is the id added to the
     * exclusion set on failover.
     */
    public String transportId;
    /**
     * Protocol requested for the next attempt: cleared at the start of connectWithRetries, set by
     * handleResponseError after a 501 and passed to doConnectOnce as overrideProtocol.
     */
    public String protocol;
    /**
     * Either null or a non-empty copy of the registration channels, so connectFiltered only needs
     * a null check and an emptiness check.
     */
    public ArrayList<String> channels;
    /**
     * Name used in e_2.C names: the runtime's default service name for platform services,
     * otherwise the service sid.
     */
    public String mServiceName;
    /**
     * This constructor path never assigns the field, so it keeps the Java default false; every
     * other constructor ends up setting it.
     */
    public boolean recordMetrics;

    /**
     * Constructor for a connection.
     * @param deviceCallback the callback for which a connection is to be maintained
     * @param transportManager factory to create connections
     */
    public DeviceConnection(final DeviceCallback deviceCallback, final TransportFactory transportManager) {
        // Each argument is checked before initialize runs, so a bad callback fails here instead of
        // on a later dereference.
        if (deviceCallback == null) {
            throw new IllegalArgumentException("Input DeviceCallback is null");
        }

        if (deviceCallback.callbackService == null) {
            throw new IllegalArgumentException("Input DeviceCallback has null description");
        }

        if (transportManager == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }

        // The callback's device and service are used with no registration channels, so
        // connectFiltered always falls back to connecting without a channel.
        this.initialize(deviceCallback.device,
                    deviceCallback.callbackService, transportManager, null);
    }

    /**
     * Constructor for a connection.
     * @param device device on which the connection is to be maintained
     * @param service service part of the connection
     * @param factory factory for client creation
     */
    public DeviceConnection(final DeviceInfo device, final ServiceInfo service, final ClientFactory factory) {
        // The four-argument constructor sets recordMetrics to true already; this assignment keeps
        // that value.
        this(device, service, factory, null);

        this.recordMetrics = true;
    }

    /**
     * Constructor for a connection without a device.
     * @param service service part of the connection
     * @param factory factory for client creation
     */
    public DeviceConnection(final ServiceInfo service, final ServiceClientFactory factory) {
        // No device is stored, so getTransport takes its local-device branch and asks
        // TransportFactory for a local transport.
        this.initialize(null, service, factory, null);

        this.recordMetrics = true;
    }

    /**
     * Constructor for a connection.
     *
     * @param device device on which the connection is to be maintained
     * @param service service part of the connection
     * @param factory factory for client creation
     * @param channels channels from a device registration, can be null
     */
    public DeviceConnection(DeviceInfo device, ServiceInfo service, ClientFactory factory, ArrayList<String> channels) {
        // Unlike the service-only constructor, this one needs a device; a local device is still
        // stored as null by initialize.
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        }

        if (service == null) {
            throw new IllegalArgumentException("Input Description is null");
        }

        this.initialize(device, service, factory, channels);
        this.recordMetrics = true;
    }

    /**
     * Constructor for a connection that records no metrics.
     * @param device device on which the connection is to be maintained
     * @param service service part of the connection
     * @param factory factory for client creation
     */
    public DeviceConnection(final DeviceInfo device, final ServiceInfo service, final ServiceClientFactory factory) {
        // ServiceClientFactory must be assignable to ClientFactory, since the two-argument
        // constructor passes one to initialize; the delegated constructor therefore sets
        // recordMetrics to true, and the next line then switches it off.
        this(device, service, factory, null);
        this.recordMetrics = false;
    }

    /**
     * Close the connection. The connection may be reopened via connect.
     */
    public synchronized void close() {
        com.bumptech.glide.e_2.t("Connection", "calling Connection.close for device() " + ConnectionUtils.describeDevice(this.device), null);
        // The transport is closed before the reference is dropped, so the next connect opens a new
        // one instead of reusing a closed instance.
        if (this.transport != null) {
            this.transport.close();
            this.transport = null;
        }

        // With the client cleared, the next connectWithRetries call cannot return early and builds
        // a new transport and client.
        this.client = null;
    }

    /**
     * Create a connection for this service. If one is already established, it is returned.
     * @param timeout read timeout
     * @return client instance created
     */
    public synchronized Object connectFor(final int timeout) throws ThriftException {
        // The timeout becomes the read timeout given to getTransport; no channel or policy is
        // used.
        return this.connectInternal(null, timeout, null);
    }

    /**
     * Start the connection to the listed channels.
     *
     * @param processor processor to be used for filtering policies
     * @return client instance created
     */
    public synchronized Object connectFiltered(final ConnectionPolicy processor) throws ThriftException {
        // Each registration channel is tried in list order, each with its own full retry loop, and
        // the first channel that yields a client wins; a failed channel's transport has already
        // been closed by connectWithRetries.
        if ("FILTERED_CHANNELS".equals(processor.channelFilter) && this.channels != null && !this.channels.isEmpty()) {
            ThriftException lastExp = null;
            for (String channel : this.channels) {
                try {
                    return this.connectInternal(channel, 0, processor);
                } catch (ThriftException e) {
                    com.bumptech.glide.e_2.T("Connection", String.format("Connection with %s fails", channel), null);
                    com.bumptech.glide.e_2.t("Connection", "Error:", e);
                    lastExp = e;
                }
            }

            // Rethrows the failure from the last channel tried, so the caller sees the most recent
            // error and not the first one.
            if (lastExp != null) {
                throw lastExp;
            }

            throw new ThriftException("Cannot make connection");
        } else {
            // Without the FILTERED_CHANNELS filter or registration channels, the policy is still
            // applied, but no channel is fixed and the read timeout is 0.
            return this.connectInternal(null, 0, processor);
        }
    }

    /**
     * Create a connection for this service. If one is already established, it is returned.
     *
     * @return the client class
     */
    public synchronized Object connectDefault() throws ThriftException {
        return this.connectInternal(null, 0, null);
    }

    /**
     * Prepares for connectWithRetries to connect, or throws.
     *
     * @param channelId the channel to be used for connection
     * @return client instance created
     */
    public synchronized Object connectInternal(String channelId, int readTimeout, ConnectionPolicy policy) throws ThriftException {
        // Ids of transports excluded by failover; getTransport skips them when it picks a channel
        // itself, and on failure each one is passed to e_2.C as a failure alongside the current
        // transportId.
        HashSet<String> attemptedTransports = new HashSet<>();

        try {
            if (this.recordMetrics) {
                com.bumptech.glide.e_2.C("CONNECTION_ATTEMPTS_" + this.mServiceName, MetricType.COUNTER, 1.0D);
            }

            // Returns the cached client when there is one, so attempts are passed to e_2.C even
            // when nothing new is opened.
            final Object client = connectWithRetries(channelId, readTimeout, policy, attemptedTransports);

            if (this.recordMetrics) {
                com.bumptech.glide.e_2.C(String.format("%s%s_%s", "CONNECTION_SUCCESS_", this.mServiceName, this.transportId), MetricType.COUNTER, 1.0D);
            }

            return client;
        } catch (ThriftException e) {
            if (this.recordMetrics) {
                if (!attemptedTransports.isEmpty()) {
                    for (String failedTransportId : attemptedTransports) {
                        com.bumptech.glide.e_2.C(String.format("%s%s_%s", "CONNECTION_FAILURE_", this.mServiceName, failedTransportId), MetricType.COUNTER, 1.0D);
                    }
                }

                // transportId is the transport from the final attempt, so with one failover both
                // the excluded transport and the last one appear.
                com.bumptech.glide.e_2.C(String.format("%s%s_%s", "CONNECTION_FAILURE_", this.mServiceName, this.transportId), MetricType.COUNTER, 1.0D);
            }

            throw e;
        }
    }

    /**
     * Perform the lazy client creation based on available transports this method can be
     * called concurrently but will only perform the first time to create the client.
     *
     * @throws ConnectionException if an error occurs creating the Protocol, Transport
     * @return T the client object
     */
    public synchronized Object connectWithRetries(String channelId, int readTimeout, ConnectionPolicy policy, HashSet<String> attemptedTransports) throws ThriftException {
        // Return if client instance is created
        if (this.client != null) {
            return this.client;
        }

        // Clearing the protocol stops a protocol picked after a 501 in an earlier call from
        // carrying over; inside the loop it persists, so a retry uses the new protocol.
        this.protocol = null;

        // Retry on the same transport while allowed, and fail over to another transport
        // when the current one is unreachable; the attempt count restarts after a failover.
        int attempts = 0;
        // The loop ends only by returning a client or by throwing; failover has no count limit and
        // stops when getTransport finds no transport left, which produces a type 1 failure.
        while (true) {
            com.bumptech.glide.e_2.t("Connection", "Connection Attempt #:" + attempts + ": Excluded transports :" + attemptedTransports, null);
            try {
                try {
                    // Assigns the field as well as returning, so later calls are served from the
                    // cache.
                    return this.client = doConnectOnce(channelId, this.protocol, readTimeout, policy, attemptedTransports);
                } catch (RetryableException e) {
                    // wrapped holds the typed exception that handleResponseError built from the
                    // response status.
                    Exception transportException = e.wrapped;
                    if (transportException instanceof ConnectionException
                            && this.recordMetrics) {
                        com.bumptech.glide.e_2.C(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", ((ConnectionException) transportException).type, this.mServiceName, this.transportId), MetricType.COUNTER, 1.0D);
                    }

                    attempts++;
                    // An exception from checkRetry is thrown inside this catch block, so the
                    // sibling ConnectionException handler below does not see it; it goes to the
                    // outer handler, which closes and rethrows, with no failover.
                    checkRetry(attempts, e);
                } catch (ConnectionException e) {
                    if (this.recordMetrics) {
                        String eMsg = e.getMessage();
                        // When the message contains SocketTimeoutException, the code 1007 is used
                        // in place of the exception's own type.
                        boolean isTimeout = !com.bumptech.glide.d_2.J(eMsg) && eMsg.contains("SocketTimeoutException");
                        com.bumptech.glide.e_2.C(isTimeout ? String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", 1007, this.mServiceName, this.transportId) : String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", e.type, this.mServiceName, this.transportId), MetricType.COUNTER, 1.0D);
                    }

                    com.bumptech.glide.e_2.T("Connection", "Exception in connection. Exception code :" + e.type + " :" + ConnectionException.class.toString() + " :" + e.getMessage(), null);
                    // Failover needs d_2.J(channelId) to hold, a known transportId and a type of 2
                    // (unreachable, from handleConnectException) or 1012 (rejected by a remote
                    // device); any other ConnectionException ends the loop.
                    if (com.bumptech.glide.d_2.J(channelId) && (e.type == 2 || e.type == 1012) && this.transportId != null) {
                        com.bumptech.glide.e_2.x("Connection", "Excluded transport :" + this.transportId, null);
                        if (this.recordMetrics) {
                            com.bumptech.glide.e_2.C(String.format("%s%s_%s", "CONNECTION_FAIL_OVER_", this.mServiceName, this.transportId), MetricType.COUNTER, 1.0D);
                        }

                        // Exclude this transport and start counting again for the next one
                        attemptedTransports.add(this.transportId);
                        attempts = 0;
                    } else {
                        throw e;
                    }
                }
            } catch (Throwable e) {
                // Every failure that leaves the loop closes the transport first, so no half-opened
                // transport stays in the field.
                close();
                throw e;
            }
            // Reached after a retry or a failover: the transport and client are dropped so the
            // next pass builds them again from getTransport.
            close();
        }
    }

    /**
     * Obtain the protocol / transport and construct the client.
     *
     * @param channel the channel to be used
     * @param overrideProtocol protocol type to be used for connecting
     * @param readTimeout server characteristics used by the client
     * @param policy processor to be used for filtering policies
     * @param attemptedTransports previously excluded transport(s) which cannot be reused
     * @throws ConnectionException if an error occurs creating the Protocol, Transport
     * @return T the client object
     */
    public Object doConnectOnce(String channel, String overrideProtocol, int readTimeout, ConnectionPolicy policy,
                                HashSet<String> attemptedTransports) throws ThriftException, RetryableException {
        // The whole attempt holds the instance lock; the nested synchronized blocks below lock the
        // same object again, which Java allows.
        synchronized (this) {
            com.bumptech.glide.e_2.t("Connection", "doConnectOnce"
                    + ", device=" + ConnectionUtils.describeDevice(this.device)
                    + ", service=" + this.description
                    + ", protocol=" + overrideProtocol
                    + ", channel=" + channel
                    + "; excluded=" + attemptedTransports,
                    null);

            try {
                // For a platform service, createConnectionInfo drops the policy, so its route,
                // data-channel and timeout settings do not reach getTransport.
                Quadruple connectionInfo = createConnectionInfo(channel, policy);
                // -1 means no override; any other policy value replaces the socket timeout on a
                // DirectCallback transport.
                int socketTimeout = -1;

                if (policy != null) {
                    socketTimeout = policy.socketTimeout;
                }

                // getTransport also sets transportId, so a failure after this point is reported
                // against the transport just chosen.
                this.transport = getTransport(connectionInfo, overrideProtocol, readTimeout, attemptedTransports);

                if (this.transport == null) {
                    // Type 1 is what handleConnectException reports as no route to the service on
                    // the device.
                    throw new ConnectionException(1);
                }

                if (socketTimeout != -1 && this.transport instanceof DirectCallback) {
                    DirectCallback clientTransport = (DirectCallback)this.transport;
                    clientTransport.socketTimeout = socketTimeout;
                }

                // Only a CacheRegistry transport can supply a client here; when one does, the
                // open, protocol and factory steps are all skipped.
                this.client = resolveCacheClient();

                if (this.client == null) {
                    if (this.recordMetrics) {
                        com.bumptech.glide.e_2.C(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.mServiceName, this.transportId), MetricType.START_TIMER, 0.0D);
                    }

                    ClientFactory factory;

                    // The transport is opened before any protocol is built on it; an exception
                    // here lands in the catch below and is classified like any other.
                    this.transport.open();

                    if (this.transport instanceof DirectCallback) {
                        DirectCallback clientTransport = (DirectCallback)this.transport;

                        synchronized (this) {
                            factory = this.clientFactory;
                        }

                        // Create the protocol lazily; no name or "bp" means the default handler
                        if (clientTransport.protocol == null) {
                            String protocolName = clientTransport.protocolName;
                            // The protocol is made once per transport and kept on it:
                            // DefaultRequestHandler when protocolName is null or "bp", otherwise
                            // ConnectionUtils.createProtocol with that name.
                            clientTransport.protocol = protocolName != null && !"bp".equals(protocolName)
                                    ? ConnectionUtils.createProtocol(clientTransport.protocolName, clientTransport)
                                    : new DefaultRequestHandler(clientTransport);
                        }

                        // The client is built from the outer transport's protocol; this is the
                        // client that gets cached and returned.
                        this.client = factory.getClient(clientTransport.protocol);

                        JsonParser handler = null;
                        // When the transport has an inner transport, a handler is built for it by
                        // the same name rule and also passed to factory.getClient.
                        Message2 innerTransport = clientTransport.innerTransport;
                        if (innerTransport != null) {
                            String protocolName = clientTransport.protocolName;
                            if (protocolName != null && !"bp".equals(protocolName)) {
                                handler = ConnectionUtils.createProtocol(clientTransport.protocolName, innerTransport);
                            } else {
                                handler = new DefaultRequestHandler(innerTransport);
                            }
                        }

                        if (handler != null) {
                            synchronized (this) {
                                factory = this.clientFactory;
                            }

                            factory.getClient(handler);
                        }
                    } else {
                        synchronized (this) {
                            factory = this.clientFactory;
                        }

                        // Transports that are not DirectCallback always get a
                        // DefaultRequestHandler, whatever protocol was requested.
                        this.client = factory.getClient(new DefaultRequestHandler(this.transport));
                    }

                    if (this.recordMetrics) {
                        com.bumptech.glide.e_2.C(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.mServiceName, this.transportId), MetricType.STOP_TIMER, 0.0D);
                    }
                }
            } catch (Exception e) {
                com.bumptech.glide.e_2.t("Connection", "Exception in connection:" + e.getMessage(), e);
                if (this.recordMetrics) {
                    com.bumptech.glide.e_2.C(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.mServiceName, this.transportId), MetricType.REMOVE_TIMER, 0.0D);
                }
                // handle the exception and throw
                handleConnectException(e);
                // handle response error and retry if necessary
                handleResponseError(this.transport, overrideProtocol, e);

                throw new ConnectionException(-1, "Unknown error: " + e.getClass().toString() + ":" + e.getMessage());
            }

            // If client is null throw error
            if (this.client != null) {
                return this.client;
            } else {
                throw new ConnectionException(-1, "Connection client is null");
            }
        }
    }

    /**
     * Resolve the cache client.
     * @return the current client object
     */
    public Object resolveCacheClient() {
        // For other transports the current client is returned unchanged; doConnectOnce reaches
        // this only after connectWithRetries found no client, so that value is null.
        if (this.transport instanceof CacheRegistry) {
            com.bumptech.glide.e_2.t("Connection", "Returning a cache transport for " + this.description.sid, null);
            String cacheId = ((CacheRegistry) this.transport).cacheId;
            // Clients are looked up by the transport's cacheId in the shared CacheRegistry.clients
            // map; a miss leaves client null, and doConnectOnce then opens the transport and
            // builds the client through the factory.
            this.client = CacheRegistry.clients.get(cacheId);
            if (this.client == null) {
                com.bumptech.glide.e_2.T("Connection", "Unable to get client for TWpObjectCacheTransport: " + ((CacheRegistry) this.transport).cacheId, null);
                if (this.recordMetrics) {
                    com.bumptech.glide.e_2.C(String.format("%s%s_%s", "CLIENT_TWPOCTRANSPORT_ERROR_", this.mServiceName, this.transportId), MetricType.COUNTER, 1.0D);
                }
            }
        }

        return this.client;
    }

    /**
     * The Quadruple order (device, service, channel, policy) is the order in which getTransport
     * reads first through fourth.
     */
    public synchronized Quadruple createConnectionInfo(String channel, ConnectionPolicy processor) {
        // For platform services the policy is replaced by null.
        ConnectionPolicy processorFinal = ConnectionUtils.isPlatformService(this.description) ? null : processor;
        return new Quadruple(this.device, this.description, channel, processorFinal);
    }

    public void initialize(DeviceInfo device, ServiceInfo service, ClientFactory factory, ArrayList<String> channels) {
        this.client = null;
        this.transport = null;
        this.clientFactory = factory;
        // A local device is stored as null, so later checks for device == null also cover the
        // local case.
        this.device = device == null ? null : (ConnectionUtils.isLocalDevice(device) ? null : device);
        this.description = service;
        // The list is copied, so later changes to the caller's list do not change which channels
        // connectFiltered tries.
        this.channels = channels == null ? null : (channels.isEmpty() ? null : new ArrayList<>(channels));
        this.mServiceName = ConnectionUtils.isPlatformService(service) ? runtime.ServiceRuntime.getInstance().getDefaultServiceName() : service.sid;
        com.bumptech.glide.e_2.m();
    }

    /**
     * Return the transport for the device, service, channel and processor of the given connection info.
     * @param connectionInfo device, service, channel and processor of the connection
     */
    public Message2 getTransport(Quadruple connectionInfo,
                                 String protocol,
                                 int readTimeout,
                                 HashSet<String> attemptedTransports) throws ThriftException {
        DeviceConnection registrarConnection = null;
        DeviceInfo device = (DeviceInfo) connectionInfo.first;
        ServiceInfo description = (ServiceInfo) connectionInfo.second;
        String channel = (String) connectionInfo.third;
        ConnectionPolicy policy = (ConnectionPolicy) connectionInfo.fourth;
        ConnectionInfo info;
        boolean requireEncryption = false;

        // Only a remote device goes to the Registrar for connection info; otherwise the local
        // device serves as both target and source.
        if (device != null && !ConnectionUtils.isLocalDevice(device)) {
            try {
                registrarConnection = ConnectionUtils.getRegistrarConnection();
                Object registrarClient;
                // The registrar client is read under the registrar connection's own lock, because
                // that field is written under the same lock.
                synchronized (registrarConnection) {
                    registrarClient = registrarConnection.client;
                }
                info = ((Registrar) registrarClient).getConnectionInfo(device.uuid);
            } catch (ThriftException e) {
                // If the Registrar call fails, the connection still proceeds, with the local
                // device as source and the caller's device as target.
                com.bumptech.glide.e_2.v("TTransportManager", "Exception when trying to get ConnectionInfo from Registrar. Using the default device passed in. Exception :" + e.getMessage(), null);
                info = new ConnectionInfo();
                info.sourceDevice = ConnectionUtils.getLocalDevice();
                info.device = device;
            } finally {
                // The registrar connection is closed after each lookup, so every getTransport call
                // for a remote device connects to the Registrar again.
                if (registrarConnection != null) {
                    registrarConnection.close();
                }
            }

            DeviceInfo registeredDevice = info.device;
            // The registered device replaces the caller's device only when it has routes and
            // either d_2.J(channel) holds or it has a route for the requested channel; otherwise
            // the caller's device is written into info.
            if (registeredDevice != null && registeredDevice.routeCount() != 0
                    && (com.bumptech.glide.d_2.J(channel) || registeredDevice.routes.containsKey(channel))) {
                device = registeredDevice;
            } else {
                info.device = device;
            }

            if (policy != null
                    && policy.route != null) {
                // The policy's route is stored under the channel key in the routes map of
                // info.device, which is the registered device or the caller's own object, so the
                // map is changed in place.
                info.device.routes.put(channel, policy.route);
            }
        } else {
            info = new ConnectionInfo();
            info.device = info.sourceDevice = ConnectionUtils.getLocalDevice();
        }

        // A service counts as bridged only when FLAG_2 is set in its access level and BRIDGED is
        // set in its flags.
        boolean encrypt = Flags.isSet(description.accessLevel, BitFlags.FLAG_2);

        boolean isBridged = encrypt && Flags.isSet(description.flags, ServiceConstants.BRIDGED);
        Message2 transport;
        String remoteDeviceId;

        android.support.v4.media.session.e_2 transportData;
        // Check if this is a bridge service. If yes, return a bridged transport directly.
        if (isBridged) {
            com.bumptech.glide.e_2.t("TTransportManager", String.format("Get transport for bridge service %s", description.sid), null);
            // Bridges are looked up without a channel.
            transportData = TransportFactory.findTransport(description, null, readTimeout, attemptedTransports);

            if (transportData != null) {
                // The found transport is wrapped in a BridgeTransport for the target device, and
                // the id read from m becomes the transport id.
                transport = new BridgeTransport((Message2) transportData.k, device, false);
                remoteDeviceId = (String) transportData.m;
                transportData = new android.support.v4.media.session.e_2(remoteDeviceId, transport);
            } else {
                // No bridge transport leads to a null transport, which doConnectOnce reports as
                // type 1.
                transportData = new android.support.v4.media.session.e_2((String) null, (Message2) null);
            }
        } else {
            // A policy's connectionTimeout takes the place of the read timeout as the connect
            // timeout for external transports.
            int socketTimeout = policy == null ? readTimeout : policy.connectionTimeout;
            // info.device can be the local device after a Registrar lookup, so the local branch is
            // chosen here again and not only by the earlier device check.
            boolean isLocal = info.device == null || ConnectionUtils.isLocalDevice(info.device);
            String associatedDeviceIdentity = null;

            if (isLocal) {
                com.bumptech.glide.e_2.t("TTransportManager",
                        String.format("Get transport for local device %s", description.sid), null);
                transportData = TransportFactory.findTransport(description, channel, readTimeout, attemptedTransports);
            } else {
                com.bumptech.glide.e_2.t("TTransportManager",
                        String.format("Get transport for remote device %s",
                        ChannelTransports.concat(new StringBuilder(), description.sid, "; channel:", channel)), null);

                // check if the service requires encryption
                boolean require = Flags.isSet(description.security, EncryptionMode.SERVICE_ENCRYPTION);

                // A remote device with no routes gives no transport, which ends as a type 1
                // failure.
                if (info.device == null || info.device.routeCount() == 0) {
                    com.bumptech.glide.e_2.v("TTransportManager", "Unable to get external transport, device or routes is null, channel=" + channel, null);
                    transportData = null;
                } else {
                    ExternalTransport channelFactory = null;

                    // A named channel is used only if the device has a route for it; the exclusion
                    // set is not consulted on this path.
                    if (!com.bumptech.glide.d_2.J(channel)) {
                        if (!com.bumptech.glide.d_2.J(channel)) {
                            if (info.device.routeCount() != 0
                                    && info.device.routes.containsKey(channel)) {
                                com.bumptech.glide.e_2.t("TTransportManager", "Getting external transport for channel:" + channel, null);
                                channelFactory = PlatformManager.getInstance().getChannel(channel);
                            }
                        }
                    } else {
                        // Without a named channel, every connected channel that has a route on the
                        // device and is not excluded is collected into a TreeSet, and the first in
                        // its natural ordering is used.
                        Set<ExternalTransport> sortedChannels = new TreeSet<>();

                        if (info.device.routeCount() != 0) {
                            for (String id : info.device.routes.keySet()) {
                                ExternalTransport factory = PlatformManager.getInstance().getChannel(id);
                                com.bumptech.glide.e_2.t("TTransportManager", ChannelTransports.newBuilder("Getting external transport for channel:", id, ": Channel connected? :").append(factory == null ? false : factory.isConnected()).append(": ext channel :").append(factory).toString(), null);

                                if (factory != null
                                        && factory.isConnected()
                                        && !attemptedTransports.contains(factory.getId())
                                        && (info.device.routes.get(factory.getId()) != null)) {
                                    sortedChannels.add(factory);
                                }
                            }
                        }

                        channelFactory = sortedChannels.isEmpty() ? null : sortedChannels.iterator().next();
                    }

                    if (channelFactory == null) {
                        com.bumptech.glide.e_2.v("TTransportManager", "Unable to get external transport, channel factory is null, channel=" + channel, null);
                        transportData = null;
                    } else {
                        Route routeInfo = info.device.routes.get(channelFactory.getId());

                        if (routeInfo != null) {
                            // Both branches fill the options the same way, clamping negative
                            // timeouts to 0: a read timeout of -1 becomes 0; only the factory
                            // method differs.
                            TransportOptions selectionData = new TransportOptions();
                            if (require) {
                                selectionData.route = routeInfo;
                                selectionData.readTimeout = readTimeout < 0 ? 0 : readTimeout;
                                selectionData.connectionTimeout = socketTimeout < 0 ? 0 : socketTimeout;
                                transport = channelFactory.createSecureTransport(new TransportOptions(selectionData));
                            } else {
                                selectionData.route = routeInfo;
                                selectionData.readTimeout = readTimeout < 0 ? 0 : readTimeout;
                                selectionData.connectionTimeout = socketTimeout < 0 ? 0 : socketTimeout;
                                transport = channelFactory.createTransport(new TransportOptions(selectionData));
                            }

                            // The channel's id becomes the transport id, which is the value added
                            // to the exclusion set if this transport later fails over.
                            remoteDeviceId = channelFactory.getId();
                            transportData = new android.support.v4.media.session.e_2(remoteDeviceId, transport);
                        } else {
                            com.bumptech.glide.e_2.v("TTransportManager", "Unable to get external transport, route info null, channel=" + channel, null);
                            transportData = null;
                        }
                    }
                }

                // Find a channel associated with the requested data channel attributes
                if (transportData != null
                        && policy != null
                        && Boolean.TRUE.equals(policy.dataChannel)) {
                    // DATA_CHANNEL is always put here because dataChannel is TRUE, so the map is
                    // never empty and the size check below always passes.
                    Map<ChannelAttribute, Object> transportAttributes = new HashMap<>();

                    if (policy.dataChannel != null) {
                        transportAttributes.put(ChannelAttribute.DATA_CHANNEL, policy.dataChannel);
                    }

                    if (policy.dataChannelReliability != null) {
                        transportAttributes.put(ChannelAttribute.DATA_CHANNEL_RELIABILITY, policy.dataChannelReliability);
                    }

                    Set<ExternalTransport> foundAssociations = new TreeSet<>();
                    for (ExternalTransport factory : (java.util.Collection<ExternalTransport>) PlatformManager.getInstance().channelConsumers.values()) {
                        com.bumptech.glide.e_2.x("TTransportManager", "Looking at channel :" + (factory != null ? factory.getId() : "No id"), null);
                        if (factory != null && factory.getAssociation() != null) {
                            ChannelAssociation associationData = factory.getAssociation();

                            // Every requested attribute must be present on the channel and satisfy the request
                            boolean matches = false;
                            // An attribute at ordinal 0 must be an Integer at least the requested
                            // value (requested 3: a channel value of 5 matches, 2 does not);
                            // ordinals 1 and 2 need an equal Boolean; other attributes always
                            // match.
                            if (transportAttributes.size() != 0) {
                                matches = true;
                                for (Map.Entry<ChannelAttribute, Object> entry : transportAttributes.entrySet()) {
                                    Object value = associationData.attributes.get(entry.getKey());
                                    if (value == null) {
                                        matches = false;
                                        break;
                                    }

                                    int ordinal = entry.getKey().ordinal();
                                    boolean accepted;
                                    if (ordinal == 0) {
                                        accepted = value instanceof Integer
                                                && ((Integer) value).intValue() >= ((Integer) entry.getValue()).intValue();
                                    } else if (ordinal == 1 || ordinal == 2) {
                                        accepted = value instanceof Boolean
                                                && ((Boolean) value).booleanValue() == ((Boolean) entry.getValue()).booleanValue();
                                    } else {
                                        accepted = true;
                                    }

                                    if (!accepted) {
                                        matches = false;
                                        break;
                                    }
                                }
                            }

                            if (matches) {
                                foundAssociations.add(factory);
                            }
                        }
                    }

                    com.bumptech.glide.e_2.t("TTransportManager", "Associated channels size=" + foundAssociations.size(), null);

                    // Take the first of the sorted associated channels
                    ExternalTransport associatedChannelFactory = foundAssociations.size() > 0 ? foundAssociations.iterator().next() : null;
                    com.bumptech.glide.e_2.t("TTransportManager", "AssociatedFactory obtained :" + associatedChannelFactory, null);
                    associatedDeviceIdentity = associatedChannelFactory != null ? associatedChannelFactory.getId() : null;
                    com.bumptech.glide.e_2.t("TTransportManager", "Associated Id obtained :" + associatedDeviceIdentity, null);
                }

                // Stays false on the local path, so only remote transports can take the
                // PinningService branch below.
                requireEncryption = require;
            }

            // With no transport, the channel itself becomes the transport id, and null is
            // returned, which doConnectOnce turns into a type 1 failure.
            if (transportData == null) {
                transportData = new android.support.v4.media.session.e_2(channel, null);
            } else {
                // The transport's id is also looked up as a channel on the source device, to get
                // the device name that channel reports for its route.
                String channelId = (String)transportData.m;
                ExternalTransport externalChannel = PlatformManager.getInstance().getChannel(channelId);
                DeviceInfo deviceInfo = info.sourceDevice;
                String externalDeviceName = null;

                if (externalChannel != null && deviceInfo != null && deviceInfo.routeCount() > 0 && deviceInfo.routes.containsKey(channelId)) {
                    externalDeviceName = externalChannel.getDeviceName(deviceInfo.routes.get(channelId));
                }

                Message2 t = (Message2) transportData.k;

                // Internal and cache transports are returned as they are; every other transport is
                // wrapped so that doConnectOnce can set its timeout, protocol and status handling.
                boolean isInternalXPTransport = t instanceof InternalTransport
                        || t instanceof CacheRegistry;

                if (!isInternalXPTransport) {
                    if (PlatformManager.getInstance().hasService(PinningService.class) && requireEncryption) {
                        RuntimeHelpers.requireService(PlatformManager.getInstance().getService(PinningService.class));
                        String delegateUserId = deviceInfo.accountHint;
                        String securityLevel = ConnectionUtils.getSecurityLevel(deviceInfo);
                        throw null;
                    } else {
                        // The wrapper carries the associated identity, the service, the source and
                        // target devices, the channel id, the requested protocol, the Registrar's
                        // connection hint and extras, the external device name, and the source
                        // device's account hint and security level.
                        t = new DirectCallback(t, associatedDeviceIdentity, description,
                                deviceInfo, info.device, true,
                                channelId, protocol, false, info.connectionHint,
                                info.connectionExtras, externalDeviceName, deviceInfo.accountHint,
                                ConnectionUtils.getSecurityLevel(deviceInfo));
                    }

                    // defaultGroup is set on the wrapper only when the policy holds TRUE; null or
                    // FALSE leave it unset.
                    if (policy != null) {
                        Boolean defaultGroup = policy.defaultGroup;

                        if (defaultGroup != null && defaultGroup == true) {
                            ((DirectCallback) t).defaultGroup = true;
                        }
                    }
                }

                String s2 = (String) transportData.m;
                transportData = new android.support.v4.media.session.e_2(s2, t);
            }
        }

        // Every path reaches this point with the transport id in m and the transport in k, so
        // transportId is refreshed even when the transport is null.
        this.transportId = (String) transportData.m;
        return (Message2) transportData.k;
    }

    /**
     * Get a meaningful error result code from a connection exception.
     * Will throw an exception with appropriated error code
     * @param exc A connection exception
     */
    public void handleConnectException(Exception exc) throws ThriftException {
        // Either throws a typed ConnectionException or returns so that handleResponseError can
        // decide; the checks run in a fixed order, so an earlier match hides the later ones.
        boolean shouldRetry = false;
        boolean shouldThrowException = false;
        boolean shouldFailover = false;

        if (exc instanceof ConnectionException) {
            ConnectionException ce = (ConnectionException)exc;
            // A type 1 failure from doConnectOnce (no transport found) is rethrown as type 1 at
            // once, and connectWithRetries does not fail over on that type.
            if (ce.type == 1) {
                // No route to service on device
                com.bumptech.glide.e_2.T("Connection", "No route to service :" + this.description + ": on device :" + ConnectionUtils.describeDevice(this.device), null);
                shouldThrowException = true;
            }
        }

        if (shouldThrowException) {
            throw new ConnectionException(1, exc);
        }

        // A message such as "connect: ECONNREFUSED" matches the third entry, passes that code to
        // e_2.C and becomes type 2, which allows failover when no channel was fixed.
        String exceptionString = exc.getMessage();
        if (exceptionString != null) {
            for (String errorString : UNREACHABLE_ERRORS) {
                if (exceptionString.contains(errorString)) {
                    com.bumptech.glide.e_2.T("Connection", "Could not reach service." + this.description + "On device :" + ConnectionUtils.describeDevice(this.device) + ". Error code :"
                            + errorString, null);
                    com.bumptech.glide.e_2.t("Connection", "Message :" + exceptionString, null);
                    if (recordMetrics) {
                        com.bumptech.glide.e_2.C(String.format("%s%s_%s_%s", "CLIENT_WPTE_ERROR_CODE_", errorString, mServiceName, transportId), MetricType.COUNTER, 1.0D);
                    }
                    shouldRetry = true;
                    break;
                }
            }
        }

        if (shouldRetry) {
            com.bumptech.glide.e_2.t("Connection", "Return ERROR_DEVICE_UNREACHABLE", null);
            throw new ConnectionException(2, exc);
        }

        // MessageException failures on the local device never reach the response-status check:
        // they become type 1006 or 1011 here.
        if ((device == null
                || ConnectionUtils.isLocalDevice(device))
                && exc instanceof MessageException) {
            shouldFailover = true;
        }

        if (shouldFailover) {
            boolean shouldFailoverToGuestProc = false;

            if (exc instanceof MessageException) {
                String clientTransportDetails = exc.getMessage();

                // Only a platform service on the local device whose message contains "Connection
                // refused" gets 1006; every other local MessageException gets 1011.
                if (ConnectionUtils.isPlatformService(description)
                        && (device == null || ConnectionUtils.isLocalDevice(device))
                        && clientTransportDetails != null
                        && clientTransportDetails.contains("Connection refused")) {
                    shouldFailoverToGuestProc = true;
                }
            }

            if (shouldFailoverToGuestProc) {
                throw new ConnectionException(1006, exc);
            } else {
                throw new ConnectionException(1011, exc);
            }
        }

        // A remote device that rejected the transport with error type 1 or 3
        if (device != null
                && !ConnectionUtils.isLocalDevice(device)
                && exc instanceof MessageException) {
            // On a remote device, MessageException types 1 and 3 become 1012, which
            // connectWithRetries treats as a reason to fail over; other types fall through to
            // handleResponseError.
            int wpteErr = ((MessageException) exc).type;
            if (wpteErr == 1
                    || wpteErr == 3) {
                throw new ConnectionException(1012, exc);
            }
        }
    }

    /**
     * Determine if a connection to service on device should be retried.
     * @param attempts number of attempts per channel performed
     * @param retryException exception from connection
     */
    public void checkRetry(int attempts, RetryableException retryException) throws ThriftException {
        com.bumptech.glide.e_2.t("Connection", "Attempts per channel :" + attempts + ": channel :" + this.transportId + ": should Retry :true", null);

        // attempts counts RetryableExceptions on the current transport since the last failover: a
        // count of 1 returns and the loop tries again, while 2 throws type -1 carrying the wrapped
        // exception.
        if (attempts >= MAX_ATTEMPTS_PER_CHANNEL) {
            throw new ConnectionException(-1, retryException.wrapped);
        }
    }

    /**
     * Get a meaningful error result code from the response code
     * Will throw an error immediately for fail-fast cases
     * @param transport Connection client
     * @param overrideProtocol Protocol requested for this connection
     */
    public void handleResponseError(Message2 transport, String overrideProtocol, Exception e) throws ThriftException, RetryableException {
        // Only DirectCallback transports are examined; for other transports this returns, and
        // doConnectOnce then throws its unknown-error exception.
        if (transport instanceof DirectCallback) {
            boolean shouldRetry = false;
            int statusCode = -1;
            DirectCallback appTransport = (DirectCallback)transport;

            try {
                // The status is read from the transport's response; if reading throws
                // MessageException, the status stays -1.
                appTransport.readResponse();
                statusCode = appTransport.statusCode;
                com.bumptech.glide.e_2.t("Connection", "Error code obtained from response :" + statusCode, null);
            } catch (MessageException e13) {
                com.bumptech.glide.e_2.T("Connection", "ErrorType: " + e13.type + " " + e13, null);
            }

            if (statusCode == -1) {
                // log and throw this exception
                com.bumptech.glide.e_2.v("Connection", "Could not get response code for connection failure to :" + this.description + ": on device :" + ConnectionUtils.describeDevice(this.device), null);
            }

            // Without a status, a ConnectionException with a nonzero type is rethrown as is,
            // keeping its type; anything else is wrapped as type -1.
            if (statusCode == -1) {
                if (e instanceof ConnectionException) {
                    ConnectionException re = (ConnectionException)e;
                    if (re.type != 0) {
                        throw re;
                    }
                }
                throw new ConnectionException(-1, e);
            }

            // The typed exception is chosen from the status before the switch; it is thrown either
            // directly or wrapped in a RetryableException.
            ConnectionException resultException = DirectCallback.exceptionForCode(statusCode);

            synchronized (this) {
                switch (statusCode) {
                    // Status 501: the response header lists protocols separated by commas, and the
                    // first supported one that differs from the current protocol is stored for the
                    // next pass; with a current protocol "a" and a header "a, b", and b supported,
                    // b is stored and the attempt is retried.
                    case 501:
                        {
                            String supportedProtocols = null;
                            if (appTransport.responseHeaders != null) {
                                supportedProtocols = appTransport.responseHeaders.get("x-amzn-avail-prots");
                            }
                            com.bumptech.glide.e_2.x("Connection", "supported headers :" + supportedProtocols, null);
                            String betterProtocol = null;

                            if (!com.bumptech.glide.d_2.J(supportedProtocols)) {

                                for (String protocol : supportedProtocols.split(",")) {
                                    protocol = protocol.trim();
                                    if (ConnectionUtils.isSupportedProtocol(protocol)
                                            && !protocol.equals(this.protocol)) {
                                        betterProtocol = protocol;
                                        break;
                                    }
                                }
                            }

                            if (!com.bumptech.glide.d_2.J(betterProtocol)) {
                                // retry request
                                com.bumptech.glide.e_2.x("Connection", "Specified protocol " + overrideProtocol + " is not supported" + ", attempting connection again with new protocol: " + betterProtocol, null);
                                this.protocol = betterProtocol;
                                shouldRetry = true;
                            }
                        }
                        break;
                    // Status 505 is retried only if the target device has a device and
                    // announceLocalDevice, called with that device and the current transportId,
                    // returns true.
                    case 505:
                        if (this.device != null) {
                            com.bumptech.glide.e_2.x("Connection", "Service requires symmetric discovery but the local device is unknown on destination device", null);
                            DeviceInfo serviceDevice = this.device;
                            String serviceTransportId;

                            synchronized (this) {
                                serviceTransportId = this.transportId;
                            }

                            // Retry only if the local device could be made known to the destination device
                            shouldRetry = DiscoveryHelper.announceLocalDevice(serviceDevice, serviceTransportId);
                        }
                        com.bumptech.glide.e_2.t("Connection", "Error code is not recognized, code=" + statusCode, null);
                        break;
                    // Status 401 is retried only for a remote device when no PinningService is
                    // present; with no device there is no retry.
                    case 401:
                        // client is UnAuthorized Device
                        com.bumptech.glide.e_2.x("Connection", "Unable to authenticate with other device, clearing tokens and retrying (once).", null);

                        if (this.device != null) {
                            if (PlatformManager.getInstance().hasService(PinningService.class)) {
                                RuntimeHelpers.requireService(PlatformManager.getInstance().getService(PinningService.class));
                                throw null;
                            } else {
                                shouldRetry = true;
                            }
                        } else {
                            // no device available.
                            shouldRetry = false;
                        }

                        break;
                    default:
                        shouldRetry = false;
                        com.bumptech.glide.e_2.t("Connection", "Error code is not recognized, code=" + statusCode, null);
                }
            }

            com.bumptech.glide.e_2.t("Connection", "Error code obtained from response=" + statusCode + ", performRetry=" + shouldRetry, null);
            // A RetryableException goes back to connectWithRetries, which counts it against
            // MAX_ATTEMPTS_PER_CHANNEL; the plain typed exception ends the loop unless its type is
            // one that allows failover.
            if (shouldRetry) {
                throw new RetryableException(resultException);
            }
            throw resultException;
        }
    }

}
