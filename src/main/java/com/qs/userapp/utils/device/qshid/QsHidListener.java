/*
 * Callback that receives an HID event kind, its response flag and the message text.
 */
package com.qs.userapp.utils.device.qshid;

public interface QsHidListener {

    public void onDataReceived(QsHidEnum qh, boolean responseFlag, String msg);
}
