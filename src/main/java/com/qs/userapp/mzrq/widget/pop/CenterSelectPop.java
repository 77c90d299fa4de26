/*
 * Centered single-choice popup built in code rather than from a layout. onCreate stacks an
 * optional bold title over a RecyclerView whose TextAdapter renders the SpinnerBean list; tapping
 * a row reports its position, key and value to the listener, if one was given, and then dismisses.
 * The same list object feeds both the adapter and the click lookup.
 */
package com.qs.userapp.mzrq.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.qs.userapp.mzrq.adapter.TextAdapter;
import com.qs.userapp.mzrq.bean.SpinnerBean;
import com.qs.userapp.mzrq.intface.OnPopSelectListener;

import java.util.List;

/**
 * 居中单选弹窗：标题 + 列表（TextAdapter，item_text），点选一项回调 (位置, Key, Value) 后关闭
 */
public class CenterSelectPop extends CenterPopupView {

    private String title;
    private List<SpinnerBean> data;
    private OnPopSelectListener onPopSelectListener;

    public CenterSelectPop(Context context, String title, List<SpinnerBean> data, OnPopSelectListener onPopSelectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.onPopSelectListener = onPopSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Converts 14 dp to pixels; at density 3.0 that is 42 px, and the title's bottom padding
        // is half of it, 21 px.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no header, leaving the list alone in the box.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setPadding(pad, pad, pad, pad / 2);
            box.addView(tvTitle);
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new TextAdapter<SpinnerBean>(data) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bind-time value and indexes the same data list the
                        // adapter was given.
                        SpinnerBean bean = data.get(position);
                        if (onPopSelectListener != null) {
                            onPopSelectListener.onPopSelect(position, bean.GetKey(), bean.GetValue());
                        }
                        // Dismisses whether or not a listener was supplied.
                        dismiss();
                    }
                });
            }
        });
        box.addView(recyclerView);
        addView(box);
    }
}
