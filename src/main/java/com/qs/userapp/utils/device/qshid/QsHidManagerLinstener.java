/*
 * Internal callbacks for USB plug and permission status, and for device replies.
 */
package com.qs.userapp.utils.device.qshid;

interface QsHidManagerLinstener {

    // 设备拔插及授权状态回调
    void onStatusChanged(QsHidEnum status, final String errorMsg);

    // 设备返回数据回调
    void onDataReceived(QsHidEnum type, boolean status, String msg);
}
