package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.fragment.qiaosong.NFCFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import gasdevice.GasMeter;
import gasdevice.NfcMeterTag;
import gasdevice.NfcTagTechnologyShadow;

/** 乔松NFC表: the phone's NFC touching the meter's tag stand-in. */
@Config(shadows = NfcTagTechnologyShadow.class)
public class NFCTest extends AppTest {

    private ActivityController<MainActivity> controller;
    private final GasMeter meter = new GasMeter("20010004", true, "210.50", "45.60", 3);
    private final NfcMeterTag tag = new NfcMeterTag(meter);

    @Test
    public void identifyRechargeAndWriteThePurchase() {
        saveLogin("10010004", "444444");
        open();
        identify();
        touch(tag.touch());
        waitUntil(() -> choices().contains("充值"));
        assertTrue(pageTexts().contains("缴费账号：10010004"));
        assertTrue(pageTexts().contains("剩余金额：45.60元"));

        JsonObject purchase = rechargePaid(NFCFragment.class);

        click(R.id.btn_hw_hezhang);
        touch(tag.touch());
        waitUntil(() -> "核账成功~".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(new BigDecimal("45.60").add(purchase.get("GasFee").getAsBigDecimal()), meter.balance());
        assertEquals(4, meter.loaded());
        assertTrue(purchase.get("written").getAsBoolean());
        assertTrue(pageTexts().contains("剩余金额：" + meter.balance() + "元"));
    }

    /** The phone leaves before connecting, or while reading; the popup's close; a phone without NFC. */
    @Test
    public void touchErrors() {
        saveLogin("10010004", "444444");
        open();
        BasePopupView linking = identify();
        assertTrue(texts(linking).contains("请用手机NFC靠近气表字轮区域"));
        touch(tag.touchBriefly(8));
        waitUntil(() -> "NFC 读写错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(linking.isShow());

        linking = identify();
        touch(tag.touchBriefly(0));
        waitUntil(() -> "NFC 初始化错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(linking.isShow());

        linking = identify();
        linking.findViewById(R.id.ll_xpop_hw_linking_close).performClick();
        assertFalse(linking.isShow());

        ShadowNfcAdapter.setNfcHardwareExists(false);
        identify();
        assertEquals("设备不支持NFC", ShadowToast.getTextOfLatestToast());
        assertTrue(BasePopupView.showing().isEmpty());
    }

    /** A meter that is not the user's: its account is shown without the choice; an unknown one is refused. */
    @Test
    public void notTheUsersMeter() {
        saveLogin("10010003", "333333");
        open();
        identify();
        touch(tag.touch());
        waitUntil(() -> "与登录用户不一致，无法进行充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pageTexts().contains("缴费账号：10010004"));
        assertTrue(BasePopupView.showing().isEmpty());

        identify();
        touch(new NfcMeterTag(new GasMeter("20019999", true, "1.00", "2.00", 1)).touch());
        waitUntil(() -> "该表未登记：20019999".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pageTexts().contains("缴费账号：10010004"));
    }

    /** The app sent to the background while the meter's account is on its way: it shows when the app comes back. */
    @Test
    public void answerAfterGoingToBackground() {
        saveLogin("10010004", "444444");
        open();
        BasePopupView linking = identify();
        touch(tag.touch());
        controller.pause().saveInstanceState(new Bundle()).stop();
        waitUntil(() -> !linking.isShow());
        settle();
        controller.start().resume();
        waitUntil(() -> choices().contains("充值"));
    }

    /** From the start (on a phone with NFC) with a saved login: home, then its grid item 乔松NFC表. */
    private void open() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        openFromHome("乔松NFC表", NFCFragment.class);
    }

    /** Taps 识别 (a moment after the last tap) and gives the linking popup it opens. */
    private BasePopupView identify() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.btn_hw_identify);
        return XPopup.lastShown();
    }

    /** The phone meets a tag: it hands the activity the tag's intent. */
    private void touch(Intent intent) {
        controller.newIntent(intent);
    }
}
