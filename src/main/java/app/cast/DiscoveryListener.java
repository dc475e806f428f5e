/*
 * Receives device discovery events for a ConnectActivity. Each added device is logged, appended to
 * the activity's devices list, and reported to the adapter through adapter.a.c with its new last
 * index. When the list has just gone from empty to one device, a runnable is posted to the UI
 * thread. Removal, update and failure events are ignored.
 */
package app.cast;

import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.tv.cast.fire.ConnectActivity;

import h1.e0_2;

import java.util.LinkedList;

public final class DiscoveryListener implements DiscoveryManagerListener {
    public final ConnectActivity activity;

    public DiscoveryListener(ConnectActivity connectActivity) {
        this.activity = connectActivity;
    }

    @Override // com.connectsdk.discovery.DiscoveryManagerListener
    public void onDeviceAdded(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        Log.d("Discovered device", connectableDevice.getFriendlyName());
        Log.d("Discovered device", connectableDevice.toString());
        System.out.print(connectableDevice.toString());
        ConnectActivity connectActivity = this.activity;
        // Nothing checks for duplicates, so a device reported twice is appended twice.
        connectActivity.devices.add(connectableDevice);
        e0_2 adapter = connectActivity.adapter;
        LinkedList list = connectActivity.devices;
        // This must follow the add: after a third device the list size is 3 and the index passed
        // is 2.
        adapter.a.c(list.size() - 1);
        Log.d("yoyoyo", String.valueOf(list.size()));
        if (list.size() == 1) {
            connectActivity.runOnUiThread(new b6.a_2(5, this));
        }
    }

    @Override // com.connectsdk.discovery.DiscoveryManagerListener
    public void onDeviceRemoved(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
    }

    @Override // com.connectsdk.discovery.DiscoveryManagerListener
    public void onDeviceUpdated(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
    }

    @Override // com.connectsdk.discovery.DiscoveryManagerListener
    public void onDiscoveryFailed(DiscoveryManager discoveryManager, ServiceCommandError serviceCommandError) {
    }
}
