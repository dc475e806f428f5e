// Stand-in for RecyclerView.ItemDecoration (R8-renamed): a() gives an item's offsets.
package h1;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class j0_2 {
    public abstract void a(Rect outRect, View view, RecyclerView parent);
}
