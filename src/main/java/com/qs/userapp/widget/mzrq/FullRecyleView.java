/*
 * RecyclerView that measures itself to the full height of its content, so that all of its items
 * show inside a ScrollView.
 */
package com.qs.userapp.widget.mzrq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FullRecyleView extends RecyclerView {

    //在xml定义必须实现如下方法
    public FullRecyleView(Context context) {
        super(context);
    }

    public FullRecyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullRecyleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //设置高度可测量，这样在Scrollview中就可以显示完全
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height spec is replaced by AT_MOST with a very large size, so the view grows to fit
        // every item. The shift by 2 keeps the size clear of the two top bits, where MeasureSpec
        // stores the mode.
        int wrap_content_size = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, wrap_content_size);
    }
}
