/*
 * Hosts a fixed list of service and callback processors and serves them over every enabled
 * communication channel each one supports. The constructor maps each processor to its channel ids
 * and sizes a thread pool from the total. start() registers every processor with the registrar,
 * creates one listener transport per supported channel and runs each listener on the pool. stop()
 * undoes the registration, shuts the listeners down and posts a delayed task. Per-service direct
 * transports are created lazily by getDirectTransport and cached by service id and channel.
 * serverListeners is non-null only between start() and stop().
 */
package app.server;

import android.util.JsonReader;

import androidx.appcompat.widget.k4_2;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.RuntimeHelpers;

import app.device.ConnectionUtils;
import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.Registrar;
import app.device.EncryptionMode;
import app.device.ServiceInfo;
import app.device.ServiceKey;
import app.device.TransportFactory;

import app.wrapper.TaskQueue;
import app.wrapper.MultiHolder;

import app.discovery.DispatchRunnable;
import app.discovery.RegistrarService;

import device.connection.DeviceConnection;
import device.connection.ExecutorHolder;
import device.connection.MetricType;
import device.connection.ThreadPool;

import app.transport.CacheRegistry;
import app.transport.CacheTransport;
import app.transport.CommunicationChannel;
import app.transport.DirectCallback;
import app.transport.DirectTransport;
import app.transport.ExternalTransport;
import app.transport.SecureChannelProvider;

import runtime.ServiceRuntime;

import app.flags.Flags;

import platform.PlatformInitializerBase;
import platform.PlatformManager;

import app.transport.TransportSocket;

import rpc.ThriftException;

import app.rpc.server.ServerBase;

import transport.Message2;
import transport.MessageException;

import app.settings.SettingsListener;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * As an Executor it hands work to the same pool the listeners run on, so a full pool rejects both
 * listener starts and executed tasks.
 */
public class WPServer extends ServerBase implements Executor {
    public static final HashMap instances;
    public static final ThreadLocal threadLocal;
    /**
     * Synchronized list; logConnectionInfos holds its lock while iterating, which a
     * synchronizedList requires.
     */
    public final List connectionInfos;
    /**
     * Created on first use by createTransport for processors whose transport is a cache transport;
     * stop() removes each id from CacheRegistry.handlers and then clears the list.
     */
    public ArrayList<String> cacheSids;
    /**
     * Maps service id to a map of channel id to ChannelTransports, whose plain and encrypted
     * holders keep the direct transport and its listener; read and written only inside the
     * synchronized getDirectTransport, and cleared by stop().
     */
    public final HashMap directTransports;
    /**
     * Replaced with a new list by start() and set to null by stop(), after every listener in it
     * has been shut down.
     */
    public ArrayList<ServerTransport> serverListeners;
    /**
     * Cleared by start() and set by stop() part-way through; a second stop() returns early once it
     * is set.
     */
    public volatile boolean stopped;
    public final ThreadPool threadPool;
    public final List<Connection> processors;
    public final HashMap processorChannels;
    public HashSet remoteServices;
    /**
     * Never smaller than the number of supported channels plus one, so every listener can hold a
     * thread with one to spare.
     */
    public final int poolSize;
    /**
     * Added to the remote settings listener list inside a SettingsListener wrapper in start();
     * stop() removes a freshly built wrapper, and List.remove matches by equals, so removal
     * succeeds only when SettingsListener equality follows the wrapped object.
     */
    public final android.support.v4.media.session.h_2 settingsListener;

    /**
     * The channel lookup and pool sizing happen here, but no thread starts and nothing is
     * registered until start().
     */
    public WPServer(ServerConfig config) {
        super(config);
        this.connectionInfos = Collections.synchronizedList(new ArrayList());
        this.remoteServices = new HashSet();
        this.settingsListener = new android.support.v4.media.session.h_2(13, this);
        this.processors = config.entries;
        this.processorChannels = new HashMap();
        this.threadPool = new ThreadPool("WPServer_" + config.displayName);
        final int limit = config.limit;
        // Only factories whose channel reports enabled are kept; when no factories exist, channels
        // stays null.
        final Collection values = PlatformManager.getInstance().channelFactories.values();
        final ArrayList<CommunicationChannel> enabled = new ArrayList<CommunicationChannel>(values.size());
        ArrayList<CommunicationChannel> candidates;
        if (values.size() > 0) {
            for (final CommunicationChannel candidate : (Collection<CommunicationChannel>) values) {
                if (candidate.isEnabled()) {
                    enabled.add(candidate);
                }
            }
            candidates = enabled;
        }
        else {
            candidates = null;
        }
        CommunicationChannel[] channels;
        if (candidates == null) {
            channels = null;
        }
        else {
            candidates.toArray(channels = new CommunicationChannel[candidates.size()]);
        }
        int channelCount = 0;
        // Null processors are skipped with a log entry. A processor whose channel lookup throws
        // gets no entry in processorChannels. That includes every processor when channels is null,
        // since supportedChannels reads the array length.
        for (final Connection processor : this.processors) {
            if (processor == null) {
                e_2.T("WPServer", "service/callback is null", null);
            }
            else {
                try {
                    final ArrayList supportedChannels = supportedChannels(processor, channels);
                    e_2.t("WPServer", "Looking at processor :" + processor + ": supported channels :" + supportedChannels, null);
                    // channelCount sums the channels of all processors, so two processors with
                    // three channels each give six.
                    channelCount += supportedChannels.size();
                    this.processorChannels.put(processor, supportedChannels);
                }
                catch (Exception ex) {
                    e_2.v("WPServer", "Failed to Register Processor", ex);
                }
            }
        }
        e_2.t("WPServer", "Total supported channels :" + channelCount, null);
        // poolSize is the larger of the configured limit and channelCount + 1: with limit 4 and
        // six channels it is 7, with limit 10 it is 10.
        this.poolSize = ((limit > channelCount + 1) ? limit : (channelCount + 1));
        if (this.poolSize <= 0) {
            throw new IllegalArgumentException("Cannot initialize thread pool. Threads calculated :" + this.poolSize + ". Min threads required :" + (channelCount + 1) + ". Max threads required :" + limit);
        }
        this.directTransports = new HashMap();
        // Adds this server to the set held by the runtime's settings holder.
        final k4_2 settingsHolder = ServiceRuntime.getInstance().settingsHolder;
        ((Set) settingsHolder.p).add(this);
    }
    
    /**
     * Only acts on a DirectCallback message marked as a direct connection; any other message is
     * left untouched. It gets or creates the direct transport for the service and channel and asks
     * the channel for its connection info. The result goes into the message headers under the
     * connection-info key. Any failure on the way is wrapped in ConnectionInfoException.
     */
    public static void attachConnectionInfo(final WPServer wpServer, final Message2 message, final String serviceId) throws ConnectionInfoException {
        if (!(message instanceof DirectCallback)) {
            return;
        }
        final DirectCallback requestService = (DirectCallback)message;
        if (!requestService.directConnection) {
            return;
        }
        final String channel = requestService.channel;
        // Encryption is chosen from the local service's security flags; a service not found
        // locally is treated as unencrypted.
        final ServiceInfo service = ConnectionUtils.getService(new ServiceKey(ConnectionUtils.getLocalDevice(), serviceId));
        boolean encrypted;
        if (service != null) {
            encrypted = Flags.isSet(service.security, EncryptionMode.EXTERNAL_ENCRYPTION);
        }
        else {
            encrypted = false;
        }
        String connectionInfo;
        try {
            final TransportSocket directTransport = wpServer.getDirectTransport(serviceId, channel, encrypted);
            // The cast holds because getDirectTransport returns a DirectTransport both when it
            // creates one and when it returns the cached one.
            connectionInfo = PlatformManager.getInstance().getChannel(channel).getConnectionInfo(((DirectTransport)directTransport).delegate, encrypted);
        }
        catch (Exception ex) {
            throw new ConnectionInfoException(ex);
        }
        e_2.x("WPServer", "Direct connection info: " + connectionInfo, null);
        // Headers are created on demand, so a message without headers still gets the connection
        // info.
        if (requestService.headers == null) {
            requestService.headers = new HashMap(1);
        }
        requestService.headers.put("x-amzn-app-conn-info", connectionInfo);
    }
    
    /**
     * Because T is inferred as an unchecked type at the call site, the compiler demands no throws
     * clause, yet the original throwable, checked or not, propagates unchanged at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
    
    /**
     * Returns channel ids, not channel objects, and needs a non-null array. A support value of 2
     * excludes the channel and 1 includes it unconditionally. Any other value includes it,
     * narrowed to the memory channel when one exists: with channels "memory" and another and
     * support 0, only "memory" is returned.
     */
    public static ArrayList supportedChannels(final Connection processor, final CommunicationChannel[] array) {
        final ArrayList<Object> list = new ArrayList<Object>();
        for (int length = array.length, i = 0; i < length; ++i) {
            final CommunicationChannel channel = array[i];
            final int support = processor.getChannelSupport(channel);
            boolean supported;
            if (support == 2) {
                supported = false;
            }
            else {
                supported = true;
                if (support != 1) {
                    // With an in-memory channel available only that channel is used
                    if (ServiceRuntime.getInstance().createChannel(null, "memory") != null) {
                        supported = channel.getChannelId().equals("memory");
                    }
                }
            }
            if (supported) {
                e_2.t("WPServer", "Adding " + channel.getChannelId() + " for " + processor.toString(), null);
                list.add(channel.getChannelId());
            }
        }
        return list;
    }
    
    /**
     * The callback name is the app id plus a suffix chosen by d_2.J(null). The DeviceCallback
     * returned by the registrar is stored in processor.info, which deregisterCallback and
     * findProcessorByService later read.
     */
    public static void registerCallback(final ConnectionBase processor, final Registrar registrar, final String channel) {
        final ServiceInfo status = processor.getStatus();
        final StringBuilder name = new StringBuilder().append(ServiceRuntime.getInstance().getAppId());
        String suffix;
        if (d_2.J(null)) {
            suffix = "";
        }
        else {
            suffix = "_null";
        }
        processor.info = registrar.registerCallback(name.append(suffix).toString(), channel, status.accessLevel, status.version, status.security);
    }
    
    /**
     * Registers through the runtime's registrar service rather than the registrar connection used
     * for callbacks. The service goes into the task queue, then the local device store, the system
     * service map keyed by sid and the per-channel service info.
     */
    public static void registerService(final ServiceConnection serviceProcessor, final List channels) {
        ServiceRuntime runtime;
        synchronized (ServiceRuntime.class) {
            runtime = ServiceRuntime.getInstance();
        }
        final RegistrarService registrar = runtime.getRegistrarService();
        final ServiceInfo description = serviceProcessor.status;
        final TaskQueue taskQueue = registrar.taskQueue;
        final boolean reannounce;
        // The task queue is locked only while the single-element list is registered; the
        // re-announce is submitted outside the lock.
        synchronized (taskQueue) {
            final ArrayList services = new ArrayList<ServiceInfo>();
            services.add(description);
            reannounce = taskQueue.register(services);
        }
        if (reannounce) {
            e_2.v("RegistrarService", "The code should never reach here, please file a bug", null);
            ExecutorHolder.submit("RegistrarService_reAnnounce", new DispatchRunnable(registrar, false, 1));
        }
        final DeviceInfo localDevice = ConnectionUtils.getLocalDevice();
        registrar.deviceStore.addService(description, localDevice);
        registrar.systemServices.put(description.sid, description);
        registrar.putServiceInfo(channels, description, ServiceRuntime.getInstance().getAppId());
    }
    
    /**
     * Closes the registrar connection obtained from getContext; registerAll and deregisterAll call
     * it when they finish.
     */
    public void runTask(final DeviceConnection deviceConnection) {
        deviceConnection.close();
    }
    
    /**
     * A normal transport becomes a ServerTransport listener for the service on channel str. A
     * cache transport gets no listener: its sid is recorded in cacheSids and the processor's
     * handler is published in CacheRegistry so stop() can remove it. That path and a failed load
     * both return null.
     */
    public final ServerTransport createTransport(final Connection processor, final String str, final ServiceInfo serviceInfo) {
        try {
            final TransportSocket transport = TransportFactory.createTransport(serviceInfo, ServiceRuntime.getInstance().createChannel(null, str), processor.getOwner());
            if (!(transport instanceof CacheTransport)) {
                e_2.t("WPServer", "server transport, sid=" + serviceInfo.sid, null);
                return new ServerTransport(this, transport, serviceInfo.sid, str);
            }
            e_2.t("WPServer", "cache transport, sid=" + serviceInfo.sid, null);
            final String sid = serviceInfo.sid;
            if (this.cacheSids == null) {
                this.cacheSids = new ArrayList<String>();
            }
            this.cacheSids.add(sid);
            CacheRegistry.handlers.put(serviceInfo.sid, processor.getHandler());
        }
        catch (MessageException ex) {
            e_2.v("WPServer", "Failed to load a transport: " + str + " for service: " + (processor.getStatus() == null ? processor.toString() : processor.getStatus().sid), null);
        }
        return null;
    }
    
    /**
     * One transport per channel id in list; null results, from cache transports or load failures,
     * are left out, so serverListeners may hold fewer entries than channels.
     */
    public final void createTransports(final Connection processor, final List list, final ServiceInfo serviceInfo) {
        for (String s : (List<String>) list) {
            final ServerTransport transport = this.createTransport(processor, s, serviceInfo);
            if (transport == null) {
                continue;
            }
            this.serverListeners.add(transport);
        }
    }
    
    /**
     * A rejected runnable is logged and the same exception is rethrown, so callers still see the
     * rejection.
     */
    @Override
    public final void execute(final Runnable runnable) {
        try {
            this.threadPool.execute("execute", runnable);
        }
        catch (RejectedExecutionException ex) {
            e_2.v("WPServer", "Thread pool full.", ex);
            throw ex;
        }
    }
    
    /**
     * Services and callbacks are deregistered through their own registrar calls, and the registrar
     * connection is closed afterwards.
     */
    public final void deregisterAll() {
        e_2.t("WPServer", "Deregistering " + this, null);
        final DeviceConnection context = this.getContext();
        final Registrar registrar = this.getRegistrar(context);
        // Any processor that is not a ServiceConnection is cast to ConnectionBase.
        for (final Connection processor : this.processors) {
            if (processor instanceof ServiceConnection) {
                this.deregisterService((ServiceConnection)processor, registrar);
            }
            else {
                this.deregisterCallback((ConnectionBase)processor, registrar);
            }
        }
        this.runTask(context);
    }
    
    /**
     * A callback that was never registered, with no info or no callback service, is skipped.
     */
    public final void deregisterCallback(final ConnectionBase callbackProcessor, final Registrar registrar) {
        final DeviceCallback callback = callbackProcessor.info;
        if (callback == null) {
            return;
        }
        if (callback.callbackService == null) {
            return;
        }
        e_2.t("WPServer", "Deregistering callback=" + callback.callbackService.sid + " " + this + " " + registrar, null);
        registrar.deregisterCallback(callback);
    }
    
    /**
     * A service processor without a status has nothing to deregister and is skipped.
     */
    public final void deregisterService(final ServiceConnection serviceProcessor, final Registrar registrar) {
        final ServiceInfo description = serviceProcessor.status;
        if (description == null) {
            return;
        }
        e_2.t("WPServer", "Deregistering service=" + description.sid + " " + this + " " + registrar, null);
        registrar.deregisterService(description);
    }
    
    /**
     * Matches the exact runtime class, so a subclass of clazz does not match; the first match in
     * list order wins and null means none.
     */
    public final Connection findProcessor(final Class clazz) {
        for (final Connection processor : this.processors) {
            if (processor.getClass() == clazz) {
                return processor;
            }
        }
        return null;
    }
    
    /**
     * Callback processors match on the sid of the callback service assigned at registration and
     * are skipped until registered. Other processors match on their status sid. The first match
     * wins.
     */
    public final Connection findProcessorByService(final String serviceId) {
        for (final Connection processor : this.processors) {
            ServiceInfo service;
            if (processor instanceof ConnectionBase) {
                final DeviceCallback callback = ((ConnectionBase)processor).info;
                if (callback == null) {
                    continue;
                }
                service = callback.callbackService;
            }
            else {
                service = processor.getStatus();
            }
            final String sid = service.sid;
            if (sid == null) {
                continue;
            }
            if (!sid.equals(serviceId)) {
                continue;
            }
            return processor;
        }
        return null;
    }
    
    /**
     * Reads the connection's client under the connection's own monitor.
     */
    public Registrar getRegistrar(final DeviceConnection connection) {
        synchronized (connection) {
            return (Registrar)connection.client;
        }
    }
    
    public DeviceConnection getContext() {
        return ConnectionUtils.getRegistrarConnection();
    }
    
    /**
     * Builds one line per connection info under the prefix, for example "ConnectionInfos: start():
     * RejectedExecutionException" followed by each entry on its own line.
     */
    public final void logConnectionInfos(final String str) {
        synchronized (this.connectionInfos) {
            final StringBuilder sb = new StringBuilder("ConnectionInfos: ".concat(str));
            final Iterator<ConnectionInfo> iterator = this.connectionInfos.iterator();
            while (iterator.hasNext()) {
                sb.append("\n").append(iterator.next().toString());
            }
            e_2.x("WPServer", sb.toString(), null);
        }
    }
    
    /**
     * Registration is all or nothing. If any processor fails, only the processors already
     * registered in this call are deregistered, the connection is closed and a ThriftException
     * carries the cause. For processors A, B and C where C fails, A and B are rolled back.
     */
    public final void registerAll() throws ThriftException {
        final DeviceConnection context = this.getContext();
        final Registrar registrar = this.getRegistrar(context);
        final ArrayList<Connection> list = new ArrayList<Connection>();
        for (final Connection processor : this.processors) {
            if (processor == null) {
                e_2.T("WPServer", "service/callback is null", null);
                continue;
            }
            try {
                final List channels = (List)this.processorChannels.get(processor);
                if (processor instanceof ServiceConnection) {
                    e_2.t("WPServer", "Registering service=" + processor.getStatus().sid + " " + this + " " + registrar, null);
                    // For services, transports are built from the known status before
                    // registration; registerService then announces the service on all its channel
                    // ids.
                    this.createTransports(processor, channels, processor.getStatus());
                    registerService((ServiceConnection)processor, channels);
                }
                else {
                    // Callbacks register on their first supported channel only, and transports
                    // come after, because they need the callback service the registrar returns; an
                    // empty channel list throws here and triggers the rollback.
                    registerCallback((ConnectionBase)processor, registrar, (String)channels.get(0));
                    e_2.t("WPServer", "Registered callback=" + ((ConnectionBase)processor).info.callbackService.sid + " " + this + " " + registrar, null);
                    this.createTransports(processor, channels, ((ConnectionBase)processor).info.callbackService);
                }
                list.add(processor);
            }
            catch (Exception ex) {
                final boolean isService = processor instanceof ServiceConnection;
                e_2.v("WPServer", "Failed to register ".concat(isService ? "service" : "callback"), ex);
                // The failing processor is not in list, so only earlier successes are
                // deregistered.
                final Iterator<Connection> iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    final Connection obj = iterator2.next();
                    if (obj instanceof ServiceConnection) {
                        this.deregisterService((ServiceConnection)obj, registrar);
                    }
                    else {
                        this.deregisterCallback((ConnectionBase)obj, registrar);
                    }
                }
                this.runTask(context);
                throw new ThriftException("Failed to register processor", ex);
            }
        }
        this.runTask(context);
    }
    
    /**
     * Synchronized on the server, so lookup and creation happen as one step and each service,
     * channel and mode gets only one transport. A holder cached for the requested mode returns its
     * primary, the DirectTransport. Otherwise a server transport is taken from the channel's
     * external factory, wrapped, cached and started at once.
     */
    public final synchronized TransportSocket getDirectTransport(final String serviceId, final String channel, final boolean encrypted) {
        try {
            final Map map = (Map)this.directTransports.get(serviceId);
            ChannelTransports channelTransports;
            TransportSocket existing;
            if (map != null && (channelTransports = (ChannelTransports)map.get(channel)) != null) {
                existing = (TransportSocket)(encrypted ? channelTransports.encrypted : channelTransports.plain).primary;
            }
            else {
                existing = null;
            }
            if (existing != null) {
                return existing;
            }
            e_2.t("WPServer", "Creating external server transport for direct application connection", null);
            // A channel without an external factory, or a factory that yields no server transport,
            // fails with MessageException.
            final ExternalTransport external = PlatformManager.getInstance().getChannel(channel);
            if (external == null) {
                throw new MessageException("Failed to get external communication factory for channel: " + channel);
            }
            TransportSocket delegate;
            if (encrypted) {
                delegate = external.createSecureServerTransport();
            }
            else {
                delegate = external.createServerTransport();
            }
            if (delegate == null) {
                throw new MessageException("Failed to get delegate external server transport for channel: " + channel);
            }
            if (encrypted) {
                if (PlatformManager.getInstance().hasService(SecureChannelProvider.class)) {
                    RuntimeHelpers.requireService(PlatformManager.getInstance().getService(SecureChannelProvider.class));
                    throw null;
                }
                throw new MessageException("Failed to get the external server transport");
            }
            // The DirectTransport wraps the delegate and is what callers receive; the
            // ServerTransport listens on it on behalf of serviceId.
            final DirectTransport direct = new DirectTransport(delegate, channel, false);
            final ServerTransport server = new ServerTransport(this, direct, serviceId, channel);
            Object byChannel;
            // The nested maps are built on demand, so a second channel for the same service shares
            // the service's map.
            if ((byChannel = this.directTransports.get(serviceId)) == null) {
                byChannel = new HashMap();
                this.directTransports.put(serviceId, (Map)byChannel);
            }
            Object transports;
            if ((transports = ((Map)byChannel).get(channel)) == null) {
                e_2.t("WPServer", "Map for channel :" + channel + " not already present", null);
                transports = new ChannelTransports();
                ((Map)byChannel).put(channel, transports);
            }
            // The direct transport is stored as primary so the cached lookup above returns it; the
            // listener is kept beside it.
            final MultiHolder multiHolder = new MultiHolder(direct, server);
            if (encrypted) {
                ((ChannelTransports)transports).encrypted = multiHolder;
            }
            else {
                ((ChannelTransports)transports).plain = multiHolder;
            }
            // Unlike the listeners built in start(), this one starts right away because the server
            // is already running; serverListeners must exist, which holds only between start() and
            // stop().
            this.serverListeners.add(server);
            this.threadPool.startWorker(this.serverListeners.get(this.serverListeners.size() - 1));
            return direct;
        }
        catch (Throwable t) {
            // Checked exceptions such as MessageException leave unchanged through rethrow;
            // attachConnectionInfo wraps whatever arrives.
            throw rethrow(t);
        }
    }
    
    /**
     * Computes the service id set and compares it with remoteServices. Only when the set changes
     * does it store it and ask every listener to refresh its policy. The first call after start
     * replaces the empty set and refreshes all listeners; a repeat call with the same set returns
     * early.
     */
    public final void refreshRemoteSettings() {
        final MultiHolder remoteSettings = ((PlatformInitializerBase)PlatformManager.getInstance().platform).remoteSettings;
        // Default set with one service id, kept whenever parsing fails.
        HashSet<String> serviceIds = new HashSet<String>();
        serviceIds.add("amzn.aiv.messaging");
        final HashSet<String> parsed = new HashSet<String>();
        final String value = "{\"serviceIds\": [\"amzn.aiv.messaging\"]}";
        // When d_2.J(value) holds, the empty parsed set is used instead of the default.
        if (d_2.J(value)) {
            serviceIds = parsed;
        }
        else {
            JsonReader reader = null;
            try {
                reader = new JsonReader(new StringReader(value));
                reader.beginObject();
                while (reader.hasNext()) {
                    final String name = reader.nextName();
                    // Only the "serviceIds" key is accepted; any other key throws, and the catch
                    // keeps the default set even if some ids were already parsed.
                    if (!name.equals("serviceIds")) {
                        throw new IllegalArgumentException("Unknown JSON name=" + name);
                    }
                    reader.beginArray();
                    while (reader.hasNext()) {
                        parsed.add(reader.nextString());
                    }
                    reader.endArray();
                }
                serviceIds = parsed;
            }
            catch (Exception ex) {
                // On a parse error the default service set is kept
                e_2.v("RemoteSettingsMonitorImpl", (String)remoteSettings.primary + "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE parse error on value=" + value, ex);
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException ignored) {
                    }
                }
            }
        }
        e_2.x("WPServer", "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE curr services=" + remoteServices + " new services=" + serviceIds, null);
        if (serviceIds.equals(remoteServices)) {
            return;
        }
        remoteServices = serviceIds;
        // Listeners are walked under the server lock so start() and stop() cannot swap or null the
        // list mid-iteration.
        synchronized (this) {
            final ArrayList<ServerTransport> listeners = this.serverListeners;
            if (listeners != null) {
                final Iterator<ServerTransport> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().refreshPolicy();
                }
            }
        }
    }
    
    /**
     * Does nothing while running is set. The order matters: each processor starts first, and
     * registerAll then fills serverListeners. The settings listener is subscribed next, and the
     * policy refresh reaches the listeners before they run. Only then do the listeners start on
     * the pool, and the processors are flushed last.
     */
    public final synchronized void start() throws ThriftException {
        if (running) {
            return;
        }
        int n = 0;
        this.stopped = false;
        running = true;
        // A fresh list, so listeners from an earlier run are never restarted.
        this.serverListeners = new ArrayList<ServerTransport>();
        this.threadPool.configure(this.poolSize, true);
        final List<Connection> processors = this.processors;
        if (processors != null) {
            final Iterator<Connection> iterator = processors.iterator();
            while (iterator.hasNext()) {
                iterator.next().start();
            }
        }
        try {
            // A failed registration stops the server again before the exception leaves, so running
            // does not stay set with nothing registered.
            this.registerAll();
        }
        catch (RuntimeException ex) {
            this.stopSafely();
            throw ex;
        }
        catch (ThriftException ex2) {
            this.stopSafely();
            throw ex2;
        }
        ((List) ((PlatformInitializerBase)PlatformManager.getInstance().platform).remoteSettings.secondary).add(new SettingsListener(this.settingsListener));
        this.refreshRemoteSettings();
        // Listeners start one by one; n indexes the listener that was rejected, whose service id
        // names the failure counter.
        while (n < this.serverListeners.size()) {
            try {
                this.threadPool.startWorker(this.serverListeners.get(n));
                ++n;
            }
            catch (RejectedExecutionException ex3) {
                // An empty service id is replaced by the app id, giving metric names such as
                // SERVER_START_FAILURE_ followed by that id.
                String serviceId = this.serverListeners.get(n).serviceId;
                final StringBuilder metric = new StringBuilder().append("SERVER_START_FAILURE_");
                if (ConnectionUtils.isEmpty(serviceId)) {
                    PlatformManager platformManager;
                    synchronized (PlatformManager.class) {
                        platformManager = PlatformManager.getInstance();
                    }
                    serviceId = ((ServiceRuntime) platformManager).getAppId();
                }
                e_2.C(metric.append(serviceId).toString(), MetricType.COUNTER, 1.0);
                e_2.v("WPServer", "Failed to execute server listener. Thread pool full. Error Message :" + ex3.getMessage(), null);
                this.logConnectionInfos("start(): RejectedExecutionException");
                throw new RuntimeException("Failed to start listener as the thread pool is full.");
            }
        }
        for (final Connection processor : this.processors) {
            processor.flush();
        }
    }
    
    /**
     * Returns early if the server never ran or is already stopping. running is not cleared here
     * but only in onStopped, so until then start() returns early too.
     */
    public final synchronized void stop() {
        if (!running) {
            return;
        }
        if (this.stopped) {
            return;
        }
        final MultiHolder remoteSettings = ((PlatformInitializerBase)PlatformManager.getInstance().platform).remoteSettings;
        final SettingsListener listener = new SettingsListener(this.settingsListener);
        // Removal locks the listener list itself.
        synchronized ((List)remoteSettings.secondary) {
            ((List)remoteSettings.secondary).remove(listener);
        }
        try {
            if (false) {
                throw (ThriftException) null;
            }
            e_2.t("WPServer", "stopping WPServer " + this, null);
            this.deregisterAll();
        }
        catch (ThriftException ex) {
            e_2.T("WPServer", "Failed to deregister services. " + this, ex);
        }
        // Cache handlers are removed here because cache transports have no listener to shut down.
        if (this.cacheSids != null) {
            for (final String s : this.cacheSids) {
                CacheRegistry.handlers.remove(s);
            }
            this.cacheSids.clear();
        }
        this.stopped = true;
        if (this.serverListeners != null) {
            // Each listener is shut down in its own try, so one failure does not keep the rest
            // running.
            for (final ServerTransport serverTransport : this.serverListeners) {
                try {
                    serverTransport.shutdown();
                }
                catch (Exception ex2) {
                    e_2.T("WPServer", "Problem interrupting server transport. " + this, ex2);
                }
            }
            this.serverListeners = null;
        }
        // The cached direct transports are dropped, so the next run creates new ones.
        this.directTransports.clear();
        // The pool is not stopped here; a DispatchTask carrying 10000 and 20000 milliseconds is
        // posted instead.
        ExecutorHolder.post("WPServer_Stop", new DispatchTask(this, 10000L, 20000L));
    }
    
    /**
     * Called by start() to roll back a failed registration.
     */
    public final void stopSafely() {
        synchronized (this) {
            synchronized (this) {
                this.stop();
            }
        }
    }
    
    /**
     * Stops the pool with the two durations given, then clears running and wakes every thread
     * waiting on this server's monitor. Only after that is each processor shut down, each in its
     * own try so one failure does not skip the others.
     */
    public final void onStopped(final long milliSeconds, final long n) {
        this.threadPool.stop(milliSeconds, n);
        synchronized (this) {
            running = false;
            this.notifyAll();
        }
        e_2.t("WPServer", "WPServer stopped, notifying listeners. " + this, null);
        for (final Connection obj : this.processors) {
            try {
                obj.shutdown();
            }
            catch (Exception ex) {
                e_2.T("WPServer", "Processor exception when handling server stop notification. " + this, ex);
            }
        }
    }
    
    static {
        instances = new HashMap();
        threadLocal = new ThreadLocal();
    }
}
