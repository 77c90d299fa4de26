/*
 * Turns each Message into a listener callback on the thread whose Looper the handler was created
 * on. Message.what is mapped to QsNfcEnum, which is null for an unknown code, and the Bundle's
 * DATA string and RESPONSEFLAG boolean are passed along.
 */
package com.qs.userapp.utils.device.qsnfc;

import android.os.Handler;
import android.os.Message;

public class QsNfcHandler extends Handler {
    public static final String DATA = "DATA";
    public static final String RESPONSEFLAG = "RESPONSEFLAG";//运行结果：true 成功  false 失败

    private QsNfcListener qsNfcListener;
    public QsNfcHandler(QsNfcListener qsNfcListener) {
        this.qsNfcListener = qsNfcListener;
    }
    @Override
    public void handleMessage(Message msg) {
        String data = msg.getData().getString(DATA);
        boolean responFlag = msg.getData().getBoolean(RESPONSEFLAG);
        qsNfcListener.onDataReceived(QsNfcEnum.getEnum(msg.what),responFlag,data);
    }
}
