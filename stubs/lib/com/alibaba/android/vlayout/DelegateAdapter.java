/* Stand-in for vlayout's DelegateAdapter (library not served here): one RecyclerView adapter that shows its
   sub-adapters one after another. Positions and view types are mapped to the owning sub-adapter, a
   sub-adapter's data change (the app's sub-adapters only ever report the whole set changed) redraws the
   whole list, and each sub-adapter's LayoutHelper decides the spans and spacing of its items in the
   VirtualLayoutManager. */
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Places sections through a GridLayoutManager span lookup and an item decoration in this stub,
 * unlike vlayout, whose VirtualLayoutManager lays out each section itself from the LayoutHelpers
 * the DelegateAdapter hands it.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section of a DelegateAdapter. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    /** Global view type i stands for {index of sub-adapter, its own view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
                return;
            }
            int index = findAdapter(position);
            helpers.get(index).getItemOffsets(outRect, position - offsetOf(index),
                    adapters.get(index).getItemCount());
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int total = DelegateAdapter.this.layoutManager.getSpanCount();
                if (position < 0 || position >= getItemCount()) {
                    return total;
                }
                return total / helpers.get(findAdapter(position)).getColumnCount();
            }
        });
    }

    public void addAdapter(Adapter adapter) {
        adapters.add(adapter);
        helpers.add(adapter.onCreateLayoutHelper());
        // Only onChanged is overridden, so a sub-adapter's item-range notifications fall to
        // RecyclerView's empty defaults and are dropped in this stub, unlike vlayout, which
        // forwards them shifted by the section's start position.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        int spans = 1;
        for (LayoutHelper helper : helpers) {
            spans = lcm(spans, helper.getColumnCount());
        }
        if (spans != layoutManager.getSpanCount()) {
            layoutManager.setSpanCount(spans);
        }
        notifyDataSetChanged();
    }

    private static int lcm(int a, int b) {
        int x = a;
        int y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    /** Index of the sub-adapter that owns a global position. */
    private int findAdapter(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    /** Global position of the first item of sub-adapter index. */
    private int offsetOf(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += adapters.get(i).getItemCount();
        }
        return start;
    }

    @Override
    public int getItemCount() {
        return offsetOf(adapters.size());
    }

    @Override
    public int getItemViewType(int position) {
        int index = findAdapter(position);
        int localType = adapters.get(index).getItemViewType(position - offsetOf(index));
        for (int i = 0; i < viewTypes.size(); i++) {
            int[] entry = viewTypes.get(i);
            if (entry[0] == index && entry[1] == localType) {
                return i;
            }
        }
        viewTypes.add(new int[]{index, localType});
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] entry = viewTypes.get(viewType);
        return adapters.get(entry[0]).onCreateViewHolder(parent, entry[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = findAdapter(position);
        adapters.get(index).onBindViewHolder(holder, position - offsetOf(index));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(decoration);
    }
}
