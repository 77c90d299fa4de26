/*
 * Fetches a version description over HTTP, parses it with Gson and compares it with the installed
 * package's versionCode. Only a newer release that is flagged for update leads to a dialog, whose
 * positive button hands the download link to any app that handles a VIEW intent. The Context and
 * the parsed result are passed down from checkUpdate through the success callback into
 * showUpdateDialog and openDownloadUrl, so no state is kept between calls. Each failure on the way
 * ends quietly: network, parsing, package lookup, a finishing activity, an empty link, or no app
 * to open it.
 */
package com.qs.userapp.utils.sdkinit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

/**
 * 版本更新检查
 * <p>
 * 从版本地址取 JSON（Code, UpdateStatus, VersionCode, VersionName, ModifyContent, DownloadUrl），
 * Code 为 0、UpdateStatus 不为 0 且 VersionCode 大于本应用的 versionCode 时弹窗提示更新。
 * 不是新版本或出错时不提示。
 */
public final class XUpdateInit {

    /**
     * 不更新
     */
    private static final int STATUS_NO_UPDATE = 0;

    /**
     * Throwing means even a reflective construction fails, so only the static methods can be used.
     */
    private XUpdateInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 检查更新
     *
     * @param context 上下文（用于弹窗，应为 Activity）
     * @param url     版本信息地址，为空时不检查
     */
    public static void checkUpdate(final Context context, String url) {
        // A null context or an empty address returns before any request is made, so no callback
        // ever runs.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // keepJson(true) keeps the body as raw JSON, so onSuccess receives the response text and
        // Gson parses it below.
        XHttp.get(url)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        VersionResult result;
                        try {
                            // Gson matches JSON keys to VersionResult's field names, case
                            // included. A key that is missing leaves its int at 0: a missing Code
                            // passes the check below, but a missing UpdateStatus blocks the
                            // dialog.
                            result = new Gson().fromJson(response, VersionResult.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        // Example: installed versionCode 12, and the response has Code 0,
                        // UpdateStatus 1 and VersionCode 13, so the dialog shows. With VersionCode
                        // 12, or with UpdateStatus 0, nothing is shown.
                        if (result != null && result.Code == 0
                                && result.UpdateStatus != STATUS_NO_UPDATE
                                && result.VersionCode > getVersionCode(context)) {
                            showUpdateDialog(context, result);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // 出错时不提示
                    }
                });
    }

    private static int getVersionCode(Context context) {
        try {
            // The 0 returned when the package cannot be found makes every positive remote
            // VersionCode count as newer.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void showUpdateDialog(final Context context, final VersionResult result) {
        // The dialog would attach to a window that is going away, so a finishing Activity gets
        // none. Other kinds of Context are not checked here.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A null VersionName becomes an empty string, so the title never reads "null". The null
        // listener on the cancel button means it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本：" + (result.VersionName == null ? "" : result.VersionName))
                .setMessage(result.ModifyContent)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownloadUrl(context, result.DownloadUrl);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void openDownloadUrl(Context context, String downloadUrl) {
        // An empty or null link lets the dialog close without opening anything.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; an Activity starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Swallowing the exception makes the update button do nothing, rather than crash, when
            // no installed app can open the link.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可打开下载地址的应用
        }
    }

    /**
     * 版本信息
     */
    private static class VersionResult {
        /**
         * The field names are the JSON keys, because Gson matches keys by field name; renaming a
         * field makes its value silently stay at the default.
         */
        int Code;
        int UpdateStatus;
        int VersionCode;
        String VersionName;
        String ModifyContent;
        String DownloadUrl;
    }
}
