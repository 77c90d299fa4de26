/* Stand-in for XUI's RadiusImageView (library not served here): an AppCompatImageView that can be clipped to a circle. */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Layout attributes are ignored here; XUI's RadiusImageView reads its radius, border and circle
 * settings from them.
 */
public class RadiusImageView extends AppCompatImageView {

    private boolean mCircle;
    private final Path mClip = new Path();

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircle(boolean circle) {
        mCircle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mCircle) {
            super.onDraw(canvas);
            return;
        }
        mClip.reset();
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
