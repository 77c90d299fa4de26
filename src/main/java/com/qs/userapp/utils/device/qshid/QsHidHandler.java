/*
 * Receives Messages on this handler's thread, reads the DATA string and RESPONSEFLAG boolean from
 * the bundle, and forwards them to the listener. The listener also gets the event kind looked up
 * from msg.what.
 */
package com.qs.userapp.utils.device.qshid;

import android.os.Handler;
import android.os.Message;

public class QsHidHandler extends Handler {

    public static final String DATA = "DATA";
    public static final String RESPONSEFLAG = "RESPONSEFLAG";

    private QsHidManagerLinstener qsHidManagerLinstener;


    public QsHidHandler(QsHidManagerLinstener listener) {
        this.qsHidManagerLinstener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = msg.getData().getString(DATA);
        boolean responseFlag = msg.getData().getBoolean(RESPONSEFLAG);
        // An unknown what code reaches the listener as a null enum. Missing bundle keys arrive as
        // null and false.
        this.qsHidManagerLinstener.onDataReceived(QsHidEnum.getEnum(msg.what),responseFlag,result);
    }

}
