/* Stand-in for XUI's OnOptionsSelectListener (library not served here): told which options were chosen. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Returns true to keep the picker open (the app returns false). */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
