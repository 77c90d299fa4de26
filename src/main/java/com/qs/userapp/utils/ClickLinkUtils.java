/*
 * Dispatches a tapped banner or news item by its link type: app links open an in-app page, web
 * links launch a view intent, dialog links show a popup. A null link or an unknown type does
 * nothing.
 */
package com.qs.userapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lxj.xpopup.XPopup;
import com.qs.userapp.core.BaseActivity;
import com.qs.userapp.http.model.others.ClickLink;

/**
 * 处理轮播图、新闻的点击内容
 * app：打开linkTypeDetail所指的页面；web：打开linkContent网址；dialog：弹窗显示linkContent
 */
public class ClickLinkUtils {

    public static void handleClickLink(Context context, ClickLink clickLink) {
        if (clickLink == null) {
            return;
        }
        String linkType = clickLink.getLinkType();
        if (ClickLink.LinkType_App.equals(linkType)) {
            // Only a BaseActivity context can open pages; any other context ignores app links.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).openPage(clickLink.getLinkTypeDetail(), null);
            }
        } else if (ClickLink.LinkType_Web.equals(linkType)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickLink.getLinkContent())));
        } else if (ClickLink.LinkType_Dialog.equals(linkType)) {
            // linkTypeDetail becomes the popup title and linkContent its message, with no confirm
            // callback.
            new XPopup.Builder(context)
                    .asConfirm(clickLink.getLinkTypeDetail(), clickLink.getLinkContent(), null)
                    .show();
        }
    }
}
