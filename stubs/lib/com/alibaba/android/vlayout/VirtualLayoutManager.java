/* Stand-in for vlayout's VirtualLayoutManager (library not served here): a vertical grid layout manager. The
   DelegateAdapter set on the same RecyclerView sets its span count (the least common multiple of its
   sections' column counts) and tells it how many spans each item takes, so list sections fill the width and
   grid sections lay out as grids. */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, 1, VERTICAL, false);
    }
}
