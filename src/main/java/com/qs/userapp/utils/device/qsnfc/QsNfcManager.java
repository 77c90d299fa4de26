/*
 * Drives one NFC read or write from the UI. sendNfcData stores the hex payload and asks the
 * activity to register for NFC intents, showing a progress popup when registration succeeds. When
 * a tag arrives, onNFCIntent runs a QsNfcRunnable on a shared executor with the tag, the handler
 * and the stored payload. Replies come back through the static handler to qsNfcTempListener, which
 * updates or closes the popup and forwards only non-empty data replies to the caller's listener.
 * The instance, listener and handler are static, so each getInstance call rebinds them to the
 * newest activity and listener.
 */
package com.qs.userapp.utils.device.qsnfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qs.userapp.core.BaseActivity;
import com.qs.userapp.core.interfaces.NfcIntent;
import com.qs.userapp.utils.ConvertUtil;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.device.DCFExecutors;
import com.qs.userapp.utils.device.DeviceType;
import com.qs.userapp.widget.pop.XPopHWLinking;
import com.xuexiang.xutil.common.StringUtils;

public class QsNfcManager implements NfcIntent {
    private static QsNfcManager qsNfcManager;
    private static QsNfcListener qsNfcListener;
    private static QsNfcHandler qsNfcHandler ;

    private BaseActivity baseActivity;
    private String srcData;//待写入的数据
    private Context mContext;
    BasePopupView popDevice;
    XPopHWLinking xPopHWLinking;

    /**
     * The instance is created once, but every call replaces the activity, listener and handler. A
     * new handler binds to the calling thread's Looper, so replies arrive on that thread.
     */
    public static QsNfcManager getInstance(BaseActivity context, QsNfcListener listener) {
        if (qsNfcManager ==null) qsNfcManager = new QsNfcManager();
        qsNfcManager.baseActivity  = context;
        qsNfcManager.mContext  = context;
        qsNfcListener    = listener;
        qsNfcHandler     = new QsNfcHandler(qsNfcTempListener);
        return qsNfcManager;
    }
    //接口监听，出错时关闭弹窗并提示；读取成功则把数据交给调用方的监听
    public static QsNfcListener qsNfcTempListener = new QsNfcListener() {
        @Override
        public void onDataReceived(QsNfcEnum qsNfcEnum, boolean responFlag, String data) {
            switch (qsNfcEnum) {
                case DEVICE_ERR:
                    qsNfcManager.dismissPopDevice();
                    XToastUtils.error(data);
                    break;
                case DATA_RESPONSE_NORMAL:
                    // An empty reply returns before unregistering, leaving the popup open and NFC
                    // registered so the card can be presented again.
                    if (StringUtils.isEmpty(data)) {
                        XToastUtils.error("NFC读取失败！请重新靠近");
                        return;
                    }
                    qsNfcManager.dismissPopDevice();
                    // Unregistering after a good reply keeps later tags from starting another run.
                    qsNfcManager.baseActivity.unRegistNfc();
                    qsNfcListener.onDataReceived(qsNfcEnum,responFlag,data);
                    break;
                case DEBUG_TEXT:
                    qsNfcManager.popDeviceMemo(data);
                    break;
                default:
                    break;
            }
        }
    };
    private void registNfc(){
        // The popup is shown only when the activity accepts the registration.
        if (baseActivity.registNfc(this)) {
            showPopDevice(DeviceType.NFC);
        }
    }
    private void setWriteDataStr(String srcData) {
        this.srcData = srcData;
    }
    public void sendNfcData(String hexData){
        // An empty payload is ignored without any feedback, and nothing is registered.
        if (StringUtils.isEmpty(hexData)) return;
        this.srcData = hexData;
        registNfc();
    }
    public String getIdentifyData() {
            // A 60-byte command whose first byte is 0xA9 and whose other bytes stay zero, returned
            // as hex for sendNfcData.
            byte[] resByte = new byte[60];
            resByte[0] = (byte) 0xA9;
            resByte[1] = (byte) 0x00;
            resByte[2] = (byte) 0x00;
            return ConvertUtil.bytes2Hex(resByte);
    }

    @Override
    public void onNFCIntent(Intent intent) {

        // 取出封装在intent中的TAG
        Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        //读取卡片
        DCFExecutors.get().getmExecutorService().execute(new QsNfcRunnable(detectedTag,qsNfcHandler,srcData));
    }

    /**
     * 打开Pop提示，显示具体数据交换状况
     */
    private void showPopDevice(DeviceType deviceType) {
        xPopHWLinking = new XPopHWLinking(mContext,deviceType);
        // The popup ignores back presses and outside touches, so it closes only through
        // dismissPopDevice on an error or a good reply.
        popDevice = new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(xPopHWLinking);
        popDevice.show();
    }

    private void dismissPopDevice(){
        // Does nothing when no popup has been shown yet.
        if (popDevice == null) return;
        if (popDevice.isShow()) popDevice.dismiss();
    }
    private void popDeviceMemo(String msg) {
        if (xPopHWLinking!=null) xPopHWLinking.setPopMemo(msg);
    }

}
