package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.fragment.qiaosong.HongWaiFragment;
import com.qs.userapp.fragment.qiaosong.PayCenterFragment;
import com.xgr.easypay.EasyPay;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import gasdevice.GasMeter;
import gasdevice.Handheld;
import gasdevice.HidReader;

/** 乔松红外表: the infrared meter and the handheld unit through the USB reader stand-in. */
@Config(shadows = gasdevice.ShadowHidConnection.class)
public class HongWaiTest extends AppTest {

    private MainActivity activity;
    private final GasMeter meter = new GasMeter("20010003", false, "356.20", "23.80", 5);

    @After
    public void unpaid() {
        EasyPay.answer = null;
    }

    @Test
    public void identifyRechargeAndLoadThePurchase() {
        saveLogin("10010003", "333333");
        HidReader reader = HidReader.plugIn(true);
        reader.face(meter);
        open();
        choose("气表");
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("下载参数"));
        assertTrue(texts(page().getView()).contains("缴费账号：10010003"));
        assertTrue(texts(page().getView()).contains("剩余气量：23.80方"));

        choose("充值");
        amount("50");
        click(R.id.btn_gotofee);
        assertTrue(page() instanceof PayCenterFragment);
        EasyPay.answer = (strategy, info, callback) -> callback.success();
        click(R.id.rl_paycenter_activity_alipay);
        click(R.id.btn_paycenter_gotopay);
        waitUntil(() -> page() instanceof HongWaiFragment);
        JsonObject purchase = lastPurchase();
        assertFalse(purchase.get("written").getAsBoolean());

        click(R.id.btn_hw_hezhang);
        waitUntil(() -> "气表核账成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(new BigDecimal("23.80").add(purchase.get("GasNum").getAsBigDecimal()), meter.balance());
        assertEquals(6, meter.loaded());
        assertTrue(purchase.get("written").getAsBoolean());
        assertTrue(texts(page().getView()).contains("剩余气量：" + meter.balance() + "方"));
    }

    /** The handheld unit: its reading identifies the meter, 核账 gives it the write data to carry. */
    @Test
    public void handheldReadsAndCarriesTheWrite() {
        saveLogin("10010003", "333333");
        server.purchases().add(purchase(6, "10.00"));
        Handheld handheld = new Handheld(meter);
        HidReader.plugIn(true).face(handheld);
        open();
        choose("手持器");
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("核账"));
        assertTrue(texts(page().getView()).contains("缴费账号：10010003"));
        assertFalse(choices().contains("下载参数"));

        choose("核账");
        click(R.id.btn_hw_hezhang);
        waitUntil(() -> "手持器核账成功".equals(ShadowToast.getTextOfLatestToast()));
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
        assertEquals(2, meter.paramVersion());

        activity.onBackPressed();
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
        assertEquals("没有发现红盾，请先插入红盾", ShadowToast.getTextOfLatestToast());

        HidReader.plugIn(true).face(meter);
        choose("气表");
        click(R.id.btn_hw_identify); // the first tap finds the reader, the second reads
        click(R.id.btn_hw_identify);
        waitUntil(() -> "与登录用户不一致，无法进行充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(page().getView()).contains("缴费账号：10010003"));
        assertFalse(choices().contains("充值"));
    }

    /** A paid purchase for the meter 20010003, not loaded yet. */
    private static JsonObject purchase(int number, String gas) {
        JsonObject p = new JsonObject();
        p.addProperty("PayNo", "P" + number);
        p.addProperty("Meterid", "10010003");
        p.addProperty("Baseno", "20010003");
        p.addProperty("GasNum", gas);
        p.addProperty("GasFee", gas);
        p.addProperty("BuyTimes", String.valueOf(number));
        p.addProperty("written", false);
        return p;
    }

    private JsonObject lastPurchase() {
        JsonObject last = null;
        for (JsonElement e : server.purchases()) {
            last = e.getAsJsonObject();
        }
        return last;
    }

    /** From the start with a saved login: home, then its grid item 乔松红外表. */
    private void open() {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        settle();
        View item = find(page().getView(), "乔松红外表");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        settle();
        assertTrue(page() instanceof HongWaiFragment);
    }

    /** This activity's newest popup on screen, or null. */
    private BasePopupView popup() {
        List<BasePopupView> showing = BasePopupView.showing();
        for (int i = showing.size() - 1; i >= 0; i--) {
            if (showing.get(i).getContext() == activity) {
                return showing.get(i);
            }
        }
        return null;
    }

    private List<String> choices() {
        return popup() == null ? Collections.<String>emptyList() : texts(popup());
    }

    /** Taps the choice of that name in the popup on screen. */
    private void choose(String name) {
        View item = find(popup(), name);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        settle();
    }

    private void amount(String value) {
        ((SuperTextView) activity.findViewById(R.id.tet_gotofee)).getCenterEditText().setText(value);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
