package app.cast;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.tv.cast.fire.ConnectActivity;
import com.tv.cast.fire.R;

import h1.c1_2;
import h1.e0_2;

import java.util.LinkedList;
import java.util.List;

public final class DeviceAdapter extends e0_2 {
    public final ConnectActivity activity;
    /**
     * The constructor replaces this initial list with the caller's own list, not a copy, so
     * devices ConnectActivity adds show up here.
     */
    public List devices = new LinkedList();

    public DeviceAdapter(ConnectActivity connectActivity, LinkedList linkedList) {
        this.activity = connectActivity;
        this.devices = linkedList;
    }

    // Item count
    @Override // h1.e0_2
    public int a() {
        return this.devices.size();
    }

    // Binds a device row
    @Override // h1.e0_2
    public void d(c1_2 holder, int position) {
        // list.get on a LinkedList walks from an end, so each of the two lookups costs time
        // proportional to position.
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        List list = this.devices;
        String friendlyName = ((ConnectableDevice) list.get(position)).getFriendlyName();
        String connectedServiceNames = ((ConnectableDevice) list.get(position)).getConnectedServiceNames();
        deviceViewHolder.nameView.setText(friendlyName);
        deviceViewHolder.servicesView.setText(connectedServiceNames);
    }

    // Creates a device row
    @Override // h1.e0_2
    public c1_2 e(RecyclerView recyclerView, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DeviceViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.recyclerview_row_item_connect, recyclerView, false));
    }
}
