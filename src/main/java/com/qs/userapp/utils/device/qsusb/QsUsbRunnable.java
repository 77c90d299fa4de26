/*
 * Performs one write-then-read exchange with the device on an executor thread and reports the
 * outcome as a handler message. The constructor frames the payload with boxHidData and copies the
 * connection and endpoints from QsUsb, so preparetUsb must have succeeded before a runnable is
 * built. run writes every packet, reads 64-byte packets until it reaches the count declared in the
 * first reply packet, then decodes according to dataType. Failed link attempts feed the shared
 * retry counter.
 */
package com.qs.userapp.utils.device.qsusb;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.os.Bundle;
import android.os.Message;

import com.qs.userapp.utils.ConvertUtil;

public class QsUsbRunnable  implements Runnable {


    // 读写数据超时时间
    private int timeOut = 3000;

    /**
     * Volatile so that a terminate call from another thread is seen here. It is checked only
     * before each read, so a read already in progress still waits up to timeOut.
     */
    private volatile boolean terminate;
    /**
     * 读写的端点
     */
    private UsbEndpoint epOut;
    private UsbEndpoint epIn;
    private UsbDeviceConnection mDeviceConnection;

    private byte[][] writeData;

    int dataType = 0;
    QsUsbHandler qsUsbHandler;

    public QsUsbRunnable(QsUsb qsUsb, String cmd, QsUsbHandler qsUsbHandler,int dataType) {
        // The string is parsed as hex before framing; otherwise this works the same as the byte
        // constructor.
        byte[] cmdDataBytes =ConvertUtil.hexStringToBytes(cmd);
        writeData = QsUsbDataUtil.boxHidData(cmdDataBytes);
        this.mDeviceConnection = qsUsb.getMyDeviceConnection();
        this.epIn = qsUsb.getEpIn();
        this.epOut = qsUsb.getEpOut();
        this.qsUsbHandler = qsUsbHandler;
        this.dataType = dataType;
    }

    public QsUsbRunnable(QsUsb qsUsb, byte[] writeData, QsUsbHandler qsUsbHandler,int dataType) {
        this.writeData = QsUsbDataUtil.boxHidData(writeData);
        this.mDeviceConnection = qsUsb.getMyDeviceConnection();
        this.epIn = qsUsb.getEpIn();
        this.epOut = qsUsb.getEpOut();
        this.qsUsbHandler = qsUsbHandler;
        this.dataType = dataType;
    }

    public void terminate(){
        terminate = true;
    }
    @Override
    public void run() {
        sendHandlerMes(QsUsbHandler.DEBUG_TEXT,"Runnable 开始！！！"+QsUsbHandler.getTypeName(dataType));
        try {
            //写数据
            for(int i=0;i<writeData.length;i++){
                // Each packet goes out as a full 64-byte transfer, zero-padded past its chunk
                // length.
                mDeviceConnection.bulkTransfer(epOut, writeData[i], writeData[i].length, timeOut);
            }

            byte[] hidData = null;
            int pageCount = 0;
            int pageStart = 0;
            byte[] readBuffer = null;
            int readFlag = 0;

            while (true) {
                if(terminate){
                    sendHandlerMes(QsUsbHandler.TERMINATE_RUN,"线程停止");
                    return;
                }
                //读数据
                byte[] resBytes = new byte[64];
                if (readFlag <= 5) {
                    // A return of 0 or less, including a timeout after 3000 ms, abandons the
                    // exchange with hidData null, even if some packets were already read.
                    int readLen = mDeviceConnection.bulkTransfer(epIn, resBytes, 64, timeOut);
                    if (readLen <= 0) {
                        //读取失败，丢弃已读到的数据
                        break;
                    }
                    if (pageCount == 0) {
                        // The page count comes from the first packet's length header; for example,
                        // 130 declared bytes give 3 pages and a 192-byte buffer. A declared length
                        // of 0 leaves readBuffer null, so the copy below throws and the catch
                        // reports RUN_ERR.
                        pageCount = QsUsbDataUtil.getPageCount(resBytes);
                    }
                    if ((readBuffer == null) && (pageCount != 0)) {
                        readBuffer = new byte[pageCount * 64];
                    }
                    // Packets are stored whole, headers included, in arrival order, which is the
                    // layout unBoxHidData reads.
                    System.arraycopy(resBytes, 0, readBuffer, pageStart * 64, resBytes.length);
                    pageStart++;
                    if (pageStart != pageCount) {
                        readFlag = 1;
                        continue;
                    }
                }
                //读取完毕
                hidData = readBuffer;
                break;
            }
            if(hidData==null&&dataType ==QsUsbHandler.DATA_LINKQB){
                // This counter is shared with preparetUsb. After a reset to 0, failures 1 to 10
                // sleep 200 ms and send DATA_LINKQB_RETRY, and the 11th sends RUN_ERR. Resending
                // the link command is up to the listener.
                QsUsbHandler.LINKE_CURTIME++;
                if(QsUsbHandler.LINKE_CURTIME>QsUsbHandler.LINKE_MAXTIME){
                    sendHandlerMes(QsUsbHandler.RUN_ERR,"连接超时!请重试"+ QsUsbHandler.LINKE_CURTIME);
                }else {
                    sleep(200);
                    sendHandlerMes(QsUsbHandler.DATA_LINKQB_RETRY,"====="+"重连"+QsUsbHandler.LINKE_CURTIME);
                }
                return;

            }else if(hidData == null) {
                sendHandlerMes(QsUsbHandler.RUN_ERR,"读取数据 为空");
                return;
            }else {
                if(dataType == QsUsbHandler.DATA_ID){
                    // hidData still holds the 4-byte packet headers, so index 6 is the third
                    // payload byte. The copy takes hidData[6]-5 bytes starting at index 7; for
                    // example, 13 copies 8 bytes. A value below 5 gives a negative array size,
                    // which is caught and reported as RUN_ERR.
                    if(hidData[6] == 0){
                        sendHandlerMes(QsUsbHandler.RUN_ERR,("获取USB-ID错误！"));
                        return;
                    }
                    byte[] ids  = new byte[hidData[6]-5];
                    for(int i = 0;i<(hidData[6]-5);i++){
                        ids[i] = hidData[i+7];
                    }
                    sendHandlerMes(QsUsbHandler.DATA_ID,"读取ID 完毕"+ConvertUtil.bytes2Hex(ids));
                }else if(dataType == QsUsbHandler.DATA_LINKQB){
                    // This hex includes the packet headers because the raw buffer is not unboxed
                    // first. A failed match uses the same retry counter as a missing reply.
                    String validateRes = QsUsbDataUtil.HidCmdValidate(ConvertUtil.bytes2Hex(hidData));
                    if(validateRes.equals(QsUsbDataUtil.HID_QB_LINK_SUCCESS)){
                        sendHandlerMes(QsUsbHandler.DATA_LINKQB,"连接成功");
                    }else {
                        QsUsbHandler.LINKE_CURTIME++;
                        if(QsUsbHandler.LINKE_CURTIME>QsUsbHandler.LINKE_MAXTIME){
                            sendHandlerMes(QsUsbHandler.RUN_ERR,"连接超时!请重试"+ QsUsbHandler.LINKE_CURTIME);
                        }else {
                            sleep(200);
                            sendHandlerMes(QsUsbHandler.DATA_LINKQB_RETRY,"重连"+QsUsbHandler.LINKE_CURTIME);
                        }
                    }
                }else {
                    // Other types are unboxed to a hex payload and sent under the request's own
                    // dataType. RUN_ERR is sent instead when unboxing returned null or the reply
                    // contains the link-success marker.
                    String resStr = QsUsbDataUtil.unBoxHidData(hidData);
                    if(QsUsbDataUtil.validateReadInfo(resStr)){
                        sendHandlerMes(dataType,resStr);
                    }else {
                        sendHandlerMes(QsUsbHandler.RUN_ERR,"数据读取错误~");
                    }

                }
            }
        } catch (Exception exception) {
            // Any exception ends the exchange, including one from a null connection. getMessage
            // may be null.
            sendHandlerMes(QsUsbHandler.RUN_ERR,exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * An interruption is reported as RUN_ERR but does not stop run, so the retry message that
     * follows is still sent.
     */
    private void sleep(int millis){
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            sendHandlerMes(QsUsbHandler.RUN_ERR,"读写错误!请重试");
        }
    }
    private void sendHandlerMes(int msgType,String msgValue){
        // sendMessage queues the message on the handler's looper, so the listener is called on
        // that thread rather than on this worker.
        Message msg = new Message();
        Bundle bd = new Bundle();
        bd.putString(QsUsbHandler.DATA,msgValue);
        msg.what = msgType;
        msg.setData(bd);
        /*而最后通过getData()和getInt()或其他的类方法来传递信息*/
        this.qsUsbHandler.sendMessage(msg);
    }
}
