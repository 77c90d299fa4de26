/*
 * Broadcast receiver whose onReceive reads the incoming intent's action and then returns without
 * doing anything else.
 */
package com.qs.userapp.fragment.qiaosong.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UsbBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
    }
}
