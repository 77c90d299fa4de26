/*
 * Shows the non-cancelable terms dialog and opens the privacy page. The agree button passes the
 * caller's listener straight to the dialog; the view button opens the page in a browser and also
 * closes the dialog, so the caller must show it again if agreement is still needed.
 */
package com.qs.userapp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.qs.userapp.http.MyHttpOptions;

/**
 * 隐私政策
 */
public class PrivacyUtils {

    /**
     * 隐私政策弹窗，点击同意时回调
     */
    public static void showPrivacyDialog(Context context, DialogInterface.OnClickListener onAgree) {
        new AlertDialog.Builder(context)
                .setTitle("用户协议与隐私政策")
                .setMessage("请您仔细阅读《用户协议》和《隐私政策》，点击同意即表示您已阅读并同意全部条款。")
                .setCancelable(false)
                .setPositiveButton("同意", onAgree)
                .setNegativeButton("查看", (dialog, which) -> goWeb(context))
                .show();
    }

    /**
     * 打开隐私政策网页
     */
    public static void goWeb(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyHttpOptions.QS_PrivacyURL)));
    }
}
