/* Stand-in for vlayout's LayoutHelper (library not served here): says how one section of a DelegateAdapter
   is laid out: how many columns side by side, and the space around each item. */
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {

    /** Items placed side by side in one row; 1 for a plain list. */
    public int getColumnCount() {
        return 1;
    }

    /** Space around the item at index (of itemCount) in this section; none by default. */
    public void getItemOffsets(Rect outRect, int index, int itemCount) {
    }
}
