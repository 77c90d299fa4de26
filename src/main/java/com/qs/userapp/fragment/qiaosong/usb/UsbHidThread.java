/*
 * Runs one request-and-reply exchange with a USB HID reader on a worker thread and reports each
 * result and progress line to a Handler. A caller builds it with an activity, device, handler and
 * permission intent, picks the request with setCmd, and then runs it. run enumerates devices
 * again, takes interface 0, opens and claims it, and maps endpoints 1 and 0 to out and in before
 * sending. Meter link and meter read requests go through writeandread_linkqb inside a retry loop;
 * every other request goes once through writeandread. Messages carry a "TEXT" string for log and
 * debug lines, or a "HIDDATA" string whose what is one of the type constants.
 */
package com.qs.userapp.fragment.qiaosong.usb;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qs.userapp.utils.ConvertUtil;
import com.qs.userapp.utils.device.qsusb.QsUsbDataUtil;
import com.xuexiang.xutil.data.ConvertTools;

import java.util.HashMap;

public class UsbHidThread implements Runnable {

    /**
     * The type constants do two jobs: setCmd uses them to select a request, and the Handler
     * receives them as Message.what, so a reply comes back under the same code as its request.
     */
    public static final int HID_DATA_TYPE_ID = 101;
    public static final int HID_DATA_TYPE_IP = 102;

    public static final int HID_DATA_TYPE_IDIP = 103;
    public static final int HID_DATA_TYPE_METERID = 104;
    public static final int HID_DATA_TYPE_INI = 105;

    public static final int HID_DATA_TYPE_INI1 = 106;

    public static final int HID_DATA_TYPE_CHECK_READ = 201;
    public static final int HID_DATA_TYPE_CHECK_WRITE = 202;

    public static final int HID_DATA_TYPE_LINK_QIBIAO = 301;
    public static final int HID_DATA_TYPE_READ_QIBIAO = 302;


    /**
     * Of the error codes, this class posts only HID_DATA_TYPE_ERR, with a readable message in the
     * HIDDATA entry.
     */
    public static final int HID_DATA_TYPE_ERR = 900;

    /**
     * sendDebugMes chooses between 997 and 998 from showType; setCmd assigns 999 to any type it
     * does not list.
     */
    public static final int HID_DATA_TYPE_POPINFO = 997;
    public static final int HID_DATA_TYPE_INFO = 998;
    public static final int HID_DATA_TYPE_UNKNOWN = 999;
    public static final int HID_DATA_TYPE_ERR_LINK = 903;
    public static final int HID_DATA_TYPE_ERR_901 = 901;
    public static final int HID_DATA_TYPE_ERR_902 = 902;
    private static final int CUSTOM_HID_DEMO_BUTTON_PRESSED = 0;
    UsbDeviceConnection conn;
    Thread thread;
    /**
     * Unless set from within the package, this stays false, and sendDebugMes then posts under
     * HID_DATA_TYPE_POPINFO.
     */
    boolean showType;

    private UsbManager myUsbManager = null;
    private UsbDevice myUsbDevice = null;
    private UsbInterface myInterface;

    private UsbEndpoint epIn;
    private UsbEndpoint epOut;
    private Handler mHandler = null;
    private UsbDeviceConnection myDeviceConnection;
    private Integer toggleLEDCount = 0;
    private boolean lastButtonState = false;
    private boolean buttonStatusInitialized = false;
    private int cmd_type;
    private byte[] cmd;
    /**
     * close sets this and wasCloseRequested reads it, each inside a block synchronized on the
     * field's current object.
     */
    private Boolean closeRequested = new Boolean(false);
    private PendingIntent mPermissionIntent;
    /**
     * These values are compared in decimal with getVendorId and getProductId; getDeviceTitle would
     * show this pair as VID = 0x4d8 PID = 0x41.
     */
    private final int VendorID = 1240;
    private final int ProductID = 65;
    private boolean connected = false;
    private boolean isTemp;
    private Activity mActivity;
    private Context mContext;
    private boolean isInterrupted;
    private boolean linkFlag;
    /**
     * Each fixed request is passed whole to QsUsbDataUtil.boxHidData, which splits it into the
     * frames that are actually written.
     */
    private byte[] cmd_read_id = new byte[]{   //读取ID
            0x72, 0x00, 0x07, 0x08,
            0x10, (byte) 0x9b, (byte) 0x98};
    private byte[] cmd_read_ip = new byte[]{   //读取IP
            0x72, 0x00, 0x07, 0x18,
            0x06, (byte) 0xea, (byte) 0x1c};
    private byte[] cmd_read_check = new byte[]{
            0x79, 0x00, 0x07, 0x00,
            0x00, 0x00, 0x00};
    private byte[] cmd_read_idip = new byte[]{   //读取IDIP
            0x72, 0x00, 0x07, 0x00,
            0x1e, (byte) 0xf3, (byte) 0xff};
    private byte[] cmd_read_meterid = new byte[]{   //读取表号
            0x72, 0x00, 0x07, 0x1e,
            (byte) 0xb0, (byte) 0x87, (byte) 0xa7};
    private byte[] cmd_read_ini = new byte[]{
            0x72, 0x00, 0x07, 0x08,
            0x28, 0x2c, (byte) 0xc3};
    private byte[] cmd_read_ini1 = new byte[]{
            0x72, 0x00, 0x07, 0x18,
            0x64, (byte) 0xa6, (byte) 0xf8};
    private byte[] cmd_link_qibiao = new byte[]{   //连接气表
            (byte) 0xd3, (byte) 0x00, 0x0a, 0x02, 0x00, 0x00, 0x03, (byte) 0xe8, 0x6d, (byte) 0xf6};
    private byte[] cmd_read_qibiao = new byte[]{//读取气表
            (byte) 0xd9, (byte) 0x00, 0x05, 0x00, 0x00, 0x00};


    /**
     * The constructor opens a connection to the given device at once and takes its interface 0;
     * openDevice in run closes that connection when it claims a new one.
     */
    public UsbHidThread(Activity activity, UsbDevice myUsbDevice, Handler mHandler, PendingIntent mPermissionIntent) {
        this.mActivity = activity;
        this.mContext = activity;
        this.myUsbDevice = myUsbDevice;
        this.mHandler = mHandler;
        this.mPermissionIntent = mPermissionIntent;
        myUsbManager = (UsbManager) mActivity.getSystemService(Context.USB_SERVICE);
        if (myUsbDevice != null) {
            this.myInterface = myUsbDevice.getInterface(0);
            myDeviceConnection = myUsbManager.openDevice(myUsbDevice);
        }
    }

    public void setInterrupted(boolean interrupted) {
        this.isInterrupted = interrupted;
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Returns null when there is no device; otherwise it returns the IDs in hex inside
     * parentheses.
     */
    public String getDeviceTitle() {
        String desc = "";
        if (myUsbDevice != null)
            desc = "(" + "VID = 0x" + Integer.toHexString(myUsbDevice.getVendorId()) + " " +
                    "PID = 0x" + Integer.toHexString(myUsbDevice.getProductId()) + ")";
        else
            return null;
        return desc;
    }

    /**
     * Only the two flags change; the USB connection stays open.
     */
    public void close() {
        this.connected = false;
        synchronized (closeRequested) {
            this.closeRequested = true;
        }
    }

    /**
     * Must be called before run, which sends cmd and branches on cmd_type. For fixed requests cmd1
     * is ignored. CHECK_WRITE sends cmd1 parsed by ConvertTools. Any other type parses cmd1 with
     * ConvertUtil and becomes UNKNOWN, so its reply is posted under 999.
     */
    public void setCmd(int type, String cmd1) {
        this.cmd_type = type;
        if (this.cmd_type == HID_DATA_TYPE_ID) {
            this.cmd = cmd_read_id;
        } else if (this.cmd_type == HID_DATA_TYPE_CHECK_READ) {
            this.cmd = cmd_read_check;
        } else if (this.cmd_type == HID_DATA_TYPE_CHECK_WRITE) {
            this.cmd = ConvertTools.hexStringToBytes(cmd1);
        } else if (this.cmd_type == HID_DATA_TYPE_IP) {
            this.cmd = cmd_read_ip;
        } else if (this.cmd_type == HID_DATA_TYPE_IDIP) {
            this.cmd = cmd_read_idip;
        } else if (this.cmd_type == HID_DATA_TYPE_METERID) {
            this.cmd = cmd_read_meterid;
        } else if (this.cmd_type == HID_DATA_TYPE_INI) {
            this.cmd = cmd_read_ini;
        } else if (this.cmd_type == HID_DATA_TYPE_INI1) {
            this.cmd = cmd_read_ini1;
        } else if (this.cmd_type == HID_DATA_TYPE_LINK_QIBIAO) {
            this.cmd = cmd_link_qibiao;
        } else if (this.cmd_type == HID_DATA_TYPE_READ_QIBIAO) {
            this.cmd = cmd_read_qibiao;
        } else {
            this.cmd_type = HID_DATA_TYPE_UNKNOWN;
            this.cmd = ConvertUtil.hexStringToBytes(cmd1);
        }
    }

    /**
     * The four setup steps mostly log and return when something is missing. A missing piece
     * therefore usually shows up as null endpoints, and run then ends after the memos without
     * posting an error.
     */
    public void run() {

        //枚举设备
        try {
            // The manager is fetched again here, so a cleared field does not stop a new run.
            myUsbManager = (UsbManager) mActivity.getSystemService(Context.USB_SERVICE);
            enumerateDevice();
            //找到该设备HID接口
            findInterface();
            //打开设备
            openDevice();
            //分配端点
            assignEndpoint();
        } catch (Exception edd) {
            // Only an exception thrown during setup reaches this message; the run ends before
            // anything is sent.
            sendHandlerMes(HID_DATA_TYPE_ERR, "初始化HID设备失败1！请重试");
            return;
        }
        // Without both endpoints nothing is written and run returns quietly.
        if (epOut != null && epIn != null) {
            try {
                if (cmd_type == HID_DATA_TYPE_READ_QIBIAO) {
                    // A meter read waits 500 ms before its first attempt; a link attempt starts at
                    // once.
                    Thread.sleep(500);
                }
                if (cmd_type == HID_DATA_TYPE_LINK_QIBIAO || cmd_type == HID_DATA_TYPE_READ_QIBIAO) {

                    // Link gets up to 20 attempts and read gets 3. For a read where every attempt
                    // returns 0, three progress lines go out, and on i == 2 the out-of-attempts
                    // error is posted.
                    int qibiao_count = 0;
                    String writeType = "次连接";
                    if (cmd_type == HID_DATA_TYPE_LINK_QIBIAO) {
                        qibiao_count = 20;
                    } else if (cmd_type == HID_DATA_TYPE_READ_QIBIAO) {
                        qibiao_count = 3;
                        writeType = "次读取";
                    }
                    for (int i = 0; i < qibiao_count; i++) {
                        // The progress line counts attempts from 1, while the result lines below
                        // show i counted from 0.
                        sendDebugMes("提示："+(i+1)+"/"+qibiao_count+writeType+"气表");
                        byte writeOk = writeandread_linkqb(cmd, 800);
                        // The flag is checked only after an attempt returns, so the attempt in
                        // progress runs to its transfer timeouts first. If that attempt succeeded,
                        // its data has already been posted before the stop message.
                        if (isInterrupted) {
                            sendHandlerMes(HID_DATA_TYPE_ERR, "终止连接！");
                            break;
                        }
                        // A nonzero result ends the loop. That includes the 1 that
                        // writeandread_linkqb returns, after posting an error, when there is no
                        // connection.
                        if (writeOk != 0) {
                            sendDebugMes("提示：进行第" + i + writeType+"气表 "+"成功");
                            break;
                        } else {
                            sendDebugMes("提示：进行第" + i + writeType+"气表 "+"失败");
                            if (i == qibiao_count - 1) {
                                sendHandlerMes(HID_DATA_TYPE_ERR, "连接次数用完，请重新连接！");
                                break;
                            }
                        }
                    }
                } else {
                    // Every other request gets a single attempt, with 3000 ms per transfer.
                    writeandread(cmd, 3000);
                }
            } catch (Exception ied) {
                sendHandlerMes(HID_DATA_TYPE_ERR, "初始化HID设备失败2！请重试");
            }
        }
    }

    private void enumerateDevice() {
        this.addMemo("开始枚举设备");
        // With an empty list, myUsbDevice keeps the device passed to the constructor.
        if (myUsbManager == null) {
            this.addMemo("myUsbManager == null");
            return;
        }
        HashMap<String, UsbDevice> deviceList = myUsbManager.getDeviceList();
        if (!deviceList.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            // Each device listed before the reader gets a permission request and becomes
            // myUsbDevice in turn; the reader, once found, is kept and ends the walk, and without
            // it the last device is used. The request does not wait for an answer, so openDevice
            // may still find no permission.
            for (UsbDevice device : deviceList.values()) {
                sb.append(device.toString() + "\n");
                this.addMemo("DeviceInfo: " + device.getVendorId() + " , " + device.getProductId());
                if (device.getVendorId() == VendorID && device.getProductId() == ProductID) {
                    myUsbDevice = device;
                    myUsbManager.requestPermission(device, mPermissionIntent);
                    break;
                } else {
                    myUsbDevice = device;
                    myUsbManager.requestPermission(device, mPermissionIntent);
                }
            }
        } else {
            this.addMemo("枚举deviceList=NULL");
        }
    }

    /**
     * Both branches take interface 0; the class, subclass and protocol test changes only the memo
     * text. A device with no interfaces leaves the constructor's interface in place.
     */
    private void findInterface() {
        this.addMemo("开始找设备接口");
        if (myUsbDevice != null) {
            this.addMemo("interfaceCounts : " + myUsbDevice.getInterfaceCount());
            if (myUsbDevice.getInterfaceCount() > 0) {
                UsbInterface intf = myUsbDevice.getInterface(0);
                if (intf.getInterfaceClass() == 8
                        && intf.getInterfaceSubclass() == 6
                        && intf.getInterfaceProtocol() == 80) {
                    myInterface = intf;
                    this.addMemo("找到设备接口");
                } else {
                    myInterface = intf;
                    this.addMemo("找到设备接口else");

                }
            }
        } else {
            this.addMemo("findInterface-->myUsbDevice==null");
        }
    }

    private void openDevice() {
        this.addMemo("开始打开设备");
        if (myInterface != null) {
            // conn is cleared first, so a run without permission leaves it null and connected
            // false.
            conn = null;
            if (myUsbManager.hasPermission(myUsbDevice)) {
                addMemo("myUsbManager.hasPermission(myUsbDevice)" + myUsbManager.hasPermission(myUsbDevice));
                conn = myUsbManager.openDevice(myUsbDevice);
            } else {
                addMemo("myUsbManager.hasPermission(myUsbDevice)=" + myUsbManager.hasPermission(myUsbDevice));
            }
            if (conn == null) {
                addMemo("conn == null");
                return;
            }
            // If the claim fails, myDeviceConnection keeps the connection it held before, the
            // constructor's or an earlier run's, if any.
            if (conn.claimInterface(myInterface, true)) {
                // The connection held before, the constructor's or an earlier run's, is closed as
                // this one takes its place.
                if (myDeviceConnection != null) {
                    myDeviceConnection.close();
                }
                myDeviceConnection = conn;
                this.connected = true;
                this.addMemo("打开设备成功");
            } else {
                // A failed claim closes only the new connection; connected stays false.
                conn.close();
                this.addMemo("打开设备失败");
            }
        } else {
            this.addMemo("myInterface == null");
            sendHandlerMes(HID_DATA_TYPE_ERR, "未插入红盾");
        }
    }

    /**
     * After a successful claim, conn and myDeviceConnection are the same object, so closing conn
     * also closes the active connection.
     */
    private void closeDevice() {
        this.addMemo("关闭设备");
        if (myInterface != null) {
            if (conn != null) {
                conn.close();
            }
        } else {
            this.addMemo("myInterface == null");
            sendHandlerMes(HID_DATA_TYPE_ERR, "未插入红盾");
        }

    }

    /**
     * Endpoints are chosen by position, not by direction, so the interface must list its out
     * endpoint at index 1 and its in endpoint at index 0.
     */
    private void assignEndpoint() {
        this.addMemo("开始分配端点");
        if (myInterface == null) {
            this.addMemo("myInterface==null");
            return;
        }
        if (myInterface.getEndpoint(1) != null) {
            epOut = myInterface.getEndpoint(1);
            this.addMemo("get epOut ");
        }
        if (myInterface.getEndpoint(0) != null) {
            epIn = myInterface.getEndpoint(0);
            this.addMemo("get epIn ");
        } else {
            this.addMemo("get epIn XXXXXXXXXX");
        }
    }

    /**
     * Returns 1 when a reply validates, when the request is neither a link nor a read, or when
     * there is no connection. It returns 0 for everything else, and the retry loop in run treats 0
     * as "try again".
     */
    public byte writeandread_linkqb(byte[] writebyte, int sendDelay) {
        if (writebyte == null) {
            this.addMemo("发送数据为空");
            return 0;
        }
        if (myDeviceConnection == null) {
            sendHandlerMes(HID_DATA_TYPE_ERR, "读写USB红盾失败！请重试");
            return 1;
        }
        {
            try {
                // The results of the frame writes are not checked; success is judged only from the
                // reply.
                byte[][] val = QsUsbDataUtil.boxHidData(writebyte);
                byte[] outbyte = null;
                int flag = -1;
                this.addMemo("发送数据=" + ConvertUtil.bytes2Hex(val[0]));
                int ret = 0;
                long writeStartTime;
                long writeMiddleTime;
                long readEndTime;
                writeStartTime = System.currentTimeMillis();
                for (int i = 0; i < val.length; i++) {
                    myDeviceConnection.bulkTransfer(epOut, val[i], val[i].length, sendDelay);
                }
                writeMiddleTime = System.currentTimeMillis();
                addMemo("XXXXXXXXX" + ret);
                // For read and check requests, two 50 ms reads take out and discard whatever is
                // waiting before the reply is read.
                if (cmd_type == HID_DATA_TYPE_READ_QIBIAO || cmd_type == HID_DATA_TYPE_CHECK_WRITE || cmd_type == HID_DATA_TYPE_CHECK_READ) {
                    byte[] bytes = new byte[64];
                    myDeviceConnection.bulkTransfer(epIn, bytes, 64, 50);
                    myDeviceConnection.bulkTransfer(epIn, bytes, 64, 50);
                }
                readEndTime = System.currentTimeMillis();
                int validCount = 0;
                int pagecount = 0;//总包数
                //读数据
                for (int count = 0; true; count++) {
                    byte[] inbyte = new byte[64];
                    if (count > 5) {
                        this.addMemo("读取数据count=" + count);
                        break;
                    }
                    int ret1 = myDeviceConnection.bulkTransfer(epIn, inbyte, inbyte.length, sendDelay);
                    if (ret1 > 0) {

                        flag = 31;
                        if (pagecount == 0) {
                            // The page count comes from the first non-empty packet only. If it is
                            // 0, outbyte stays null, arraycopy throws, and the catch below posts
                            // the exception message.
                            pagecount = QsUsbDataUtil.getPageCount(inbyte);
                        }
                        if (outbyte == null && pagecount != 0) {
                            // For example, pagecount 3 gives a 192-byte buffer, and packets land
                            // at offsets 0, 64 and 128.
                            outbyte = new byte[64 * pagecount];
                        }
                        // All 64 bytes are copied even when ret1 reports a shorter transfer.
                        System.arraycopy(inbyte, 0, outbyte, (validCount) * 64, inbyte.length);
                        validCount++;
                        count = 0;
                        this.addMemo("返回数据Ret>0;count=0;flag=31;validCount=" + validCount + ";pagecount=" + pagecount);
                        if (validCount == pagecount) {
                            break;
                        }
                    } else {
                        if (cmd_type == HID_DATA_TYPE_LINK_QIBIAO) {
                            // For a link, a single empty read ends this attempt at once, and run
                            // moves on to the next try.
                            return 0;
                        }
                        flag = 2;
                    }


                }
                readEndTime = System.currentTimeMillis();
                this.addMemo("flag=" + flag + "validCount=" + validCount + "pagecount=" + pagecount);
                // If reads time out after some pages, the partial buffer is still validated, with
                // the unfilled tail left as zeros.
                if (outbyte != null && outbyte.length != 0) {
                    this.addMemo("outbyte=" + (outbyte == null ? "null" : "not null and lenth=" + outbyte.length));
                    this.addMemo("全部返回数据=" + ConvertUtil.bytes2Hex(outbyte));
                    if (cmd_type == HID_DATA_TYPE_LINK_QIBIAO) {
                        // 验证读到的数据
                        String readVerify = QsUsbDataUtil.HidCmdValidate(ConvertUtil.bytes2Hex(outbyte));
                        if (readVerify.equals(QsUsbDataUtil.HID_QB_LINK_SUCCESS)) {
                            sendDebugMes("=========连接验证通过 ，下一步：==========");
                            sendHandlerMes(HID_DATA_TYPE_LINK_QIBIAO, QsUsbDataUtil.unBoxHidData(outbyte));
                            return 1;
                        } else if (readVerify.equals(QsUsbDataUtil.HID_QB_LINK_TIMEOUT_FAIL)) {
                            sendDebugMes("=========连接超时不通过，重复发送：==========");
                        } else {
                            sendDebugMes("=========连接验证不通过，重复发送：==========");
                        }

                        return 0;
                    } else if (cmd_type == HID_DATA_TYPE_READ_QIBIAO) {

                        // 验证读到的数据
                        String readVerify = QsUsbDataUtil.HidCmdValidate(ConvertUtil.bytes2Hex(outbyte));
                        if (readVerify.equals(QsUsbDataUtil.HID_QB_READ_SUCCESS)) {
                            sendDebugMes("=========读表验证通过 ，下一步：==========");
                            sendHandlerMes(HID_DATA_TYPE_READ_QIBIAO, QsUsbDataUtil.unBoxHidData(outbyte));
                            return 1;
                        } else if (readVerify.equals(QsUsbDataUtil.HID_QB_LINK_TIMEOUT_FAIL)) {
                            return 0;
                        } else {
                            sendDebugMes("=========读表验证不通过，重复发送：=========="
                                    + (ConvertUtil.bytes2Hex(outbyte).substring(0, 6)));
                            return 0;
                        }

                    } else {
                        // Requests other than link and read return 1 here without posting any
                        // data.
                        return 1;
                    }
                } else {
                    this.addMemo("全部返回数据= null");
                    sendDebugMes("=========连接验证不通过，重复发送：==========");
                    return 0;
                }
            } catch (Exception ied) {
                sendDebugMes("读写USB红盾失败！请重试");
                // The exception message is posted as an error, and the 0 returned lets the retry
                // loop go on.
                sendHandlerMes(HID_DATA_TYPE_ERR, ied.getMessage());
                return 0;
            }
        }
    }

    /**
     * Sends the request once and posts the unpacked reply under the code of the request type. It
     * returns 1 when data was read, 0 on no data or an exception, and -1 for an ID reply whose
     * length byte is 0. A null connection throws inside the try block and ends in the generic
     * error message.
     */
    public byte writeandread(byte[] writebyte, int sendDelay) {

        if (writebyte == null) {
            this.addMemo("发送数据为空");
            return 0;
        }

        {
            try {
                byte[][] val = QsUsbDataUtil.boxHidData(writebyte);
                byte[] outbyte = null;
                int flag = -1;
                this.addMemo("发送数据=" + ConvertUtil.bytes2Hex(val[0]));
                int ret = 0;

                for (int i = 0; i < val.length; i++) {
                    myDeviceConnection.bulkTransfer(epOut, val[i], val[i].length, sendDelay);

                }

                addMemo("XXXXXXXXX" + ret);
                // These two drain reads are the same as in writeandread_linkqb, but here each
                // discarded buffer is also logged.
                if (cmd_type == HID_DATA_TYPE_READ_QIBIAO || cmd_type == HID_DATA_TYPE_CHECK_WRITE || cmd_type == HID_DATA_TYPE_CHECK_READ) {
                    byte[] bytes = new byte[64];
                    myDeviceConnection.bulkTransfer(epIn, bytes, 64, 50);
                    addMemo("预读1=" + ConvertUtil.bytes2Hex(bytes));
                    myDeviceConnection.bulkTransfer(epIn, bytes, 64, 50);
                    addMemo("预读2=" + ConvertUtil.bytes2Hex(bytes));
                }
                int validCount = 0;
                int pagecount = 0;//总包数
                //读数据
                for (int count = 0; true; count++) {
                    byte[] inbyte = new byte[64];
                    if (count > 5) {
                        this.addMemo("读取数据count=" + count);
                        break;
                    }
                    int ret1 = myDeviceConnection.bulkTransfer(epIn, inbyte, inbyte.length, sendDelay);
                    if (ret1 > 0) {

                        flag = 31;
                        // linkFlag becomes true when any data arrives, false when a link request
                        // gets an empty read, and true again on an exception.
                        linkFlag = true;
                        if (pagecount == 0) {
                            pagecount = QsUsbDataUtil.getPageCount(inbyte);
                        }
                        if (outbyte == null && pagecount != 0) {
                            outbyte = new byte[64 * pagecount];
                        }
                        System.arraycopy(inbyte, 0, outbyte, (validCount) * 64, inbyte.length);
                        validCount++;
                        count = 0;
                        this.addMemo("返回数据Ret>0;count=0;flag=31;validCount=" + validCount + ";pagecount=" + pagecount);
                        if (validCount == pagecount) {
                            break;
                        }
                    } else {
                        flag = 2;
                        if (cmd_type == HID_DATA_TYPE_LINK_QIBIAO) {
                            linkFlag = false;
                            return 0;
                        }
                    }


                }
                this.addMemo("flag=" + flag + "validCount=" + validCount + "pagecount=" + pagecount);
                if (outbyte != null && outbyte.length != 0) {
                    this.addMemo("outbyte=" + (outbyte == null ? "null" : "not null and lenth=" + outbyte.length));
                    this.addMemo("全部返回数据=" + ConvertUtil.bytes2Hex(outbyte));
                    if (cmd_type == HID_DATA_TYPE_ID) {
                        this.addMemo("全部返回数据2=" + QsUsbDataUtil.unBoxHidData(outbyte));
                        // Byte 6 of the reply holds a length, and the ID is that value minus 5
                        // bytes taken from offset 7. For example, 13 gives 8 bytes from indexes 7
                        // to 14. A value from 1 to 4 makes a negative array size, which throws and
                        // ends in the generic error.
                        if (outbyte[6] == 0) {
                            sendHandlerMes(HID_DATA_TYPE_ERR, "获取USB-ID错误！");
                            return -1;
                        }
                        byte[] id = new byte[outbyte[6] - 5];
                        for (int i = 0; i < outbyte[6] - 5; i++) {
                            id[i] = outbyte[7 + i];
                        }
                        // This is a reference comparison. It holds when run sends the array that
                        // setCmd chose for HID_DATA_TYPE_ID.
                        if (writebyte == cmd_read_id) {
                            this.addMemo("返回ID=" + ConvertUtil.bytes2Hex(id));
                            sendHandlerMes(HID_DATA_TYPE_ID, ConvertUtil.bytes2Hex(id));
                        }
                    } else if (cmd_type == HID_DATA_TYPE_IP) {
                        sendHandlerMes(HID_DATA_TYPE_IP, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else if (cmd_type == HID_DATA_TYPE_IDIP) {
                        sendHandlerMes(HID_DATA_TYPE_IDIP, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else if (cmd_type == HID_DATA_TYPE_METERID) {
                        sendHandlerMes(HID_DATA_TYPE_METERID, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else if (cmd_type == HID_DATA_TYPE_INI) {
                        sendHandlerMes(HID_DATA_TYPE_INI, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else if (cmd_type == HID_DATA_TYPE_INI1) {
                        sendHandlerMes(HID_DATA_TYPE_INI1, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else if (cmd_type == HID_DATA_TYPE_CHECK_READ) {
                        sendHandlerMes(HID_DATA_TYPE_CHECK_READ, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else if (cmd_type == HID_DATA_TYPE_CHECK_WRITE) {
                        sendHandlerMes(HID_DATA_TYPE_CHECK_WRITE, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else if (cmd_type == HID_DATA_TYPE_LINK_QIBIAO) {
                        sendHandlerMes(HID_DATA_TYPE_LINK_QIBIAO, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else if (cmd_type == HID_DATA_TYPE_READ_QIBIAO) {
                        sendHandlerMes(HID_DATA_TYPE_READ_QIBIAO, QsUsbDataUtil.unBoxHidData(outbyte));
                    } else {
                        sendHandlerMes(HID_DATA_TYPE_UNKNOWN, QsUsbDataUtil.unBoxHidData(outbyte));
                    }
                } else {
                    // Nothing was read, or the page count was never known, so the error is posted
                    // and 0 is returned.
                    sendHandlerMes(HID_DATA_TYPE_ERR, "没有读取到数据，请重试");
                    return 0;
                }
                // Reached for every branch above, including an ID reply that was not posted.
                return 1;
            } catch (Exception ied) {

                sendHandlerMes(HID_DATA_TYPE_ERR, "读写USB红盾失败！请重试");
                linkFlag = true;
                return 0;
            }
        }

    }


    private void showToastInThread(final String str) {
        Looper.prepare();
        Looper.loop();
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Reads the flag under the same monitor that close uses.
     */
    private boolean wasCloseRequested() {

        synchronized (closeRequested) {
            return closeRequested;
        }
    }

    /**
     * Releases the interface and closes myDeviceConnection, so it needs a live connection. It also
     * clears the handler, so setHandler must be called again before any further message is sent.
     */
    private void destroy() {
        myDeviceConnection.releaseInterface(myInterface);
        myDeviceConnection.close();
        this.myUsbDevice = null;
        this.myUsbManager = null;
        this.mHandler = null;
        this.toggleLEDCount = 0;
        this.lastButtonState = false;
        this.buttonStatusInitialized = false;
        this.closeRequested = false;
        this.myDeviceConnection = null;
        this.myInterface = null;
    }

    /**
     * Log lines go out with what 1 and the key "TEXT"; mHandler must be non-null at every call.
     */
    private void addMemo(String str) {
        Message txtMessage = new Message();
        Bundle noteMessageData = new Bundle();
        noteMessageData.putString("TEXT", str);
        txtMessage.setData(noteMessageData);
        txtMessage.what = 1;
        mHandler.sendMessage(txtMessage);
    }

    /**
     * Results and errors use the key "HIDDATA" and carry the request type or error code in what,
     * which sets them apart from log lines.
     */
    private void sendHandlerMes(int type, String str) {
        Message txtMessage = new Message();
        Bundle noteMessageData = new Bundle();
        noteMessageData.putString("HIDDATA", str);
        txtMessage.what = type;
        txtMessage.setData(noteMessageData);
        mHandler.sendMessage(txtMessage);
    }

    /**
     * Debug text uses the same "TEXT" key as log lines but is sent under 997 or 998, so the
     * Handler can show it differently.
     */
    private void sendDebugMes(String str) {
        Message txtMessage = new Message();
        Bundle noteMessageData = new Bundle();
        noteMessageData.putString("TEXT", str);
        if (showType) {
            txtMessage.what = HID_DATA_TYPE_INFO;
        } else {
            txtMessage.what = HID_DATA_TYPE_POPINFO;
        }
        txtMessage.setData(noteMessageData);
        mHandler.sendMessage(txtMessage);
    }

}
