/*
 * A ViewPager that takes its height from the page currently shown. Pages register their root views
 * by position, and onMeasure measures the current one with unbounded height and fixes the pager to
 * that height plus padding. Selecting a page, or registering the visible one, requests a new
 * layout so the height follows the content.
 */
package com.qs.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 可放在 ScrollView 中的 ViewPager：记录每页的 View，高度按当前页的内容测量
 */
public class ViewPagerForScollview extends ViewPager {

    /**
     * Keyed by page position; a later call for the same position replaces the earlier view.
     * Nothing removes entries.
     */
    private final Map<Integer, View> mChildrenViews = new HashMap<>();

    public ViewPagerForScollview(Context context) {
        super(context);
        init();
    }

    public ViewPagerForScollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 切换页面后按新页面的高度重新测量
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    /**
     * 记录某一页的 View
     *
     * @param view     页面的根 View
     * @param position 页面位置
     */
    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
        // Only registering the visible page forces a relayout; other pages are measured once they
        // are selected.
        if (position == getCurrentItem()) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(getCurrentItem());
        // With no view recorded for the current page, the parent's height spec is used unchanged.
        if (child != null) {
            // An UNSPECIFIED height lets the child report its full content height, instead of a
            // size limited by the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
