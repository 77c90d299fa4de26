/*
 * Empty listener that ignores every NFC callback, for callers needing no result.
 */
package com.qs.userapp.utils.device.qsnfc;

/**
 * 设备管理默认监听-处理设备管理信息
 */
public class QsNfcManagerListener implements QsNfcListener {
    @Override
    public void onDataReceived(QsNfcEnum qsNfcEnum, boolean responFlag, String data) {
    }
}
