/* Stand-in for XUI's SimpleImageBanner (library not served here): shows the items' images (through ImageLoader)
   one at a time with the title below, moves on every few seconds once startScroll is called, and reports a
   click on the shown item. */
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageBanner extends FrameLayout {

    private static final long SCROLL_DELAY_MS = 5000;

    private final List<BannerItem> mItems = new ArrayList<>();
    private final ImageView mImageView;
    private final TextView mTitleView;
    private OnItemClickListener<BannerItem> mListener;
    private int mPosition;
    private boolean mScrolling;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mScrolling && mItems.size() > 1) {
                showItem((mPosition + 1) % mItems.size());
                postDelayed(this, SCROLL_DELAY_MS);
            }
        }
    };

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setOnClickListener(v -> performItemClick(mPosition));
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setBackgroundColor(0x66000000);
        int pad = Math.round(6 * getResources().getDisplayMetrics().density);
        mTitleView.setPadding(pad, pad, pad, pad);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public SimpleImageBanner setSource(List<? extends BannerItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        showItem(0);
        return this;
    }

    public SimpleImageBanner setOnItemClickListener(OnItemClickListener<BannerItem> listener) {
        mListener = listener;
        return this;
    }

    public void startScroll() {
        mScrolling = true;
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, SCROLL_DELAY_MS);
    }

    public int getItemCount() {
        return mItems.size();
    }

    /** Shows the item at position and reports a click on it, as a tap on the banner does. */
    public void performItemClick(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        if (position != mPosition) {
            showItem(position);
        }
        if (mListener != null) {
            mListener.onItemClick(mImageView, mItems.get(position), position);
        }
    }

    private void showItem(int position) {
        mPosition = position;
        if (mItems.isEmpty()) {
            mImageView.setImageDrawable(null);
            mTitleView.setVisibility(View.GONE);
            return;
        }
        BannerItem item = mItems.get(position);
        ImageLoader.get().loadImage(mImageView, item.getImgUrl());
        String title = item.getTitle();
        mTitleView.setText(title);
        mTitleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startScroll();
        }
    }

    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }
}
