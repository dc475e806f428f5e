/*
 * Tracks whether a usable network (Wi-Fi, Ethernet, or mobile when allowed) is up, and keeps a
 * ConnectionState current from connectivity, mobile-permission and Bluetooth broadcasts. The
 * constructor reads the active network once, computes the initial flags with mobile disallowed and
 * Bluetooth off, and posts the result. Each broadcast goes through handleIntent, which updates
 * lastActiveNetwork and the flags and posts a new ConnectionState built from the current one
 * through the handler. When Wi-Fi or Ethernet comes up, it submits an executor task instead of
 * posting, and keeps the task's Future so a later loss can cancel it.
 */
package platform;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.RuntimeHelpers;

import java.util.concurrent.Future;

import device.connection.ConnectionState;
import device.connection.ExecutorHolder;
import device.connection.NamedTask;
import runner.RunnableWrapper;

public final class NetworkStateChangeListener extends BroadcastReceiver {
    /**
     * Updated in place; only new ConnectionState instances built from it are posted.
     */
    public final ConnectionState connectionState;
    public final Handler handler;
    // 8 marks that no usable network is active
    public int lastActiveNetwork;
    /**
     * Holds the opposite of the last CONNECTIVITY_CHANGE noConnectivity extra. It is false until
     * the first such broadcast, so an earlier mobile-permission broadcast takes the
     * no-connectivity branch.
     */
    public boolean connected;
    /**
     * Set when Wi-Fi or Ethernet comes up, and cancelled and cleared whenever the network is
     * marked lost.
     */
    public Future retryTask;
    
    public NetworkStateChangeListener(final Context context, final Handler handler) {
        this.lastActiveNetwork = 8;
        this.connected = false;
        this.retryTask = null;
        this.handler = handler;
        this.connectionState = new ConnectionState();
        // Stays 8 when the context, connectivity manager or active network is missing.
        int activeNetwork = 8;
        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            String message;
            if (connectivityManager == null) {
                message = "isWifiOrEthernetConnected: returning false: No connectivity manager found";
                e_2.v("NetworkStateChangeListener", message, null);
            }
            else {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    message = "isWifiOrEthernetConnected: returning false: No active network";
                }
                else {
                    // Stores the raw type even when it is not a usable one; updateState decides
                    // availability from it.
                    activeNetwork = activeNetworkInfo.getType();
                    message = RuntimeHelpers.concat("isWifiOrEthernetConnected: current active network: ", activeNetwork);
                }
                e_2.t("NetworkStateChangeListener", message, null);
            }
        }
        this.lastActiveNetwork = activeNetwork;
        this.updateState(this.lastActiveNetwork);
        this.connectionState.bluetoothEnabled = false;
        // Mobile starts disallowed until a mobile-permission broadcast enables it.
        this.setMobileAllowed(false);
        // The initial state is posted even when no network is active, so the consumer receives a
        // starting value.
        this.postState(new ConnectionState(this.connectionState));
    }
    
    // Wi-Fi (1) and Ethernet (9) always count, mobile (0) only when allowed
    public final boolean isNetworkConnected(final int networkType, final ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo;
        boolean isConnected;
        if (networkType == ConnectivityManager.TYPE_WIFI || networkType == ConnectivityManager.TYPE_ETHERNET || (networkType == ConnectivityManager.TYPE_MOBILE && this.connectionState.mobileAllowed)) {
            // Queries that specific type rather than the active network; a missing NetworkInfo
            // counts as not connected.
            networkInfo = connectivityManager.getNetworkInfo(networkType);
            if (networkInfo != null && networkInfo.isConnected()) {
                isConnected = true;
            }
            else {
                isConnected = false;
            }
        }
        else {
            isConnected = false;
        }
        return isConnected;
    }
    
    public final void handleIntent(final Context context, final Intent intent) {
        final String action = intent.getAction();
        e_2.x("NetworkStateChangeListener", "onReceive intent : " + action, null);
        // This first chain only records data from the broadcast; the chain below decides what to
        // post.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // A broadcast without the extra counts as connected, since the default of false means
            // "has connectivity".
            this.connected = !intent.getBooleanExtra("noConnectivity", false);
        }
        else if ("com.amazon.whisperplay.intent.mobile".equals(action)) {
            this.setMobileAllowed(intent.getBooleanExtra("com.amazon.whisperplay.intent.mobile.extra", false));
        }
        else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            // true only in the adapter's "on" state
            this.connectionState.bluetoothEnabled = (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1) == BluetoothAdapter.STATE_ON);
        }
        // Mobile-permission changes re-evaluate the network too, because allowing or forbidding
        // mobile changes whether a mobile network counts.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action) || "com.amazon.whisperplay.intent.mobile".equals(action)) {
            ConnectivityManager connectivityManager = null;
            if (this.connected) {
                connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                if (connectivityManager == null) {
                    e_2.v("NetworkStateChangeListener", "No connectivity manager found on platform", null);
                }
            }
            if (this.connected && connectivityManager != null) {
                // Example: lastActiveNetwork is 1 (Wi-Fi), Wi-Fi drops, and mobile is active and
                // allowed. The Wi-Fi check fails, so the state is reset to 8 and posted. The
                // active type 0 is then found connected and stored, and posted with
                // networkAvailable true and wifiOrEthernet false.
                final boolean networkConnected = this.isNetworkConnected(this.lastActiveNetwork, connectivityManager);
                e_2.t("NetworkStateChangeListener", "lastActiveNetwork, " + this.lastActiveNetwork + ", is connected? " + networkConnected, null);
                if (!networkConnected) {
                    // A reset is posted only if some network type had been recorded; at 8 nothing
                    // is posted here.
                    if (this.lastActiveNetwork != 8) {
                        this.updateState(this.lastActiveNetwork = 8);
                        if (this.retryTask != null) {
                            // The pending task for the lost network is cancelled with interruption
                            // before the reset state is posted.
                            this.retryTask.cancel(true);
                            this.retryTask = null;
                        }
                        this.postState(new ConnectionState(this.connectionState));
                    }
                    final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        e_2.t("NetworkStateChangeListener", "currActiveNetwork: " + activeNetworkInfo.getType() + " " + activeNetworkInfo.getTypeName(), null);
                        if (this.isNetworkConnected(activeNetworkInfo.getType(), connectivityManager)) {
                            e_2.t("NetworkStateChangeListener", "currActiveNetwork: " + activeNetworkInfo.getType() + " " + activeNetworkInfo.getTypeName() + " is connected", null);
                            this.updateState(this.lastActiveNetwork = activeNetworkInfo.getType());
                            // For Wi-Fi or Ethernet, the follow-up goes to an executor task kept
                            // in retryTask so that a later loss can cancel it. Other usable types
                            // are posted at once.
                            if (this.connectionState.wifiOrEthernet) {
                                this.retryTask = ExecutorHolder.executor.submit(new NamedTask("NetworkStateChangeListener", new RunnableWrapper(new androidx.activity.d_2(16, this))));
                            }
                            else {
                                this.postState(new ConnectionState(this.connectionState));
                            }
                        }
                    }
                }
            }
            else {
                // Reached when there is no connectivity or no manager. The state is reset and
                // posted only if the last type was usable, while lastActiveNetwork becomes 8
                // either way.
                if (this.lastActiveNetwork == ConnectivityManager.TYPE_ETHERNET || this.lastActiveNetwork == ConnectivityManager.TYPE_WIFI || (this.connectionState.mobileAllowed && this.lastActiveNetwork == ConnectivityManager.TYPE_MOBILE)) {
                    this.updateState(8);
                    if (this.retryTask != null) {
                        this.retryTask.cancel(true);
                        this.retryTask = null;
                    }
                    this.postState(new ConnectionState(this.connectionState));
                }
                this.lastActiveNetwork = 8;
                e_2.t("NetworkStateChangeListener", "No connectivity, returning", null);
            }
        }
        else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            // Bluetooth changes only post the state; lastActiveNetwork is left untouched.
            this.postState(new ConnectionState(this.connectionState));
        }
    }
    
    public final void postState(final ConnectionState connectionState) {
        // Delivery is posted to the handler's looper, so it runs there and not on the caller's
        // thread.
        this.handler.post(new androidx.appcompat.widget.j_2(this, 14, connectionState));
    }
    
    public final void setMobileAllowed(final boolean allowed) {
        e_2.x("NetworkStateChangeListener", "setIsMobileConnectionAllowed " + allowed, null);
        // Only records the flag; wifiOrEthernet and networkAvailable are not recomputed here, and
        // handleIntent re-evaluates them afterwards.
        this.connectionState.mobileAllowed = allowed;
    }
    
    /**
     * Example: type 0 gives wifiOrEthernet false and networkAvailable equal to mobileAllowed,
     * while 8 gives both false.
     */
    public final void updateState(final int networkType) {
        if (networkType != ConnectivityManager.TYPE_WIFI && networkType != ConnectivityManager.TYPE_ETHERNET) {
            this.connectionState.wifiOrEthernet = false;
        }
        else {
            this.connectionState.wifiOrEthernet = true;
        }
        if (networkType == ConnectivityManager.TYPE_WIFI || networkType == ConnectivityManager.TYPE_ETHERNET || (networkType == ConnectivityManager.TYPE_MOBILE && this.connectionState.mobileAllowed)) {
            this.connectionState.networkAvailable = true;
        }
        else {
            this.connectionState.networkAvailable = false;
        }
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // With the registration in GenericAndroidPlatform, this runs on the platform handler
        // thread, so handleIntent's field updates stay on that one thread.
        this.handleIntent(context, intent);
    }
}
