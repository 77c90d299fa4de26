package com.qs.userapp.utils.device.qsnfc;

/**
 * Receives results on the handler's thread. qsNfcEnum may be null.
 */
public interface QsNfcListener {

    /**
     * NFC 设备返回信息
     * @param qsNfcEnum 返回数据类型
     * @param responFlag 返回标志
     * @param data 返回正文
     */
    void onDataReceived(QsNfcEnum qsNfcEnum, boolean responFlag, String data);
}
