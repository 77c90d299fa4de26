/*
 * Finds a USB device by vendor and product ID, gets permission, opens it, claims its first
 * interface and picks two endpoints, then hands each write to a background job. init must run
 * first: it stores the context and listeners, registers the attach, detach and permission
 * receiver, and builds the handler that carries results back. preparetUsb then runs the enumerate,
 * interface, open and endpoint steps in that order, and any failed step ends the chain. Only full
 * success sets isPrepare. writeData submits a QsUsbRunnable, which reads the connection and
 * endpoints through the getters. Status events go to the status listener and replies go to the
 * data listener.
 */
package com.qs.userapp.utils.device.qsusb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.qs.userapp.utils.device.DCFExecutors;
import com.xuexiang.xutil.app.AppUtils;

import java.util.HashMap;

public class QsUsb {
    /**
     * The single shared instance, created lazily by getInstance. Every caller shares its
     * connection, endpoints and listeners.
     */
    private static   QsUsb qsUsb ;
    /**
     * Built from the app package name. The same string is the action of the permission
     * PendingIntent and one of the receiver's filter actions, so permission answers come back to
     * mUsbReceiver.
     */
    public  static String ACTION_USB_PERMISSION = AppUtils.getPackageName()+".USB_PERMISSION";
    /**
     * 设置产品和供应商ID
     */
    int mVendorId = 1240;
    /**
     * Compared with mVendorId against each attached device in enumerateDevice. A device matching
     * both values ends the search.
     */
    int mProductId = 65;
    /**
     * UsbManager
     */
    private Context mContext;
    private UsbManager myUsbManager = null;
    /**
     * USB 权限意图
     */
    private PendingIntent mPermissionIntent;
    /**
     * 读写的端点
     */
    private UsbEndpoint epOut;
    private UsbEndpoint epIn;
    /**
     * USB 设备
     */
    private UsbDevice myUsbDevice = null;
    /**
     * USB 接口
     */
    private UsbInterface myInterface;
    /**
     * USB 连接
     */
    private UsbDeviceConnection myDeviceConnection;



    /**
     * 是否准备好连接usb
     */
    private boolean isPrepare ;
    /**
     * Created in init. It posts worker results to the thread that ran init and forwards them to
     * the data listener.
     */
    QsUsbHandler qsUsbHandler;
    QsUsbDataListener qsUsbDataListener;
    QsUsbStatusListener qsUsbStatusListener;
    private QsUsb() {
    }


    /**
     * Creates the instance on the first call and returns the same object after that, so a later
     * init replaces the earlier context and listeners.
     */
    public static QsUsb getInstance(){
        if(qsUsb==null){
            qsUsb = new QsUsb();
        }
        return qsUsb;
    }


    public void init(Context mContext, QsUsbDataListener qsUsbDataListener, QsUsbStatusListener qsUsbStatusListener){
        this.mContext = mContext ;
        // Unregistering first keeps a repeated init from registering mUsbReceiver twice. On the
        // very first call nothing is registered yet, and unRegisterUSBBroadcast swallows the
        // resulting exception.
        unRegisterUSBBroadcast();
        registerUSBBroadcast();
        this.qsUsbDataListener = qsUsbDataListener;
        this.qsUsbStatusListener = qsUsbStatusListener;
        // The system broadcasts this intent when the user answers a requestPermission dialog. Its
        // action matches the receiver filter.
        mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        // Must be built on a thread that has a Looper, because a no-argument Handler binds to the
        // calling thread's looper.
        qsUsbHandler = new QsUsbHandler(qsUsbDataListener);
    }

    /**
     * Resets the shared link retry counter so a new session starts counting from zero, then runs
     * the four setup steps. A failed step returns early and leaves isPrepare false.
     */
    public void preparetUsb(){
        isPrepare =false;
        QsUsbHandler.LINKE_CURTIME=0;
        if (!enumerateDevice()) return;
        if (!findInterface()) return;
        // requestPermission from enumerateDevice is asynchronous and may still be pending here. In
        // that case this step reports a permission failure and returns false, and preparetUsb has
        // to run again after the permission broadcast.
        if (!openDevice()) return;
        if (!assignEndpoint()) {
            isPrepare = false;
        }else {
            isPrepare = true;
        }

    }


    /**
     * 关闭USB
     */
    public void close(){
        // Stops attach, detach and permission events until init registers the receiver again. The
        // field keeps the closed connection, and openDevice closes whatever is stored before
        // opening a new one.
        unRegisterUSBBroadcast();
        isPrepare = false;
        if (myDeviceConnection != null) {
            myDeviceConnection.close();
        }
    }


    public UsbDeviceConnection getMyDeviceConnection() {
        return myDeviceConnection;
    }

    public UsbEndpoint getEpOut() {
        return epOut;
    }

    public UsbEndpoint getEpIn() {
        return epIn;
    }

    public QsUsbDataListener getQsUsbDataListener() {
        return qsUsbDataListener;
    }

    /**
     * 打开USB 枚举USB
     */
    private  boolean enumerateDevice() {
        //后去系统服务
        myUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        //如果为null,就提示说手机不支持 OTG 功能
        if(myUsbManager == null) {
            qsUsbStatusListener.onConnectStatusChanged(QsUsbEnum.CONNECT_FAILED,"不支持 OTG !!!");
            return  false;
        }
        //获得USB设备列表
        HashMap<String, UsbDevice> deviceList = myUsbManager.getDeviceList();
        //如果deviceList为空，提示连接
        if (!deviceList.isEmpty()) {
            //遍历匹配目标 USB 设备
            for (UsbDevice device : deviceList.values()) {
                //如果产品ID和供应商ID为预先读取的，则是目标设备
                if ((device.getVendorId() == mVendorId) && (device.getProductId() == mProductId)) {
                    //获取权限
                    myUsbDevice = device;
                    // The loop stops at the first device whose vendor and product IDs both match.
                    // Before that, each non-matching device it passes is selected and asked for
                    // permission, so with no match the last device iterated stays in myUsbDevice.
                    myUsbManager.requestPermission(device, mPermissionIntent);
                    //找到目标设备后不再遍历，后面的设备不会把它替换掉
                    break;
                }else {//如果没有匹配到指定设备，则随机连接一个设备 （这里可以扩展多个设备）
                    //设备为随机设备
                    myUsbDevice = device;
                    //获取权限
                    myUsbManager.requestPermission(device, mPermissionIntent);
                }
            }
        }else{
            //设备列表为空
            qsUsbStatusListener.onConnectStatusChanged(QsUsbEnum.CONNECT_FAILED,"没有发现红盾，请先插入红盾");
            return  false;
        }
        return true;
    }


    /**
     * 查找选择接口
     * @return
     */
    private  boolean findInterface() {
        // Returns false when enumerateDevice chose no device. With zero interfaces nothing is
        // assigned, so the result depends on any myInterface left from an earlier call.
        if(myUsbDevice != null) {
            //俩个条件可能原因
            // 1. 该 USB 设备正确拔出 2.该 USB 接口无法预测，没有读取到。
            if(myUsbDevice.getInterfaceCount() >0) {
                //获取第一个有效的 USB 接口
                UsbInterface usbInterface = myUsbDevice.getInterface(0);

                //TODO 应该有更多的逻辑判断
                boolean isCpr = (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_MASS_STORAGE
                        && usbInterface.getInterfaceSubclass() == 6
                        && usbInterface.getInterfaceProtocol() == 80);
                if(isCpr) {
                    myInterface = usbInterface;
                }else {
                    //否则，仍使用该接口
                    myInterface = usbInterface;
                }
            }
            return myInterface != null;
        }else {
            return  false;
        }
    }

    /**
     * 打开USB
     * @return
     */
    private   boolean openDevice() {
        // Needs the interface from findInterface and a permission already granted. Without
        // permission it reports ACTION_USB_PERMISSION_FAILED and returns false.
        if(myInterface != null) {
            //判断是否有权限
            boolean hasPermission = myUsbManager.hasPermission(myUsbDevice);
            if(hasPermission) {
                //先关闭上次打开的连接（连同其占用的接口）
                if (myDeviceConnection != null) {
                    myDeviceConnection.close();
                }
                UsbDeviceConnection conn = myUsbManager.openDevice(myUsbDevice);
                // Stored before the null check, so a failed open leaves the field null.
                // claimInterface with force set to true detaches any kernel driver bound to the
                // interface before claiming it.
                myDeviceConnection = conn;
                //如果UsbDeviceConnection为空
                if(conn == null) {
                    return false;
                }
                //这里是打开设备
                if (conn.claimInterface(myInterface, true)) {
                    return true;
                }else {
                    return false;
                }

            }else {
                qsUsbStatusListener.onConnectStatusChanged(QsUsbEnum.ACTION_USB_PERMISSION_FAILED,"没有通过授权使用");
            }
        }
        return false;
    }

    /**
     * 分配端点，IN=接收服务器数据通道|OUT=发送数据到服务器通道
     * 分配端点
     *
     * @return
     */
    private  boolean assignEndpoint() {
        // Requires at least two endpoints. They are taken by index: endpoint 1 becomes the output
        // and endpoint 0 the input.
        if (null == myInterface || myInterface.getEndpointCount() < 2) return false;

        if (null != myInterface.getEndpoint(1)) {
            epOut = myInterface.getEndpoint(1);
        }

        if (null != myInterface.getEndpoint(0)) {
            epIn = myInterface.getEndpoint(0);
        }
        // The only place CONNECT_SUCCESS is reported, so the status listener hears of success
        // during the preparetUsb call.
        qsUsbStatusListener.onConnectStatusChanged(QsUsbEnum.CONNECT_SUCCESS,"连接红盾成功");
        return  true;
    }

    /**
     * Sends only after a successful preparetUsb; otherwise nothing is sent and no callback fires.
     * The runnable splits the bytes into 64-byte packets and reports the reply, tagged with
     * dataType, through the handler.
     */
    public void writeData( byte[] bytes,  int dataType){
        if(isPrepare){
            DCFExecutors.get().getmExecutorService().execute(new QsUsbRunnable(this,bytes,qsUsbHandler,dataType));
        }

        //TODO  可能时设备未就绪
    }

    public void testRun(){
        DCFExecutors.get().getmExecutorService().execute(new TestRun(qsUsbHandler));
    }

    /**
     * 注册广播
     */
    private void registerUSBBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(ACTION_USB_PERMISSION);//这个逻辑有待协商
        filter.setPriority(100);
        mContext.registerReceiver(mUsbReceiver, filter);
    }


    private void unRegisterUSBBroadcast() {
    //注销广播
        try {
           // unregisterReceiver throws IllegalArgumentException when the receiver is not
           // registered, as on the first init or after close, and that exception is ignored here.
           mContext.unregisterReceiver(mUsbReceiver);
        }catch (Exception e){

        }
    }



    /**
     * 广播监听事件
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored until init has supplied the data listener, even though the
            // status listener is the one called below.
            if(qsUsbDataListener == null ) return;
            if (intent.getAction().equals(ACTION_USB_PERMISSION)) {
                qsUsbStatusListener.onConnectStatusChanged(QsUsbEnum.ACTION_USB_PERMISSION_SUCCESS,"授权成功");
            }else {
                // Given the filter, only attach and detach reach this point. They are forwarded as
                // status events and do not open or close the connection themselves.
                switch (intent.getAction()) {
                    case UsbManager.ACTION_USB_DEVICE_DETACHED://当 USB 设备已断开连接时（用户已拔出设备）
                        qsUsbStatusListener.onConnectStatusChanged(QsUsbEnum.DEVICE_DETACHED,"拔出");
                        break;
                    case UsbManager.ACTION_USB_DEVICE_ATTACHED://当连接 USB 设备时广播
                        qsUsbStatusListener.onConnectStatusChanged(QsUsbEnum.DEVICE_ATTACHED,"插入");
                        break;
                }
            }
        }
    };
}
