/*
 * Item offsets for a two-column grid, from each view's adapter position. Every term is multiplied
 * by 0, so left, right and bottom come out 0, and top is set to 0 only for the first two
 * positions.
 */
package app.folder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h1.c1_2;
import h1.j0_2;

public final class GridSpacingDecoration extends j0_2 {

    public GridSpacingDecoration() {
    }

    @Override
    public final void a(Rect outRect, View view, RecyclerView parent) {
        c1_2 holder = RecyclerView.J(view);
        // Stays -1 when the view has no holder or the holder has no owning RecyclerView; in Java,
        // -1 % 2 is -1.
        int position = -1;
        if (holder != null) {
            RecyclerView owner = holder.B;
            if (owner != null) {
                position = owner.G(holder);
            }
        }
        int column = position % 2;

        outRect.left = 0 - column * 0 / 2;
        outRect.right = (column + 1) * 0 / 2;

        // Positions from 2 on keep whatever top value outRect already had.
        if (position < 2) {
            outRect.top = 0;
        }
        outRect.bottom = 0;
    }

}
