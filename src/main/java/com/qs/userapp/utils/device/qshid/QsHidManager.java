/*
 * Connects to one USB device chosen by vendor and product id and sends hex-string commands to it
 * for QB, SCQ and IC operations, showing a progress popup while each runs. deviceConnect runs five
 * steps in order: find the device, check permission, take interface 0, open and claim it, then
 * pick endpoints. Each step stores state in static fields that the next step reads, and
 * hasDeviceReady becomes true only when all five pass. Commands run on a shared executor through
 * QsHidRunnable, which is handed a QsHidHandler built around qsHidManagerLinstener. That
 * listener's onDataReceived retries the QB link step, closes popups and forwards results to the
 * caller's QsHidListener. A broadcast receiver turns USB permission and plug events into status
 * calls on the same listener.
 */
package com.qs.userapp.utils.device.qshid;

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

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qs.userapp.utils.ConvertUtil;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.device.DCFExecutors;
import com.qs.userapp.utils.device.DeviceType;
import com.qs.userapp.widget.pop.XPopHWLinking;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class QsHidManager {

    public static final int REWRITE_MAXTIME = 3;      // 重发指令最大次数

    public static final int LINKE_MAXTIME = 10;      // 连接最大次数

    /**
     * Reset to 1 by getLinkSign(true) and raised by each retry; the QBLINK reply handler compares
     * it with LINKE_MAXTIME to stop retrying.
     */
    public static int LINKE_CURTIME = 1;          // 连接当前次数

    private static int mProductId = 0x0041;         // product_id = 65
    private static int mVendorId = 0x04d8;          // Vendor_id = 1240

    /**
     * Reset to 1 when a QB command starts and raised each time the pending command is sent after a
     * successful link.
     */
    public static int REWRITE_CURTIME = 1;          // 重写数据当前次数
    /**
     * The permission PendingIntent and the receiver's filter both use this action, so the system's
     * permission result reaches mUsbReceiver.
     */
    public static String ACTION_USB_PERMISSION = AppUtils.getPackageName() + ".USB_PERMISSION";

    private Context mContext;
    private static QsHidHandler qsHidHandler;
    /**
     * The device, interface, connection and endpoints are static and shared by every caller of the
     * singleton. Each connect step overwrites its own field, and later steps read what earlier
     * ones stored.
     */
    private static UsbDevice myUsbDevice;
    private static UsbInterface myInterface;
    private static UsbManager myUsbManager;
    private static PendingIntent mPermissionIntent;

    /**
     * One flag per connect step, set by that step and checked by deviceConnect right after it to
     * decide whether to go on.
     */
    private boolean hasDevice_s1;
    private boolean hasAuthorization_s2;
    private boolean hasInterface_s3;
    private boolean hasOpenDevice_s4;
    private boolean hasAssignEndpoint_s5;

    private boolean hasDeviceReady;                      // 连接设备是否成功
    private static UsbDeviceConnection myDeviceConnection;
    private static UsbEndpoint epIn;                     // 进入端点，供数据传送使用
    private static UsbEndpoint epOut;                    //供数据传送使用

    private static QsHidManager qsHidManager;
    private static QsHidListener qsHidListener;

    /**
     * Holds the pending QB command while the link command runs, and getWriteReturn(false) sends it
     * once the link reply succeeds. These fields are static, so a second QB request made before
     * then replaces the first.
     */
    public static QsHidEnum LINKQBTODO_DATATYPE;                   // 和设备连接成功后，下一步操作类型
    public static String LINKQBTODO_DATASTR;                       // 和设备连接成功后，下一步操作数据

    // 设备连接提示
    List<BasePopupView> popList;
    /**
     * popDevice and xPopHWLinking point at the newest popup only, while popList keeps every popup
     * opened until dismissPopDevice clears it.
     */
    BasePopupView popDevice;
    XPopHWLinking xPopHWLinking;

    /**
     * Keeps one shared instance but rewires it on every call. The new listener replaces the old
     * one, and the receiver is unregistered from the previous context before mContext changes,
     * then registered on the new one. A fresh permission intent and handler are built, and
     * hasDeviceReady is reset, so the next command runs deviceConnect instead of sending.
     */
    public static QsHidManager getInstance(Context context, QsHidListener listener) {
        if (qsHidManager == null) {
            qsHidManager = new QsHidManager();
        }
        qsHidListener = listener;
        qsHidManager.unRegisterUSBBroadcast();
        qsHidManager.mContext = context;
        qsHidManager.registerUSBBroadcast(context);
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        qsHidHandler = new QsHidHandler(qsHidManagerLinstener);
        qsHidManager.hasDeviceReady = false;
        return qsHidManager;
    }

    // 设备连接
    public void deviceConnect() {
        // Starts in the not-ready state, so a failure at any step leaves commands reconnecting.
        // The steps must keep this order: s3 and s4 use myUsbDevice from s1, and s5 uses
        // myInterface from s3. The first failing step shows its message as a toast, and the
        // remaining steps are skipped.
        hasDeviceReady = false;
        String errorMsg = enumerateDevice_s1();
        qsHidListener.onDataReceived(QsHidEnum.DEBUG_TEXT, true, "enumerateDevice_s1 = " + errorMsg);
        if (!hasDevice_s1) {
            XToastUtils.error(errorMsg);
            return;
        }
        // When permission is missing, this only sends the request and the connect stops here. The
        // grant arrives later through mUsbReceiver, whose success status calls deviceConnect
        // again.
        deviceAuthorization_s2();
        qsHidListener.onDataReceived(QsHidEnum.DEBUG_TEXT, true, "deviceAuthorization_s2 = " + hasAuthorization_s2);
        if (!hasAuthorization_s2) {
            XToastUtils.error("请授权使用设备!");
            return;
        }
        errorMsg = findInterface_s3();
        qsHidListener.onDataReceived(QsHidEnum.DEBUG_TEXT, true, "findInterface_s3 = " + errorMsg);
        if (!hasInterface_s3) {
            XToastUtils.error(errorMsg);
            return;
        }
        errorMsg = openDevice_s4();
        if (!hasOpenDevice_s4) {
            XToastUtils.error(errorMsg);
            return;
        }
        errorMsg = assignEndpoint_s5();
        if (!hasAssignEndpoint_s5) {
            XToastUtils.error(errorMsg);
            return;
        }
        hasDeviceReady = true;
    }

    /**
     * Listens for attach, detach and the package's permission action, and unregisters first so the
     * receiver isn't registered twice on the same context.
     */
    private void registerUSBBroadcast(Context context) {
        if (mContext != null) {
            unRegisterUSBBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        filter.setPriority(100);
        mContext.registerReceiver(mUsbReceiver, filter);
    }

    private void unRegisterUSBBroadcast() {
        // unregisterReceiver throws when the receiver isn't registered on that context, as on the
        // very first call, and the catch swallows that.
        try {
            if (mContext != null) {
                mContext.unregisterReceiver(mUsbReceiver);
            }
        } catch (Exception e) {
            // 捕获未注销异常
        }
    }

    // 枚举设备
    private String enumerateDevice_s1() {
        String errMsg = "";
        hasDevice_s1 = false;
        // A null manager means there is no USB host service, which is reported as missing OTG
        // support.
        myUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        if (myUsbManager == null) {
            return "手机不支持OTG，无法使用";
        }
        HashMap<String, UsbDevice> map = myUsbManager.getDeviceList();
        if (map.isEmpty()) {
            return "没有发现红盾，请先插入红盾";
        }
        Iterator<UsbDevice> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            UsbDevice usbDevice = iterator.next();
            if (usbDevice.getVendorId() == mVendorId && usbDevice.getProductId() == mProductId) {
                myUsbDevice = usbDevice;
                // The reader found, no device listed after it takes its place.
                break;
            } else {
                myUsbDevice = usbDevice;
            }
        }
        if (myUsbDevice == null) {
            return "没有发现红盾，请先插入红盾";
        }
        hasDevice_s1 = true;
        return errMsg;
    }

    // 找到设备后，请求权限
    private void deviceAuthorization_s2() {
        if (myUsbManager.hasPermission(myUsbDevice)) {
            hasAuthorization_s2 = true;
        } else {
            hasAuthorization_s2 = false;
            myUsbManager.requestPermission(myUsbDevice, mPermissionIntent);
        }
    }

    // 查找设备接口
    private String findInterface_s3() {
        String errMsg = "";
        // Only interface 0 is ever used.
        if (myUsbDevice.getInterfaceCount() > 0) {
            UsbInterface intf = myUsbDevice.getInterface(0);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_MASS_STORAGE && intf.getInterfaceSubclass() == 6 && intf.getInterfaceProtocol() == 80) {
                myInterface = intf;
            } else {
                myInterface = intf;
            }
        }
        if (myInterface != null) {
            hasInterface_s3 = true;
            return errMsg;
        } else {
            hasInterface_s3 = false;
            return "未找到设备接口";
        }
    }

    // 打开设备连接
    private String openDevice_s4() {
        String errMsg = "";
        // The connection of an earlier connect is closed first, with the interface it claimed.
        if (myDeviceConnection != null) {
            myDeviceConnection.close();
        }
        // openDevice returns null when the device can't be opened, and that case is reported as an
        // open failure.
        myDeviceConnection = myUsbManager.openDevice(myUsbDevice);
        if (myDeviceConnection == null) {
            hasOpenDevice_s4 = false;
            return "打开设备失败";
        } else {
            // Claiming with force true detaches any kernel driver bound to the interface, so this
            // app can make transfers on it.
            if (myDeviceConnection.claimInterface(myInterface, true)) {
                hasOpenDevice_s4 = true;
                return errMsg;
            } else {
                hasOpenDevice_s4 = false;
                return "打开设备失败!";
            }
        }
    }

    // 用于读取与返回的端点
    private String assignEndpoint_s5() {
        String errMsg = "";
        // The endpoints are taken by fixed position: endpoint 1 becomes epOut and endpoint 0
        // becomes epIn. An interface with fewer than two endpoints fails here with the
        // read-channel message.
        if (myInterface.getEndpointCount() > 1 && myInterface.getEndpoint(1) != null) {
            epOut = myInterface.getEndpoint(1);
            if (myInterface.getEndpoint(0) != null) {
                epIn = myInterface.getEndpoint(0);
                hasAssignEndpoint_s5 = true;
            } else {
                hasAssignEndpoint_s5 = false;
                return "打开写通道失败";
            }
        } else {
            hasAssignEndpoint_s5 = false;
            return "打开读通道失败";
        }
        return errMsg;
    }

    // 设备是否准备就绪，即可以发送指令
    public boolean isHasDeviceReady() {
        return hasDeviceReady;
    }

    public void setHasDeviceReady(boolean hasDeviceReady) {
        this.hasDeviceReady = hasDeviceReady;
    }

    /************************ 发送数据 **********************/

    /**
     * 发送数据
     *
     * @param data          数据
     * @param qsHidEnum     类型
     */
    private void writeData(String data, QsHidEnum qsHidEnum) {
        // When ready, the transfer runs on the shared executor, off the caller's thread. When not
        // ready, the command is not kept: deviceConnect runs, and the caller has to issue the
        // command again.
        if (hasDeviceReady) {
            DCFExecutors.get().getmExecutorService().execute(new QsHidRunnable(myDeviceConnection, epIn, epOut, data, qsHidHandler, qsHidEnum));
        } else {
            deviceConnect();
        }
    }

    // 发送数据，获取设备ID
    public void getHidId() {
        writeData(ConvertUtil.bytes2Hex(QsHidDataUtil.cmd_read_id), QsHidEnum.DATA_REQUEST_ID);
    }

    // 发送气表连接指令，获取连接标识
    private void getLinkSign(boolean firstIn) {
        // For example, a first call sets the count to 1, and each failed QBLINK reply below the
        // limit calls this with false. With LINKE_MAXTIME at 10, the link command goes out at most
        // 10 times, and the tenth failed reply ends the attempt.
        if (firstIn) {
            LINKE_CURTIME = 1;
        } else {
            LINKE_CURTIME ++;
        }
        writeData(ConvertUtil.bytes2Hex(QsHidDataUtil.cmd_link_qibiao), QsHidEnum.DATA_REQUEST_QBLINK);
    }

    // 发送读气表基础数据
    public void getQbBaseInfo() {
        // QB reads go through the link step first: the read command is stored as the pending
        // command, and getWriteReturn(true) sends the link command. The stored command goes out
        // only after a successful link reply.
        if (hasDeviceReady) {
            showPopDevice(DeviceType.QB);
            LINKQBTODO_DATATYPE = QsHidEnum.DATA_REQUEST_QB_WRITE;
            LINKQBTODO_DATASTR = ConvertUtil.bytes2Hex(QsHidDataUtil.cmd_read_qibiao);
            getWriteReturn(true);
        } else {
            // When not ready, this reconnects and closes any popups still open; the read itself is
            // not sent on this call.
            qsHidManager.deviceConnect();  // 再次连接设备
            dismissPopDevice();
        }
    }

    // 写气表的一般数据
    public void getWriteNormalData_QB(String data) {
        // Takes the same two-stage path as getQbBaseInfo, with the caller's hex data as the
        // pending command.
        if (hasDeviceReady) {
            showPopDevice(DeviceType.QB);
            LINKQBTODO_DATATYPE = QsHidEnum.DATA_REQUEST_QB_WRITE;
            LINKQBTODO_DATASTR = data;
            getWriteReturn(true);
        } else {
            qsHidManager.deviceConnect();  // 再次连接设备
            dismissPopDevice();
        }
    }

    // 获取水控器基础数据
    public void getSCQBaseInfo() {
        // SCQ commands skip the link step and are sent at once, and the popup closes when the
        // DATA_RESPONSE_SCQ_WRITE reply is handled.
        if (hasDeviceReady) {
            showPopDevice(DeviceType.SCQ);
            qsHidManager.writeData(ConvertUtil.bytes2Hex(QsHidDataUtil.cmd_read_scq), QsHidEnum.DATA_REQUEST_SCQ_WRITE);
        } else {
            qsHidManager.deviceConnect();  // 再次连接设备
            dismissPopDevice();
        }
    }

    // 写水控器的一般数据
    public void getWriteNormalData_SCQ(String data) {
        if (hasDeviceReady) {
            showPopDevice(DeviceType.SCQ);
            qsHidManager.writeData(data, QsHidEnum.DATA_REQUEST_SCQ_WRITE);
        } else {
            qsHidManager.deviceConnect();  // 再次连接设备
            dismissPopDevice();
        }
    }

    // 获取IC卡相关指令
    public void getICCMD(String data) {
        if (hasDeviceReady) {
            showPopDevice(DeviceType.IC);
            // 重新读取ic指令
            if (StringUtils.isEmpty(data)) {
                data = ConvertUtil.bytes2Hex(QsHidDataUtil.cmd_read_ic);
            }
            qsHidManager.writeData(data, QsHidEnum.DATA_REQUEST_IC_GETCMD);
        } else {
            qsHidManager.deviceConnect();  // 再次连接设备
            dismissPopDevice();
        }
    }

    // 读取用户信息
    public void getICReadUserInfo(String data) {
        if (hasDeviceReady) {
            showPopDevice(DeviceType.IC);
            qsHidManager.writeData(data, QsHidEnum.DATA_REQUEST_IC_READINFO);
        } else {
            qsHidManager.deviceConnect();  // 再次连接设备
            dismissPopDevice();
        }
    }

    // 写入IC卡扇区的一般数据
    public void getICWriteNormalData(String data) {
        if (hasDeviceReady) {
            showPopDevice(DeviceType.IC);
            qsHidManager.writeData(data, QsHidEnum.DATA_REQUEST_IC_WRITE);
        } else {
            qsHidManager.deviceConnect();  // 再次连接设备
            dismissPopDevice();
        }
    }

    // 首次先获取气表连接标识，连接成功后发送待执行的数据
    private void getWriteReturn(boolean firstIn) {
        // With firstIn true, a QB command starts: the rewrite count is reset and the link command
        // is sent. With false, called from the QBLINK success reply, the stored LINKQBTODO command
        // is sent.
        if (firstIn) {
            REWRITE_CURTIME = 1;
            getLinkSign(true);
        } else {
            REWRITE_CURTIME ++;
            qsHidManager.writeData(LINKQBTODO_DATASTR, LINKQBTODO_DATATYPE);
        }
    }

    /************************* 弹窗提示连接进度  *************************/
    private void showPopDevice(DeviceType deviceType) {
        // Each call adds a new popup instead of reusing one, so popList can hold several. Back
        // press and outside taps can't close them, leaving that to dismissPopDevice.
        if (popList == null) {
            popList = new ArrayList<>();
        }
        xPopHWLinking = new XPopHWLinking(mContext, deviceType);
        popDevice = new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(xPopHWLinking);
        popDevice.show();
        popList.add(popDevice);
    }

    // 关闭弹窗
    public void dismissPopDevice() {
        if (popList == null) {
            return;
        }
        // Only popups still showing are dismissed, and the list is cleared either way so closed
        // popups aren't kept.
        for (BasePopupView popupView : popList) {
            if (popupView != null && popupView.isShow()) {
                popupView.dismiss();
            }
        }
        popList.clear();
    }

    // 设备连接提示文字
    private void popDeviceMemo(String memo) {
        // Updates only the newest popup's text, and does nothing before any popup has been shown.
        if (xPopHWLinking != null) {
            xPopHWLinking.setPopMemo(memo);
        }
    }


    /*****************************************************************************************
     *
     **************************** 回调 *****************************
     *
     *****************************************************************************************/

    private static QsHidManagerLinstener qsHidManagerLinstener = new QsHidManagerLinstener() {
        @Override
        public void onStatusChanged(final QsHidEnum status, final String errorMsg) {
            // This static callback reaches the singleton through qsHidManager, so getInstance must
            // have run before the first event.
            switch (status) {
                case DEVICE_ACTION_USB_PERMISSION_SUCCESS:
                    // The grant completes the step deviceConnect stopped at, so the whole sequence
                    // runs again from device enumeration.
                    qsHidManager.deviceConnect();  // 再次连接设备
                    qsHidListener.onDataReceived(QsHidEnum.DEBUG_TEXT, true, "授权后重新连接");
                    break;
                case DEVICE_ACTION_USB_PERMISSION_FAILED:
                    XToastUtils.warning("您未授权使用设备，系统无法操作。");
                    break;
                case DEVICE_ATTACHED:
                    break;
                case DEVICE_DETACHED:
                    // An unplug leaves the open connection dead, so the next command connects
                    // again from step 1.
                    qsHidManager.hasDeviceReady = false;
                default:
                    break;
            }
        }

        @Override
        public void onDataReceived(QsHidEnum type, boolean status, String msg) {    // 接收各种数据
            // Without a caller listener nothing can be forwarded, so the reply is dropped.
            if (qsHidListener == null) {
                return;
            }
            if (type == null) {
               XToastUtils.error("获取类型错误");
               return;
            }
            switch (type) {
                // 特殊处理
                case DATA_RESPONSE_QBLINK:   // 获取气表连接标识的返回
                    // A failed link reply retries while LINKE_CURTIME is below LINKE_MAXTIME and
                    // shows the attempt number in the popup; a successful reply sends the pending
                    // QB command.
                    if (!status) {
                        if (LINKE_CURTIME >= LINKE_MAXTIME) {   // 达到最大连接次数后，判断连接气表标识失败
                            XToastUtils.error("连接气表失败，请重试");
                            qsHidManager.dismissPopDevice();
                        } else {   // 提示提示框，重新发送连接标识获取指令
                            qsHidManager.popDeviceMemo("正在尝试连接设备..." + LINKE_CURTIME + "...");
                            qsHidManager.getLinkSign(false);
                        }
                    } else {   // 成功后，执行用户想执行的操作
                        qsHidManager.getWriteReturn(false);
                    }
                    break;
                case DATA_RESPONSE_QB_WRITE:   // 写气表数据
                    if (!status) {
                        XToastUtils.error("未成功，请重试");
                        qsHidManager.dismissPopDevice();
                    } else {
                        // Here the result is forwarded before the popup closes, whereas the SCQ
                        // and IC cases below close the popup first and then toast or forward.
                        qsHidListener.onDataReceived(QsHidEnum.DATA_RESPONSE_QB_WRITE, true, msg);
                        qsHidManager.dismissPopDevice();
                    }
                    break;
                case DATA_RESPONSE_SCQ_WRITE:   // 写水控器数据
                    qsHidManager.dismissPopDevice();
                    if (!status) {
                        XToastUtils.error("未成功，请重试" + msg);
                    } else {
                        qsHidListener.onDataReceived(QsHidEnum.DATA_RESPONSE_SCQ_WRITE, true, msg);
                    }
                    break;
                case DATA_RESPONSE_IC_GETCMD:   // 获取IC卡的相关指令
                    qsHidManager.dismissPopDevice();
                    if (!status) {
                        XToastUtils.error("未成功，请重试" + msg);
                    } else {
                        qsHidListener.onDataReceived(QsHidEnum.DATA_RESPONSE_IC_GETCMD, true, msg);
                    }
                    break;
                case DATA_RESPONSE_IC_READINFO:   // 读取IC卡的用户信息
                    qsHidManager.dismissPopDevice();
                    if (!status) {
                        XToastUtils.error("未成功，请重试" + msg);
                    } else {
                        qsHidListener.onDataReceived(QsHidEnum.DATA_RESPONSE_IC_READINFO, true, msg);
                    }
                    break;
                case DATA_RESPONSE_IC_WRITE:   // 写IC卡扇区
                    qsHidManager.dismissPopDevice();
                    if (!status) {
                        XToastUtils.error("未成功，请重试" + msg);
                    } else {
                        qsHidListener.onDataReceived(QsHidEnum.DATA_RESPONSE_IC_WRITE, true, msg);
                    }
                    break;
                // 一般处理
                case DATA_REQUEST_ID:
                case DATA_REQUEST_QBLINK:
                case DATA_REQUEST_QB_WRITE:
                case DATA_REQUEST_SCQ_WRITE:
                case DATA_REQUEST_IC_GETCMD:
                case DATA_REQUEST_IC_READINFO:
                case DATA_REQUEST_IC_WRITE:
                // Request types, and any type not handled above, go straight to the caller's
                // listener with status and message unchanged.
                default:
                    qsHidListener.onDataReceived(type, status, msg);
            }
        }
    };

    /*****************************************************************************************
     *
     **************************** 拔插 *****************************
     *
     *****************************************************************************************/
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (qsHidManagerLinstener == null) {
                return;
            }
            // The permission result comes from hasPermission on the stored device, not from the
            // intent, and is reported as success or failure. The return keeps the permission
            // action out of the plug switch.
            if (intent.getAction().equals(ACTION_USB_PERMISSION)) {   // 允许获取权限
                if (myUsbManager.hasPermission(myUsbDevice)) {
                    qsHidManagerLinstener.onStatusChanged(QsHidEnum.DEVICE_ACTION_USB_PERMISSION_SUCCESS, "授权成功");
                } else {
                    qsHidManagerLinstener.onStatusChanged(QsHidEnum.DEVICE_ACTION_USB_PERMISSION_FAILED, "未授权");
                }
                return;
            }
            switch (intent.getAction()) {
                // Attach is reported as DEVICE_ATTACHED, which onStatusChanged ignores, so
                // plugging in doesn't connect by itself; the next command does.
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    qsHidManagerLinstener.onStatusChanged(QsHidEnum.DEVICE_ATTACHED, "插入");
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    qsHidManagerLinstener.onStatusChanged(QsHidEnum.DEVICE_DETACHED, "拔出");
                    break;
                default:
                    break;
            }
        }
    };
}
