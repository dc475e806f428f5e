// Stand-in for RecyclerView.Adapter (R8-renamed): a() counts the items, d() binds a holder,
// e() creates one, and a tells the attached lists about changes.
package h1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class e0_2 {
    public final f0_2 a = new f0_2();

    public abstract int a();

    public abstract void d(c1_2 holder, int position);

    public abstract c1_2 e(RecyclerView parent, int viewType);
}
