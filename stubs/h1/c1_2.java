// Stand-in for RecyclerView.ViewHolder (R8-renamed): a is the item view, B the list that holds
// it, C the adapter that bound it, and d() its position there.
package h1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class c1_2 {
    public final View a;
    public RecyclerView B;
    public e0_2 C;
    public int position = -1;

    public c1_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.a = itemView;
    }

    /** getBindingAdapterPosition */
    public final int d() {
        // Just the stored field; RecyclerView derives it from the bound adapter and gives -1 when
        // unbound.
        return position;
    }
}
