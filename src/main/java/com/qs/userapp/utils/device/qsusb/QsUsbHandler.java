/*
 * Runs on the looper of the thread that constructs it and passes each message's what code and DATA
 * string to the data listener, so worker results reach the listener on that thread. It also
 * defines the message codes the runnable sends and the shared link retry counter.
 */
package com.qs.userapp.utils.device.qsusb;

import android.os.Handler;
import android.os.Message;

public class QsUsbHandler  extends Handler {

    /**
     * 消息处理原优先级
     */
    public static final int TERMINATE_RUN = 0;
    public static final int PREPARE_SUCCESS = 1;
    public static final int RUN_ERR = 2;
    /**
     * ID
     */
    public static final int DATA_ID = 21;
    public static final int DATA_IP = 22;

    public static final int DATA_LINKQB= 31;
    /**
     * 连接失败，连接重试
     * */
    public static final int DATA_LINKQB_RETRY= 32;

    public static final int DATA_READQB_BASEINFO= 33;

    /**连接气表，重试连接时间*/
    public static   int LINKE_CURTIME = 1;
    public static final int LINKE_MAXTIME = 10;
    /**
     * 消息队列中的消息标识
     */
    public static final String DATA = "DATA";
    /**
     * debug
     */
    public static final int DEBUG_TEXT = 9;


    private QsUsbDataListener qsUsbDataListener;

    public QsUsbHandler(QsUsbDataListener qsUsbDataListener) {
        super();
        this.qsUsbDataListener = qsUsbDataListener;
    }

    @Override
    public void handleMessage(Message msg) {
        String dataStr =
                msg.getData().getString(DATA);
        // Status codes such as RUN_ERR, TERMINATE_RUN and DEBUG_TEXT arrive through this same
        // callback as data, told apart only by what.
        qsUsbDataListener.onDataReceived(msg.what,dataStr);
    }

    public static String getTypeName(int msgType){
        String typeName = "default";
        switch (msgType){
            case DATA_LINKQB:
                typeName ="连接";
                break;
            case DATA_LINKQB_RETRY:
                typeName ="重连";
                break;
            case DATA_READQB_BASEINFO:
                typeName ="读气表基本信息";
                break;
        }
        return typeName;
    }
}
