/*
 * Callback for a popup choice: position, chosen text and optional value.
 */
package com.qs.userapp.mzrq.intface;

public interface OnPopSelectListener {

    void onPopSelect(int which, String text, Object value);

}
