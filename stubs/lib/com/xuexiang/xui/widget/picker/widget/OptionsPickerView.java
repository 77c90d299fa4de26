/* Stand-in for XUI's OptionsPickerView (library not served here): a two-level picker as dialogs: the first
   level is listed, then the second level of the chosen entry; choosing there reports both and closes. */
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private AlertDialog mDialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
    }

    public void show() {
        showLevel(labels(mOptions1), (view, which) -> {
            List<T> second = mOptions2 != null && which < mOptions2.size() ? mOptions2.get(which) : null;
            if (second == null || second.isEmpty()) {
                select(which, 0, view);
            } else {
                showLevel(labels(second), (view2, which2) -> select(which, which2, view2));
            }
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void select(int options1, int options2, View view) {
        // Options3 is always 0 here, and a tap on a list item reports the choice at once, whereas
        // XUI's picker shows scrolling wheels and reports only when its confirm button is pressed.
        if (!mListener.onOptionsSelect(view, options1, options2, 0)) {
            dismiss();
        }
    }

    private interface Choice {
        void onChoose(View view, int which);
    }

    private void showLevel(String[] labels, Choice choice) {
        dismiss();
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(labels, -1,
                        (dialog, which) -> choice.onChoose(((AlertDialog) dialog).getListView(), which))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDialog.show();
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }
}
