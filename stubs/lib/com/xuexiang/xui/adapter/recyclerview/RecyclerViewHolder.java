/* Stand-in for XUI's RecyclerViewHolder (library not served here): a ViewHolder with view look-ups and text/click helpers. */
package com.xuexiang.xui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    /** Sets the text of the view with that id if it is a TextView; other views are left alone. */
    public RecyclerViewHolder text(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
