/* Stand-in for XPopup's BasePopupView (library not served here): a FrameLayout shown in its own
   android.app.Dialog. On the first show() the layout of getImplLayoutId() is inflated into it and then
   onCreate() runs, so subclasses can find their views there. showing() lists the popups now on screen. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasePopupView extends FrameLayout {

    private static final List<BasePopupView> SHOWING = new ArrayList<>();

    private boolean dismissOnTouchOutside = true;
    private boolean dismissOnBackPressed = true;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popups shown and not yet dismissed, oldest first. */
    public static List<BasePopupView> showing() {
        return Collections.unmodifiableList(new ArrayList<>(SHOWING));
    }

    /** Set by XPopup.Builder: whether a tap outside or the back key closes the popup. */
    public void setDismissOptions(boolean onTouchOutside, boolean onBackPressed) {
        dismissOnTouchOutside = onTouchOutside;
        dismissOnBackPressed = onBackPressed;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Where the dialog window sits on the screen. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Width of the dialog window. */
    protected int getPopupWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getPopupGravity());
            window.setLayout(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Back key or outside tap closes the dialog without going through dismiss().
            dialog.setOnDismissListener(d -> {
                if (!dialog.isShowing()) {
                    SHOWING.remove(this);
                }
            });
        }
        if (isShow()) {
            return this;
        }
        // The outside flag first: turning it on also makes the dialog cancelable.
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.setCancelable(dismissOnBackPressed);
        dialog.show();
        SHOWING.add(this);
        return this;
    }

    public void dismiss() {
        SHOWING.remove(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
