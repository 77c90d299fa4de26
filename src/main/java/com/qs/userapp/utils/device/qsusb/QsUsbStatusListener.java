/*
 * Receives connection status events from QsUsb, each with a short message.
 */
package com.qs.userapp.utils.device.qsusb;

public interface QsUsbStatusListener {
    void onConnectStatusChanged(QsUsbEnum qsUsbEnum,String statusStr);
}
