/*
 * Runnable that posts one DEBUG_TEXT message carrying a fixed string under QsUsbHandler.DATA, so
 * the handler's thread can show it.
 */
package com.qs.userapp.utils.device.qsusb;

import android.os.Bundle;
import android.os.Message;

/**
 * 测试运行：在线程池中向界面发送一条调试消息，检查线程与消息通道是否正常
 */
public class TestRun implements Runnable {

    private final QsUsbHandler qsUsbHandler;

    public TestRun(QsUsbHandler qsUsbHandler) {
        this.qsUsbHandler = qsUsbHandler;
    }

    @Override
    public void run() {
        // sendMessage queues the message for the handler's thread, so run itself may execute on
        // any thread.
        Message msg = new Message();
        Bundle bd = new Bundle();
        bd.putString(QsUsbHandler.DATA, "测试运行");
        msg.what = QsUsbHandler.DEBUG_TEXT;
        msg.setData(bd);
        qsUsbHandler.sendMessage(msg);
    }
}
