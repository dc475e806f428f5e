/*
 * On a tap, vibrates for 5 ms with the adapter's vibrator, then passes the item's path and name
 * and the value of holder.d() to the adapter's ItemClickListener.
 */
package app.folder;

import android.view.View;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderViewHolder holder;
    public final FolderItem item;

    public FolderClickListener(FolderAdapter adapter, FolderViewHolder holder, FolderItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.vibrator.vibrate(5);
        adapter.listener.onItemClick(item.path, item.name, holder.d());
    }

}
