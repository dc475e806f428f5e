package com.tv.cast.fire;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.DeviceServiceClient;
import app.rpc.client.ServiceClientFactory;

import device.connection.DeviceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.AppContextHolder;
import platform.PlatformManager;
import platform.PluginRegistry;

/** Issue 3: the DeviceManager service hosted by a WPServer, called through DeviceConnection on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRpcTest {
    static void boot() throws Exception {
        if (PlatformManager.getInstance() == null) {
            PlatformManager.initialize(new PluginRegistry(new AppContextHolder(RuntimeEnvironment.getApplication())));
        }
        PlatformManager.getInstance().start();
    }

    @Test
    public void deviceManagerReturnsTheDeviceDescription() throws Exception {
        boot();
        DeviceConnection connection = new DeviceConnection(ConnectionUtils.getSupportedService(), (ServiceClientFactory) p -> new DeviceServiceClient(p, p));
        try {
            DeviceInfo device = ((DeviceServiceClient) connection.connectDefault()).getFullDeviceInfo();
            assertEquals(ConnectionUtils.getLocalUuid(), device.uuid);
            assertEquals(Build.MODEL, device.exInfo.model);
        } finally {
            connection.close();
        }
    }
}
