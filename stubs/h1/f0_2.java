// Stand-in for RecyclerView's AdapterDataObservable: c(position) is notifyItemInserted; the
// lists it reaches lay their items out again on their own thread.
package h1;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CopyOnWriteArrayList;

public class f0_2 {
    public final CopyOnWriteArrayList<RecyclerView> lists = new CopyOnWriteArrayList<>();

    public void c(int position) {
        // The position is ignored: each list rebuilds wholly, unlike RecyclerView's single-item
        // insert notice.
        for (RecyclerView list : lists) {
            list.post(list::rebuild);
        }
    }
}
