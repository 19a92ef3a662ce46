/*
 * Sets the spacing around each item of a grid list of albums, after skipping a fixed number of
 * leading header positions. Each side of the first item gets the full spacing; every later item
 * gets left and right insets that depend on its column, and headers get none. The column is
 * mirrored when the default locale lays out right to left.
 */
package com.draladex.app.photo.album;

import android.graphics.Rect;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * Dedicated RecyclerView.ItemDecoration for the album grid; the first item gets spacing on every side.
 */

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Count of adapter positions before the first album; they are subtracted so album positions
     * start at 0.
     */
    private final int headerNum;
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean isRtl;

    public AlbumItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = headerNum;
        // Read once from the default locale when the decoration is created; a later locale change
        // does not update it.
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale( Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerNum; // item position

        if (position == 0) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = spacing;
            return;
        }
        else if (position > 0) {
            // The column is offset by one because the first item is handled on its own; with
            // spanCount 3, positions 1, 2 and 3 give columns 2, 0 and 1.
            int column = ((position+1) % spanCount); // item column

            if(isRtl) {
                column = spanCount - 1 - column; //isRtl
            }

            if (includeEdge) {
                // Integer division splits the spacing across columns; with spacing 12, spanCount 3
                // and column 2 this gives left 4 and right 12.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get no space; with spacing 12 and spanCount 3,
                // column 0 gives left 0 and right 8.
                outRect.left = spacing * column / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            }
        }
        else {
            // Header positions and views with no adapter position give negative values here, and
            // they get no offset.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
