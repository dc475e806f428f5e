/*
 * Holds one row of the device list and handles a tap on it. A tap stores "CastMedia" = "Video",
 * finds the row's adapter position and makes the device there the DataHolder's connectedDevice. A
 * FireTV device gets the banner image at once. Any other device has the holder's deviceListener
 * attached and is connected, and DeviceConnectionListener shows the banner once it is ready. Both
 * paths then open FolderDisplayActivity for a result.
 */
package app.cast;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.tv.cast.fire.ConnectActivity;
import com.tv.cast.fire.DataHolder;
import com.tv.cast.fire.FolderDisplayActivity;
import com.tv.cast.fire.R;

import h1.c1_2;
import h1.e0_2;

public final class DeviceViewHolder extends c1_2 implements View.OnClickListener {
    public final DeviceAdapter adapter;
    public final TextView nameView;
    public final TextView servicesView;

    public DeviceViewHolder(DeviceAdapter deviceAdapter, View view) {
        super(view);
        this.adapter = deviceAdapter;
        view.setOnClickListener(this);
        this.nameView = view.findViewById(R.id.textView1);
        this.servicesView = view.findViewById(R.id.textView2);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DeviceAdapter deviceAdapter = this.adapter;
        // The commit runs before the position check, so a tap that is then ignored still stores
        // this preference.
        deviceAdapter.activity.preferencesEditor.putString("CastMedia", "Video");
        ConnectActivity connectActivity = deviceAdapter.activity;
        connectActivity.preferencesEditor.commit();
        // Position of this holder in its bound adapter, -1 if unknown
        int adapterPosition = -1;
        // The position counts only when this holder is bound to the adapter its RecyclerView
        // currently holds. A null RecyclerView, a null or different adapter, or B.G(this)
        // returning -1 each leave it at -1.
        e0_2 boundAdapter = C;
        if (boundAdapter != null) {
            RecyclerView recyclerView = B;
            if (recyclerView != null) {
                e0_2 adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    int position = B.G(this);
                    if (position != -1 && C == adapter) {
                        adapterPosition = position;
                    }
                }
            }
        }
        // A row not yet laid out at a known position takes no tap.
        if (adapterPosition == -1) {
            return;
        }
        DataHolder dataHolder = connectActivity.dataHolder;
        // Indexes the adapter's own device list, the same list d() bound this row from.
        dataHolder.connectedDevice = (ConnectableDevice)
                deviceAdapter.devices.get(adapterPosition);
        System.out.print("\nyoyoyoyo dh" + dataHolder.connectedDevice.getServiceId());
        // Calling equals on the literal means a null service id takes the connect branch instead
        // of throwing.
        if ("FireTV".equals(dataHolder.connectedDevice.getServiceId())) {
            MediaInfo build = new MediaInfo.Builder("https://media.example/image/firecast_banner.png", "image/jpg")
                    .setTitle("Smart Cast").setDescription(" ").setIcon("https://media.example/image/firecast_banner.png")
                    .build();
            dataHolder.connectedDevice.getMediaPlayer().displayImage(build, dataHolder.castListener);
        } else {
            dataHolder.connectedDevice.addListener(dataHolder.deviceListener);
            dataHolder.connectedDevice.connect();
        }
        // The request code for FolderDisplayActivity's result.
        connectActivity.startActivityForResult(new Intent(connectActivity, FolderDisplayActivity.class), connectActivity.folderRequestCode);
    }
}
