/* Stand-in for vlayout's GridLayoutHelper (library not served here): a section laid out as a grid of
   spanCount columns, with padding around the whole section, vGap between rows and hGap between columns. */
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private final int spanCount;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int vGap;
    private int hGap;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    @Override
    public int getColumnCount() {
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, int index, int itemCount) {
        int row = index / spanCount;
        int col = index % spanCount;
        int lastRow = (itemCount - 1) / spanCount;
        // The gap is shared between neighbours so every column keeps the same width.
        outRect.left = col * hGap / spanCount + (col == 0 ? paddingLeft : 0);
        outRect.right = hGap - (col + 1) * hGap / spanCount + (col == spanCount - 1 ? paddingRight : 0);
        outRect.top = row == 0 ? paddingTop : vGap;
        outRect.bottom = row == lastRow ? paddingBottom : 0;
    }
}
