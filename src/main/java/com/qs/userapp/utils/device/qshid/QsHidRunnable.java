/*
 * Runs one request to a USB HID card reader on a worker thread: the constructor packs a hex string
 * into packets, run writes them to the out endpoint, reads the reply pages from the in endpoint,
 * and interprets the reply according to dataType. Every outcome leaves the thread as an Android
 * Message to qsHidHandler. Result messages use dataType's index plus one as the what code, while
 * debug and error text use the DEBUG_TEXT and DATA_RESPONSE_ERR indexes. The volatile terminate
 * flag, set from another thread through terminate(), is checked only before the write and before
 * the read, so a transfer already under way still runs until it finishes or times out.
 */
package com.qs.userapp.utils.device.qshid;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.os.Bundle;
import android.os.Message;

import com.qs.userapp.utils.ConvertUtil;

/**
 * USB读卡器
 *     使用handler、runnable进行异步交互。
 * 1、写入数据
 * 2、读取数据
 * 3、处理读取到的数据，通过handler返回结果
 */
public class QsHidRunnable implements Runnable {
    private UsbDeviceConnection mDeviceConnection;
    private UsbEndpoint epOut;
    private UsbEndpoint epIn;
    /**
     * Volatile because the caller's thread sets it while the worker thread reads it.
     */
    private volatile boolean terminate ;//停止标志
    /**
     * Timeout in milliseconds for each bulkTransfer call in the write and read loops, so one
     * stalled packet can hold the thread for 12 seconds.
     */
    private int timeOut = 12000;//读写数据时间上限

    QsHidHandler qsHidHandler;
    QsHidEnum dataType;
    private byte[][] writeData;
    public QsHidRunnable(UsbDeviceConnection mDeviceConnection, UsbEndpoint epIn,UsbEndpoint epOut, String hexData, QsHidHandler qsHidHandler, QsHidEnum dataType) {
        // The hex input is packed into 64-byte HID packets once, here. Each row of writeData is
        // one packet to send.
        writeData =  QsHidDataUtil.boxHidData(ConvertUtil.hexStringToBytes(hexData));//将输入数据打包为HID格式
        this.mDeviceConnection = mDeviceConnection;
        this.epIn = epIn;
        this.epOut = epOut;
        this.qsHidHandler = qsHidHandler;
        this.dataType = dataType;
        readCurTime = 1;
    }
    //设置停止标志
    public void terminate() {
        terminate = true;
    }
    @Override
    public void run() {
        sendHandlerMes_Debug("Runnable 开始！！！"+dataType.getName());
        try {
            clean();
            myWriteAndRead();//普通写、读数据
        } catch (Exception e) {
            // Any runtime failure during the exchange, such as the negative array size noted in
            // handleReadData, reaches the handler as DATA_RESPONSE_ERR text rather than as a
            // result message.
            sendHandlerMes_Err(e.getMessage());
            e.printStackTrace();
        }
    }
    //普通写、读数据
    private void myWriteAndRead(){
        if (terminate) {
            sendHandlerMes_Err("停止写");
            return;
        }
        // The delay notice goes out on the error channel, not the debug one.
        if (dataType==QsHidEnum.DATA_REQUEST_QB_WRITE) {//写余额前先延迟500毫秒
             sendHandlerMes_Err("延迟500毫秒");
             sleep(500);
        }
        // A negative return from the write loop is reported as a failed result under dataType, and
        // nothing is read.
        if (baseWriteData(writeData) < 0) {
            sendHandlerMes(false, "写入数据失败");
            return;
        }
        if (terminate) {
            sendHandlerMes_Err("停止读");
            return;
        }
        myReadData(1,true);
    }

    /**
     * 循环写数据
     * @param bytes 数据存储一维，页存数二维
     * @return 最后一次写操作的返回值，写失败时为该次的负值
     */
    private int baseWriteData(byte[][] bytes){
        // bulkTransfer returns the number of bytes moved or a negative value, so a run of full
        // packets returns 64 from the last one.
        int result =0;
        sendHandlerMes_Debug("写入数据-"+ ConvertUtil.bytes2Hex(bytes[0]));
        for (int i = 0; i < bytes.length; i++) {//把数据分成64字节循环传入
            // A failed packet (a negative result) ends the write, so no later packet hides it.
            result = mDeviceConnection.bulkTransfer(epOut, bytes[i], bytes[i].length, timeOut);//执行写操作
            if (result < 0) break;
        }
        return result;
    }
    /**
     * 1、循环读数据
     * 2、处理每页
     * 3、合并每页
     * @return 读取到的数据，未读到时返回null
     */
    private final int readMaxTime = 3;
    private int readCurTime =1;
    /**
     * The first page sets pageTotal through getPageCount, and data is sized pageTotal*64. Each
     * page is copied at offset pageNum*64: with pageTotal 2, the first page lands at 0, the second
     * at 64, and the loop stops. A read of zero bytes or an error drops the pages already gathered
     * and returns null.
     */
    private byte[] baseReadData() {
        byte[] page;//每一页数据
        byte[] data = null;//保存读取到的全部数据
        int pageTotal = 0;//数据总页数
        int pageNum = 0;//已读取的页数
        int i = 0;//日志中显示的页号
        while (i <= 5) {
            page = new byte[64];
            int result = mDeviceConnection.bulkTransfer(epIn, page, page.length, timeOut);//执行读操作
            if (result <= 0) {
                sendHandlerMes_Debug("第0页：没读到");
                return null;
            }
            sendHandlerMes_Debug("第"+i+"页："+ ConvertUtil.bytes2Hex(page));
            //处理数据，判断是否为结尾
            if (pageTotal==0) pageTotal = QsHidDataUtil.getPageCount(page);//获取整段消息的页数
            if (data==null  && pageTotal!=0) data   = new byte[pageTotal*64];//获取到消息长度，初始化data
            System.arraycopy( page,0, data,pageNum*64,  64 );//拼接 数据
            //读取到预期长度，结束读
            if (++pageNum==pageTotal) break;
            // Every later page is logged as page 1, and because i never passes 5 the loop ends
            // only through the break or the return.
            i = 1;
        }
        return data;
    }
    /**
     * 多次读取，只处理最后读取到的那个数据
     * @param readTimes 读取次数
     */
    private void myReadData(int readTimes,boolean isMergeFlag) {
        // With readTimes equal to 0, no read happens and null is handled.
        byte[] response = null;
        // Each pass overwrites response, so only the last read is kept.
        for (int j = 0; j < readTimes; j++) {
            sendHandlerMes_Debug("循环读=" + j + "/" + readTimes + "次");
            response = baseReadData();
        }
        // With isMergeFlag false, the response is discarded and no result message is sent.
        if (isMergeFlag) handleReadData(response);
    }
    //处理读取到的数据，返回结果
    private void handleReadData(byte[] response){
        if (dataType==QsHidEnum.DATA_REQUEST_QBLINK) {//连接设备
            String validateRes = QsHidDataUtil.HidCmdValidate(ConvertUtil.bytes2Hex(response));//校验读卡命令返回值
            //连接失败
            if ( !(QsHidDataUtil.HID_QB_LINK_SUCCESS).equals(validateRes)) {
                sleep(20);
                sendHandlerMes(false,validateRes+"-false");
                return;
            }
            // After a successful link, two short drain reads 20 ms apart clear leftover bytes
            // before success is reported.
            cleanHid(2);
            sleep(20);
            cleanHid(2);
            sendHandlerMes(true,validateRes+"-true");
            return;
        }
        if (dataType==QsHidEnum.DATA_REQUEST_QB_WRITE) {//写卡
            String validateRes = QsHidDataUtil.HidCmdValidate(ConvertUtil.bytes2Hex(response));//校验读卡命令返回值
            if ( (QsHidDataUtil.HID_QB_READ_SUCCESS).equals(validateRes)) {//读取成功
                sleep(20);
                // Success sends the unpacked payload as the result text, not the status string.
                sendHandlerMes(true,QsHidDataUtil.unBoxHidData(response));
                return;
            }else{
                sleep(50);
                sendHandlerMes(false,"读表信息-失败-重读"+validateRes);
                return;
            }
        }
        // Link and balance-write requests have already returned above, so only the other types
        // reach this null check.
        if (response==null) {
            //写入后，读取不到数据，说明写入成功。
            if (dataType == QsHidEnum.DATA_REQUEST_IC_WRITE) {//写入数据
                sendHandlerMes(true,"写入完毕~");
                return;
            }
            sendHandlerMes(false,"没有读取到数据,请重试");
            return;
        }
        if (dataType==QsHidEnum.DATA_REQUEST_ID) {
            // response[6] holds the packet length. For example, 0x0D (13) minus 5 gives 8 ID bytes
            // at response[7..14]. Values 1 to 4 or at least 0x80 give a negative size, and the
            // exception is reported by run.
            if (response[6]==0x00) {
                sendHandlerMes(false,"获取USB-ID错误！");
                return;
            }
            byte[] ids = new byte[response[6]-1-2-2];//-1校验 -2命令码 -2数据包长度
            for (int i =0; i < ids.length; i++) {
                ids[i] = response[i+7];//ID从第7字节开始
            }
            sendHandlerMes(true,"读取ID 完毕"+ConvertUtil.bytes2Hex(ids));
            return;
        }
        // All remaining request types are unpacked and checked with validateReadInfo before being
        // reported.
        String sData = QsHidDataUtil.unBoxHidData(response);//获取到byte[]数据包进行解包，解壳
        if (QsHidDataUtil.validateReadInfo(sData)) {
            sendHandlerMes(true,sData);
        }else{
            sendHandlerMes(false,"数据读取错误~"+sData);
        }
    }
    //清空缓存区（空实现）
    private void clean() {
    }
    /**
     * Each read uses a 50 ms timeout and its result is ignored, so an empty buffer costs at most
     * num times 50 ms.
     */
    private void cleanHid(int num) {
        byte[] resByte =null;
        for (int i = 0; i < num; i++) {//读取并丢弃缓冲区中的数据
            resByte = new byte[64];
            mDeviceConnection.bulkTransfer(epIn, resByte, resByte.length, 50);//执行读操作
            sendHandlerMes_Debug("清空缓冲区-");
        }
    }

    /**
     * An interrupt only cuts the pause short; the exception is swallowed and the thread's
     * interrupted status is not restored.
     */
    private void sleep(int millis) {
        sendHandlerMes_Debug("延迟"+millis+"毫秒");
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    /**
     * 通过handler发送数据到handleMessage
     * @param flag
     * @param result
     */
    private void sendHandlerMes(boolean flag,String result){
        //将运行结果-数据封装至消息实体
        Message message = new Message();
        Bundle data = new Bundle();
        data.putBoolean(QsHidHandler.RESPONSEFLAG,flag);
        data.putString(QsHidHandler.DATA,result);

        // Results are tagged one above the request type's index, which keeps them apart from the
        // request code itself.
        message.what = dataType.getIndex()+1;  //设置该消息的类型，每次阅读结束，设置个某个类型
        message.setData(data);
        //发送消息
        qsHidHandler.sendMessage(message);
    }
    private void sendHandlerMes_Debug(String info){
        //将运行结果-数据封装至消息实体
        Message message = new Message();
        Bundle data = new Bundle();
        data.putBoolean(QsHidHandler.RESPONSEFLAG,false);
        data.putString(QsHidHandler.DATA,info);

        message.what = QsHidEnum.DEBUG_TEXT.getIndex();  //设置该消息的类型，每次阅读结束，设置个某个类型
        message.setData(data);
        //发送消息
        qsHidHandler.sendMessage(message);
    }
    private void sendHandlerMes_Err(String info){
        //将运行结果-数据封装至消息实体
        Message message = new Message();
        Bundle data = new Bundle();
        data.putBoolean(QsHidHandler.RESPONSEFLAG,false);
        data.putString(QsHidHandler.DATA,info);

        message.what = QsHidEnum.DATA_RESPONSE_ERR.getIndex();  //设置该消息的类型，每次阅读结束，设置个某个类型
        message.setData(data);
        //发送消息
        qsHidHandler.sendMessage(message);
    }
}
