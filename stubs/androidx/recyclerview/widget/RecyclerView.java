// Stand-in for RecyclerView: a scrolling list that creates and binds a holder for every item of
// its adapter (no recycling), in rows of the layout manager's span count, with the offsets its
// item decorations give.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import h1.c1_2;
import h1.e0_2;
import h1.j0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerView extends ScrollView {
    private static final Map<View, c1_2> HOLDERS = new WeakHashMap<>();

    private final LinearLayout rows;
    private final List<j0_2> decorations = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private e0_2 adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        rebuild();
    }

    public void setAdapter(e0_2 newAdapter) {
        if (adapter != null) {
            adapter.a.lists.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.a.lists.add(this);
        }
        rebuild();
    }

    public e0_2 getAdapter() {
        return adapter;
    }

    /** addItemDecoration */
    public void g(j0_2 decoration) {
        decorations.add(decoration);
        rebuild();
    }

    /** The adapter position of holder, -1 when it is not bound here. */
    public int G(c1_2 holder) {
        return holder.B == this ? holder.position : -1;
    }

    /** The holder of an item view, or null. */
    public static c1_2 J(View view) {
        return HOLDERS.get(view);
    }

    /** Creates and binds every item again. */
    public void rebuild() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int span = layoutManager.spanCount();
        LinearLayout row = null;
        for (int position = 0; position < adapter.a(); position++) {
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(span);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Every holder is created with type 0, whereas RecyclerView passes each position's
            // item view type.
            c1_2 holder = adapter.e(this, 0);
            holder.B = this;
            holder.C = adapter;
            holder.position = position;
            HOLDERS.put(holder.a, holder);
            adapter.d(holder, position);
            LinearLayout.LayoutParams params = span == 1
                    ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            Rect offsets = new Rect();
            for (j0_2 decoration : decorations) {
                Rect one = new Rect();
                decoration.a(one, holder.a, this);
                offsets.left += one.left;
                offsets.top += one.top;
                offsets.right += one.right;
                offsets.bottom += one.bottom;
            }
            // Offsets become margins around the item view; decorations are never drawn, unlike
            // RecyclerView, which also calls their onDraw.
            params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            row.addView(holder.a, params);
        }
    }
}
