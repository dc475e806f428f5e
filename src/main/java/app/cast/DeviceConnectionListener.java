/*
 * Reacts to connection events for the device that DeviceViewHolder connects when it is not a
 * FireTV service. On failure it shows a toast, detaches the holder's deviceListener from the
 * holder's connectedDevice and clears that field. When the device is ready it shows a toast and
 * displays a fixed banner image on it, with results reported to the holder's castListener.
 * Capability, disconnect and pairing events are ignored.
 */
package app.cast;

import android.util.Log;
import android.widget.Toast;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.tv.cast.fire.DataHolder;

import java.util.List;

public final class DeviceConnectionListener implements ConnectableDeviceListener {
    public final DataHolder holder;

    public DeviceConnectionListener(DataHolder dataHolder) {
        this.holder = dataHolder;
    }

    @Override // com.connectsdk.device.ConnectableDeviceListener
    public void onCapabilityUpdated(ConnectableDevice connectableDevice, List added, List removed) {
    }

    @Override // com.connectsdk.device.ConnectableDeviceListener
    public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError serviceCommandError) {
        Log.d("yoyoyoyo", "connection failed");
        DataHolder dataHolder = this.holder;
        Toast.makeText(dataHolder.getApplicationContext(), "Connection failed.", Toast.LENGTH_SHORT).show();
        // Acts on the holder's connectedDevice, not the callback argument, so that field must
        // still be set when the failure arrives. The listener is removed first because once the
        // field is cleared there is nothing left to remove it from.
        dataHolder.connectedDevice.removeListener(dataHolder.deviceListener);
        dataHolder.connectedDevice = null;
    }

    @Override // com.connectsdk.device.ConnectableDeviceListener
    public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
    }

    @Override // com.connectsdk.device.ConnectableDeviceListener
    public void onDeviceReady(ConnectableDevice connectableDevice) {
        Log.d("yoyoyoyo", "device is ready" + connectableDevice.getCapabilities());
        DataHolder dataHolder = this.holder;
        Toast.makeText(dataHolder.getApplicationContext(), "Device is connected", Toast.LENGTH_SHORT).show();
        MediaInfo build = new MediaInfo.Builder("https://media.example/image/firecast_banner.png", "image/jpg")
                .setTitle("Smart Cast").setDescription(" ").setIcon("https://media.example/image/firecast_banner.png")
                .build();
        // This is the same banner the FireTV path in DeviceViewHolder shows without connecting, so
        // both paths end with it on screen.
        connectableDevice.getMediaPlayer().displayImage(build, dataHolder.castListener);
    }

    @Override // com.connectsdk.device.ConnectableDeviceListener
    public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService deviceService, DeviceService.PairingType pairingType) {
    }
}
