/* Stand-in for XPopup's OnSelectListener (library not served here): told which row of a list popup was tapped. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
