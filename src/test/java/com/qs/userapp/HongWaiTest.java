/*
 * Drives the 乔松红外表 page with the gasdevice HidReader, GasMeter and Handheld, with
 * ShadowHidConnection in place of the HID link. Each test plugs in a reader, with or without
 * permission, points it at a meter, a handheld or nothing, opens the page from home and taps
 * identify. Reads finish off the main thread, so results are awaited with waitUntil on a choice or
 * a toast. The meter's balance, load count and parameter version, and the purchase's written flag
 * on the server, show what a write did. boxingTwoFullPages checks that both packers round-trip
 * data.
 */
package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.qs.userapp.fragment.qiaosong.HongWaiFragment;
import com.qs.userapp.utils.ConvertUtil;
import com.qs.userapp.utils.device.qshid.QsHidDataUtil;
import com.qs.userapp.utils.device.qsusb.QsUsbDataUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import gasdevice.GasMeter;
import gasdevice.Handheld;
import gasdevice.HidReader;

/** 乔松红外表: the infrared meter and the handheld unit through the USB reader stand-in. */
@Config(shadows = gasdevice.ShadowHidConnection.class)
public class HongWaiTest extends AppTest {

    /**
     * Meter 20010003 holds 23.80 of gas; one shared instance lets assertions read what the page
     * wrote to it.
     */
    private final GasMeter meter = new GasMeter("20010003", false, "356.20", "23.80", 5);

    @Test
    public void identifyRechargeAndLoadThePurchase() {
        saveLogin("10010003", "333333");
        // The reader is plugged in before the page opens, because opening without one only reports
        // that no reader was found.
        HidReader.plugIn(true).face(meter);
        open();
        choose("气表");
        click(R.id.btn_hw_identify);
        // 下载参数 is offered only while the meter still needs its parameters.
        waitUntil(() -> choices().contains("下载参数"));
        assertTrue(pageTexts().contains("缴费账号：10010003"));
        assertTrue(pageTexts().contains("剩余气量：23.80方"));

        // rechargePaid pays through the page and returns the purchase record the server keeps.
        JsonObject purchase = rechargePaid(HongWaiFragment.class);

        click(R.id.btn_hw_hezhang);
        waitUntil(() -> "气表核账成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Worked through: 23.80 plus the purchase's GasNum is the new balance, and the one write
        // brings the loaded count to 6.
        assertEquals(new BigDecimal("23.80").add(purchase.get("GasNum").getAsBigDecimal()), meter.balance());
        assertEquals(6, meter.loaded());
        assertTrue(purchase.get("written").getAsBoolean());
        assertTrue(pageTexts().contains("剩余气量：" + meter.balance() + "方"));
    }

    /** The handheld unit: its reading identifies the meter, 核账 gives it the unloaded purchase to carry. */
    @Test
    public void handheldReadsAndCarriesTheWrite() {
        saveLogin("10010003", "333333");
        // This purchase for the account and meter is not yet written, so 核账 has something for the
        // handheld to carry.
        unwrittenPurchase("P6", "10010003", "20010003", "6");
        Handheld handheld = new Handheld(meter);
        HidReader.plugIn(true).face(handheld);
        open();
        choose("手持器");
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("核账"));
        assertTrue(pageTexts().contains("缴费账号：10010003"));
        // A handheld read offers 核账 but not 下载参数.
        assertFalse(choices().contains("下载参数"));

        choose("核账");
        click(R.id.btn_hw_hezhang);
        waitUntil(() -> "手持器核账成功".equals(ShadowToast.getTextOfLatestToast()));
        // The handheld holds the write until deliver passes it to the meter, which raises the
        // balance from 23.80 to 33.80.
        handheld.deliver();
        assertEquals(new BigDecimal("33.80"), meter.balance());
    }

    /** 下载参数 writes the meter's parameters; a later read no longer offers them. */
    @Test
    public void downloadParameters() {
        saveLogin("10010003", "333333");
        HidReader.plugIn(true).face(meter);
        open();
        choose("气表");
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("下载参数"));
        choose("下载参数");
        click(R.id.btn_hw_netparam);
        waitUntil(() -> "写入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The write raises the parameter version to 2 and sets the alarm to 5.00.
        assertEquals(2, meter.paramVersion());
        assertEquals(new BigDecimal("5.00"), meter.alarm());

        activity.onBackPressed();
        // A freshly opened page reading the same meter no longer offers 下载参数.
        open();
        choose("气表");
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("核账"));
        assertFalse(choices().contains("下载参数"));
    }

    @Test
    public void noReaderAndMeterOfAnotherAccount() {
        saveLogin("10010001", "111111");
        open();
        // With no reader plugged in, opening the page only shows this toast.
        assertEquals("没有发现红盾，请先插入红盾", ShadowToast.getTextOfLatestToast());

        HidReader.plugIn(true).face(meter);
        choose("气表");
        click(R.id.btn_hw_identify); // the first tap finds the reader, the second reads
        click(R.id.btn_hw_identify);
        // Meter 20010003 belongs to account 10010003, not the logged-in 10010001, so its account
        // is shown but 充值 is withheld.
        waitUntil(() -> "与登录用户不一致，无法进行充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pageTexts().contains("缴费账号：10010003"));
        assertFalse(choices().contains("充值"));
    }

    /** No meter in reach (ten link tries), a meter not on record, a write that isn't for the meter in front. */
    @Test
    public void meterErrors() {
        saveLogin("10010003", "333333");
        HidReader reader = HidReader.plugIn(true);
        open();
        choose("气表");
        click(R.id.btn_hw_identify);
        // With nothing in front of the reader, the link attempts give up with this toast.
        waitUntil(() -> "连接气表失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        reader.face(new GasMeter("20019999", false, "1.00", "1.00", 0));
        click(R.id.btn_hw_identify);
        waitUntil(() -> "该表未登记：20019999".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown meter leaves the button on its identify label.
        assertTrue(pageTexts().contains("识别（气表）"));

        reader.face(meter);
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("核账"));
        choose("核账");
        GasMeter other = new GasMeter("20010004", true, "210.50", "45.60", 3);
        // Swapping in another meter after identify makes the write miss, so the other meter's
        // balance stays at 45.60.
        reader.face(other);
        click(R.id.btn_hw_hezhang);
        waitUntil(() -> "未成功，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("45.60"), other.balance());
    }

    @Test
    public void noPermissionAndNoHandheld() {
        saveLogin("10010003", "333333");
        HidReader.plugIn(false);
        open();
        // A reader without permission is refused when the page opens.
        assertEquals("请授权使用设备!", ShadowToast.getTextOfLatestToast());

        HidReader.plugIn(true);
        choose("手持器");
        click(R.id.btn_hw_identify); // the first tap connects, the second reads: no handheld answers
        click(R.id.btn_hw_identify);
        // The two messages are joined with nothing between them, as the page shows them.
        waitUntil(() -> "未成功，请重试没有读取到数据,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A keyboard beside the reader; the reader pulled out (the keyboard alone is no reader) and plugged in again. */
    @Test
    public void keyboardBesideAndReaderPulledOut() {
        saveLogin("10010003", "333333");
        HidReader reader = HidReader.plugIn(true);
        reader.face(meter);
        // The keyboard is listed after the reader, so both are present when the page opens.
        plugInKeyboard();
        open();
        reader.unplug();
        // After the unplug and the detach broadcast, the page cannot open the read channel,
        // because the keyboard is not taken as a reader.
        activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        choose("气表");
        click(R.id.btn_hw_identify);
        assertEquals("打开读通道失败", ShadowToast.getTextOfLatestToast());

        HidReader.plugIn(true).face(meter);
        click(R.id.btn_hw_identify); // the first tap finds the reader, the second reads
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("下载参数"));
    }

    /** 120 bytes, two full pages, come back whole from both packers. */
    @Test
    public void boxingTwoFullPages() {
        // 120 bytes fill exactly two pages; values 1 to 120 contain no zero, so a lost or padded
        // byte would change the hex.
        byte[] data = new byte[120];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i + 1);
        }
        String hex = ConvertUtil.bytes2Hex(data);
        // After its pages are joined, each packer must give back the input's hex string.
        assertEquals(hex, QsHidDataUtil.unBoxHidData(joined(QsHidDataUtil.boxHidData(data))));
        assertEquals(hex, QsUsbDataUtil.unBoxHidData(joined(QsUsbDataUtil.boxHidData(data))));
    }

    private static byte[] joined(byte[][] pages) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] page : pages) {
            // Pages are appended in order, because the unboxers take one continuous byte array.
            out.write(page, 0, page.length);
        }
        return out.toByteArray();
    }

    /** A USB keyboard (one interrupt IN endpoint), listed after the reader. */
    private static void plugInKeyboard() {
        // A single HID interface with one interrupt IN endpoint at address 0x81 gives the device a
        // keyboard's shape.
        UsbInterface keys = new UsbInterface(0, 0, "Keyboard", UsbConstants.USB_CLASS_HID, 1, 1);
        keys.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 10)});
        UsbConfiguration configuration = new UsbConfiguration(1, "Keyboard", 0xa0, 50);
        configuration.setInterfaces(new Parcelable[]{keys});
        UsbDevice keyboard = new UsbDevice.Builder("/dev/bus/usb/001/003", 0x0001, 0x0002, 0, 0, 0,
                "USB", "Keyboard", "1.0", new UsbConfiguration[]{configuration}, null,
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0002";
                    }
                });
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // The device is added with permission granted, through Robolectric's UsbManager shadow.
        shadowOf(usb).addOrUpdateUsbDevice(keyboard, true);
    }

    private void open() {
        openFromHome("乔松红外表", HongWaiFragment.class);
    }
}
