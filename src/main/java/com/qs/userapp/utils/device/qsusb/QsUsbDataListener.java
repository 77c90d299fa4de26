/*
 * Callback that receives each handler message's what code and its DATA string.
 */
package com.qs.userapp.utils.device.qsusb;

public interface QsUsbDataListener {
    void onDataReceived(int dataType,String text);
}
