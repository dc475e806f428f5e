// Stand-in for LinearLayoutManager: one item a row.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    /**
     * Ignored by RecyclerView here: rows always stack vertically.
     */
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public int spanCount() {
        return 1;
    }
}
