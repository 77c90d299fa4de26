/* Stand-in for XHttp2's ProgressDialogLoader (library not served here): an IProgressLoader that shows and
 * hides an android.app.ProgressDialog with the given message. */
package com.xuexiang.xhttp2.subsciber;

import android.app.ProgressDialog;
import android.content.Context;

import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;

public class ProgressDialogLoader implements IProgressLoader {

    private final ProgressDialog dialog;

    public ProgressDialogLoader(Context context) {
        this(context, "加载中...");
    }

    public ProgressDialogLoader(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
    }

    @Override
    public boolean isLoading() {
        return dialog.isShowing();
    }

    @Override
    public void showLoading() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
