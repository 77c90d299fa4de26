/*
 * Callback for a click on a view, carrying an extra object.
 */
package com.qs.userapp.mzrq.intface;

import android.view.View;

public interface OnBtnClickListener {
    void onClick(View v, Object object);
}
