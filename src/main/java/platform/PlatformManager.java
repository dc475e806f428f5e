/*
 * Builds the platform for the app process and keeps its ServiceRuntime singleton, which initialize
 * creates and getInstance returns. setup assembles the Android platform state: a device id kept
 * across restarts, the local device description, a map of services keyed by class, and new maps of
 * internal channel factories and transport consumers. getService and hasService look in that map
 * first, then in the PluginRegistry held in platform. start and stop share the static
 * startCounter, so only the first start and the stop that brings the count back to 0 do any work,
 * and they run their steps in opposite orders. setup must run before start, stop or
 * getPackageName, which read platformState without a null check.
 */
package platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.appcompat.widget.k4_2;
import androidx.fragment.app.q_2;

import androidtransport.AndroidTransport;
import callback.ParseCallback;
import channel.CacheChannel;
import channel.ChannelPlugin;
import app.transport.ExternalTransport;
import app.transport.CommunicationChannel;
import device.connection.ConnectionState;
import app.device.DeviceInfo;
import app.device.ExtendedInfo;
import app.device.Capabilities;
import app.device.ServiceInfo;
import localdevice.DeviceManager;
import storage.StorageHolder;
import localdevice.LocalService;
import memory.MemoryChannel;
import hash.HashDatabase;
import monitor.ContextMonitor;
import app.rpc.RpcDispatcher;
import runtime.PlatformInitializer;
import runtime.ServiceRuntime;
import support.ChannelTransports;
import rpc.ThriftException;
import transport.DefaultTransport;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PlatformManager {

    /**
     * Assigned only by initialize in this class, so getInstance returns null until initialize has
     * run.
     */
    public static ServiceRuntime instance;
    /**
     * Static, so every instance shares one count: each start raises it and each stop lowers it,
     * and only the step from 0 to 1 or from 1 back to 0 does work.
     */
    public static final AtomicInteger startCounter;
    public final k4_2 lifecycle;
    /**
     * Null until setup reaches its end; getService and hasService test it for null, but start,
     * stop and getPackageName use it directly.
     */
    public GenericAndroidPlatform platformState;
    public PlatformInitializer platform;
    /**
     * Both maps start empty and setup replaces each with a newly built map, so code that reads
     * them before setup finds no channels.
     */
    public ConcurrentHashMap channelFactories;
    public ConcurrentHashMap channelConsumers;

    public static synchronized PlatformManager getInstance() {

        return PlatformManager.instance;
    }

    public PlatformManager() {
        super();
        this.lifecycle = new k4_2(2);
        this.channelFactories = new ConcurrentHashMap();
        this.channelConsumers = new ConcurrentHashMap();
    }

    public abstract void onMessage(ConnectionState state);

    public abstract CommunicationChannel createChannel(ServiceInfo si, String type);

    public static synchronized ServiceRuntime initialize(PlatformInitializer platformInitializer) {

        if (PlatformManager.instance != null) {
            throw new InvalidParameterException("Platform already initialized!!");
        }
        ServiceRuntime serviceRuntime;

        serviceRuntime = new ServiceRuntime();

        // instance is set before setup runs, so a second initialize throws even when the first
        // setup threw.
        PlatformManager.instance = serviceRuntime;

        serviceRuntime.setup(platformInitializer);
        return serviceRuntime;

    }

    public void setup(PlatformInitializer plat) {
        this.platform = plat;

        PlatformInitializerBase base = (PlatformInitializerBase) plat;
        Iterator moduleIterator = PlatformInitializerBase.defaultFactory.collect(PlatformModule.class).iterator();
        if (moduleIterator.hasNext()) {
            ChannelTransports.ensureType(moduleIterator.next());
            throw null;
        }

        // The platform state is built in a local variable and stored in platformState only at the
        // end, so a setup that throws part way leaves platformState unchanged.
        GenericAndroidPlatform genericPlatform = new GenericAndroidPlatform();
        Context context = genericPlatform.context = base.contextHolder.context;
        com.bumptech.glide.e_2.x("WPLOG", "New log handler set is :" + (com.bumptech.glide.e_2.y = new WhisperLinkLogger(context)), null);
        (genericPlatform.services = new HashMap<>()).put(PlatformDelegate.class, new PlatformDelegate(genericPlatform));
        genericPlatform.services.put(LocalService.class, new LocalService());
        com.bumptech.glide.e_2.x("GenericAndroidPlatform", "Initializing.", null);

        // The device id is made once and kept in private shared preferences, so it survives
        // restarts; isNew records whether this call made it.
        SharedPreferences sharedPreferences = genericPlatform.context.getSharedPreferences("WhisperLinkUUIDFile", Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("uuid", null);
        boolean isNew;
        if (uuid == null) {
            String longId = UUID.randomUUID().toString() + genericPlatform.context.getPackageName();
            com.bumptech.glide.e_2.t("DeviceIds", "m_szLongID " + longId, null);
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                com.bumptech.glide.e_2.v("DeviceIds", "MessageDigst not found", e);
                digest = null;
            }
            digest.update(longId.getBytes(), 0, longId.length());
            byte[] hash = digest.digest();
            String hex = new String();
            // Each byte becomes two hex digits: the value <= 15 check adds a leading "0", so byte
            // 10 gives "0a" and byte 255 gives "ff", and a 16-byte MD5 digest gives 32 characters.
            for (int i = 0; i < hash.length; i++) {
                int value = hash[i] & 0xff;
                if (value <= 15) {
                    hex = ChannelTransports.concat(hex, "0");
                }
                hex = ChannelTransports.newBuilder(hex).append(Integer.toHexString(value)).toString();
            }
            // Locale.US fixes the casing rules, so the device locale cannot change the stored id.
            uuid = hex.toUpperCase(Locale.US);
            com.bumptech.glide.e_2.t("DeviceIds", "-------------DeviceID Generated------------:" + uuid, null);
            com.bumptech.glide.e_2.t("DeviceIds", "DeviceUUID to return :" + uuid, null);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("uuid", uuid);
            // commit writes synchronously, so the id is stored before setup goes on, and the next
            // setup finds it and sets isNew to false.
            editor.commit();
            isNew = true;
        } else {
            isNew = false;
        }
        com.bumptech.glide.e_2.x("GenericAndroidPlatform", "setupLocalDevice() UUID=" + uuid + " isNew=" + isNew, null);

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.friendlyName = "";
        deviceInfo.uuid = uuid;
        deviceInfo.deviceType = 0;
        deviceInfo.presenceFlags[0] = true;
        genericPlatform.localDevice = deviceInfo;
        deviceInfo.routes = new HashMap<>();
        // The extended info takes manufacturer, model and OS release fields from android.os.Build,
        // while the device class is fixed as "Computer" and "Android".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        String incremental = Build.VERSION.INCREMENTAL;
        ExtendedInfo extendedInfo = new ExtendedInfo();
        extendedInfo.deviceClassMajor = "Computer";
        extendedInfo.deviceClassMinor = "Android";
        extendedInfo.manufacturer = manufacturer;
        extendedInfo.model = model;
        extendedInfo.osMajor = release;
        extendedInfo.osMinor = incremental;
        Capabilities extraProperties = new Capabilities();
        extendedInfo.capabilities = extraProperties;
        extraProperties.entries = new HashMap<>();
        deviceInfo.exInfo = extendedInfo;

        StorageHolder storageHolder = genericPlatform.storageHolder = new StorageHolder(genericPlatform.context, deviceInfo);
        genericPlatform.services.put(StorageHolder.class, storageHolder);
        genericPlatform.services.put(HashDatabase.class, genericPlatform.hashDatabase = new HashDatabase(genericPlatform.context));
        // DeviceManager maps to the same StorageHolder object as the StorageHolder key, so
        // getService returns one instance for either class.
        genericPlatform.services.put(DeviceManager.class, genericPlatform.storageHolder);
        genericPlatform.services.put(GenericAndroidPlatform.class, genericPlatform);
        genericPlatform.storageHolder.authDataStore.initialize();
        genericPlatform.monitor = new ContextMonitor(genericPlatform.context);
        ParseCallback parseCallback = new ParseCallback(27, null);
        genericPlatform.serviceSet = new k4_2(genericPlatform.context, parseCallback);
        // Any failure while reading the manifest meta-data or parsing its XML is caught and
        // logged, so setup goes on and hosts no services from that XML.
        try {
            PackageManager packageManager = genericPlatform.context.getPackageManager();
            // Without GET_META_DATA, metaData would be null and no
            // services would ever be found.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(genericPlatform.context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null && metaData.containsKey("whisperplay")) {
                genericPlatform.serviceSet.b(packageManager.getResourcesForApplication(applicationInfo)
                        .getXml(applicationInfo.metaData.getInt("whisperplay")), applicationInfo.packageName);
                com.bumptech.glide.e_2.t("GenericAndroidPlatform",
                        "Found " + ((List) genericPlatform.serviceSet.k).size() + " services, and "
                        + ((List) genericPlatform.serviceSet.m).size()
                        + " dial services in " + applicationInfo.packageName + " xml", null);
            } else {
                com.bumptech.glide.e_2.x("GenericAndroidPlatform",
                        "No Whisperplay XML, will not be hosting any services", null);
            }
        } catch (Exception e) {
            com.bumptech.glide.e_2.v("GenericAndroidPlatform",
                    "Error parsing Application XML file. No services will be hosted", e);
        }
        com.bumptech.glide.e_2.x("GenericAndroidPlatform", "Initialized.", null);
        // From here on getService and hasService can find the services registered above.
        this.platformState = genericPlatform;

        // Factories are collected into a new map and assigned to channelFactories in one step, so
        // readers see either the empty map or the full one, never a partly filled map.
        ConcurrentHashMap channelFactories = new ConcurrentHashMap();

        channelFactories.put("cache", new CacheChannel());
        com.bumptech.glide.e_2.x("PlatformOptionsImpl", "Added memory channel as internal channel", null);

        // The map keys are "cache" and "memory"; start and stop walk the values of a
        // ConcurrentHashMap, whose iteration order is not fixed, so neither key order nor
        // insertion order sets the start order.
        channelFactories.put("memory", new MemoryChannel());
        ServiceMapList defaultFactory = PlatformInitializerBase.defaultFactory;
        Iterator factoryPlugins = defaultFactory.collect(ChannelPlugin.class).iterator();
        if (factoryPlugins.hasNext()) {
            ChannelTransports.ensureType(factoryPlugins.next());
            throw null;
        }
        this.channelFactories = channelFactories;

        ConcurrentHashMap consumers = new ConcurrentHashMap();

        // The dispatcher gets the new platform state, and the Android transport is built with
        // base.context, while the platform state took its context from base.contextHolder.context.
        final RpcDispatcher dispatcher = new RpcDispatcher(13, genericPlatform);
        PlatformInitializerBase.putTransport(consumers, new AndroidTransport(base.context, dispatcher));

        PlatformInitializerBase.putTransport(consumers, new DefaultTransport());

        Iterator consumerPlugins = defaultFactory.collect(ChannelPlugin.class).iterator();
        if (consumerPlugins.hasNext()) {
            ChannelTransports.ensureType(consumerPlugins.next());
            throw null;
        }
        // Consumers are swapped in as a whole, like the factories above, and getChannel looks
        // names up in this map.
        this.channelConsumers = consumers;
    }

    /**
     * Falls back to a fixed package name only when the platform state has no context;
     * platformState itself must already be set.
     */
    public final String getPackageName() {

        Context context;
        String packageName;

        context = this.platformState.context;

        if (context != null) {
            packageName = context.getPackageName();
        } else {
            packageName = "com.amzn.wp.default";
        }
        return packageName;

    }

    /**
     * Uses the same lookup order as getService, so a true result means getService will return a
     * value instead of throwing.
     */
    public final synchronized boolean hasService(Class serviceType) {

        return (this.platformState != null && this.platformState.services.containsKey(serviceType))
                || (this.platform != null && ((PluginRegistry) this.platform).hasService(serviceType));

    }

    /**
     * Returns null in two cases: when d_2.J rejects the name, which is logged, and when no
     * consumer is stored under it.
     */
    public final ExternalTransport getChannel(String transportName) {

        ExternalTransport channel;

        channel = null;
        if (com.bumptech.glide.d_2.J(transportName)) {
            com.bumptech.glide.e_2.T("PlatformManager", "Input channel id is null, can't query external channel", null);
        } else {
            channel = (ExternalTransport) this.channelConsumers.get(transportName);
        }

        return channel;
    }

    /**
     * The platform state's own services come first, so an entry there shadows a plugin registered
     * under the same class.
     */
    public final synchronized PlatformComponent getService(Class serviceType) {

        PlatformComponent services;
        if (this.platformState == null || !this.platformState.services.containsKey(serviceType)) {
            if (this.platform == null || !((PluginRegistry) this.platform).hasService(serviceType)) {
                // Thrown when neither the platform state nor the plugin registry holds the class,
                // including before setup when both are null.
                throw new q_2();
            }

            services = ((PluginRegistry) this.platform).getService(serviceType);
        } else {
            services = (PlatformComponent) this.platformState.services.get(serviceType);
        }

        return services;
    }

    /**
     * Only the first start does work. Later calls still raise the counter, so stop must be called
     * once per start before teardown happens. Start order is platform state, channel factories,
     * consumers, then lifecycle. A first start that throws takes its count back.
     */
    public void start() throws ThriftException {

        int i;
        com.bumptech.glide.e_2.x("PlatformManager", "Starting; waiting on platform.waitForStart().", null);
        // Start runs whole under the instance lock, and stop takes the same lock, so a second
        // start waits for the first to finish instead of returning while startup is half done.
        synchronized (this) {
            // The counter rises before any work. If a start step throws, the counter drops back
            // to 0, so a later start tries again.
            i = PlatformManager.startCounter.incrementAndGet();

            // For example, a first start moves the counter to 1 and does the work, a second moves
            // it to 2 and returns here, then one stop brings it to 1 and is skipped and a second
            // stop brings it to 0 and tears down.
            if (i > 1) {
                com.bumptech.glide.e_2.x("PlatformManager", "Start request ignored; already started, counter=" + i, null);
                return;
            }
            com.bumptech.glide.e_2.x("PlatformManager", "Starting platform; counter=" + i, null);
            boolean started = false;
            try {
                this.platformState.start();

                com.bumptech.glide.e_2.t("PlatformManager", "Starting channel factories.", null);
                Iterator factories = this.channelFactories.values().iterator();
                while (factories.hasNext()) {
                    CommunicationChannel factory = (CommunicationChannel) factories.next();
                    factory.start();
                }

                com.bumptech.glide.e_2.t("PlatformManager", "Start; initializing consumer.", null);
                Iterator consumers = this.channelConsumers.values().iterator();
                while (consumers.hasNext()) {
                    ExternalTransport consumer = (ExternalTransport) consumers.next();
                    consumer.start();
                }
                started = true;
            } finally {
                if (!started) {
                    PlatformManager.startCounter.decrementAndGet();
                }
            }

            // Runs only after every factory and consumer has started, because a throw in the try
            // block leaves the method before this line.
            this.lifecycle.d();

            com.bumptech.glide.e_2.x("PlatformManager", "Started.", null);
        }
    }

    public synchronized void stop() {
        com.bumptech.glide.e_2.x("PlatformManager", "Stopping.", null);

        // The counter falls before any check, so every stop call counts even when it then returns
        // early.
        int i = PlatformManager.startCounter.decrementAndGet();

        com.bumptech.glide.e_2.x("PlatformManager", "Stopping platform manager, counter=" + i, null);
        // A value of 1 or more means other start calls are still outstanding. A negative value
        // means there were more stops than starts; the counter goes back to 0.
        if (i >= 1) {
            com.bumptech.glide.e_2.x("PlatformManager", "Stop aborted; other components are using the platform object; counter=" + i, null);
            return;
        } else if (i < 0) {
            PlatformManager.startCounter.set(0);
            com.bumptech.glide.e_2.x("PlatformManager", "Stop request ignored; already stopped.", null);
            return;
        }

        // Teardown runs in the reverse of start: lifecycle first, then consumers, then factories,
        // and the platform state last.
        this.lifecycle.e();

        Iterator consumers = this.channelConsumers.values().iterator();
        while (consumers.hasNext()) {
            ((ExternalTransport) consumers.next()).stop();
        }

        Iterator factories = this.channelFactories.values().iterator();
        while (factories.hasNext()) {
            ((CommunicationChannel) factories.next()).stop();
        }


        // Reached only when this stop brought the counter to exactly 0.
        this.platformState.stop();
        com.bumptech.glide.e_2.x("PlatformManager", "Stopped.", null);

    }

    static {
        // The count starts at 0 when the class loads, and creating new instances does not reset
        // it.
        startCounter = new AtomicInteger();
    }

}
