// Stand-in for GridLayoutManager: two items a row, as the app's grid decoration assumes.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager() {
        super(1);
    }

    @Override
    public int spanCount() {
        return 2;
    }
}
