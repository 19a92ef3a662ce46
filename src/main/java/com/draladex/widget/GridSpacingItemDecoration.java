/*
 * A RecyclerView item decoration that spaces grid items evenly. It spreads each gap across
 * neighbouring cells, so every cell keeps the same width. The first headerNum adapter positions
 * get no offsets. Columns are mirrored for right-to-left locales.
 */
package com.draladex.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int     spanCount;
    private int     spacing;
    private boolean includeEdge;
    private int     headerNum;
    private boolean isRtl;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        // The direction is taken once from the default locale, so a later locale change has no
        // effect on this instance.
        this.isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position gives NO_POSITION (-1), which ends up negative and
        // gets zero offsets below, the same as a header.
        int position = parent.getChildAdapterPosition(view) - headerNum; // item position
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (isRtl) {
                // Mirroring the column keeps the wider margin on the screen's starting edge; with
                // spanCount 3, column 0 becomes 2.
                column = spanCount - 1 - column;
            }

            if (includeEdge) {
                // With spanCount 3 and spacing 30 the left/right offsets are 30/10, 20/20 and
                // 10/30, so each inner gap sums to 30 and so do the two outer edges. Integer
                // division still adds up: with spacing 10, column 0 right 3 plus column 1 left 7
                // is 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 3 and spacing 30 the offsets are 0/20, 10/10 and 20/0, so the
                // outer edges get nothing and each inner gap is 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing, so no row gets a bottom gap.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            // Header rows are reset to zero on both axes.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
