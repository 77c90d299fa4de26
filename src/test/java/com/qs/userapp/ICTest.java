package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.qs.userapp.fragment.qiaosong.ICFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import gasdevice.HidReader;
import gasdevice.IcCard;

/** IC卡表: the IC card through the USB reader stand-in. */
@Config(shadows = gasdevice.ShadowHidConnection.class)
public class ICTest extends AppTest {

    /** 钱七's card: kind 1 memory card, 2 password card (its read takes one more round for the password). */
    private static IcCard card(int kind, String password) {
        return new IcCard("IC20010005", kind, password, "20010005", false, 8, "530.00", "512.00");
    }

    @Test
    public void readRechargeWriteAndReadAgain() {
        saveLogin("10010005", "555555");
        IcCard card = card(2, "135790");
        HidReader.plugIn(true).insert(card);
        open();
        click(R.id.btn_ic_identify);
        waitUntil(() -> choices().contains("写卡"));
        assertTrue(pageTexts().contains("缴费账号：10010005"));
        assertTrue(pageTexts().contains("余额：18.00 方"));

        JsonObject purchase = rechargePaid(ICFragment.class);

        click(R.id.btn_hw_hezhang);
        waitUntil(() -> "写入完毕！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, card.purchases());

        activity.onBackPressed();
        open();
        click(R.id.btn_ic_identify);
        waitUntil(() -> choices().contains("写卡"));
        BigDecimal remain = new BigDecimal("18.00").add(purchase.get("GasNum").getAsBigDecimal());
        assertTrue(pageTexts().contains("余额：" + remain + " 方"));
        assertTrue(purchase.get("written").getAsBoolean());
    }

    /** A memory card needs no password round; nothing paid leaves nothing to write. */
    @Test
    public void memoryCardAndNothingToWrite() {
        saveLogin("10010005", "555555");
        HidReader.plugIn(true).insert(card(1, "000000"));
        open();
        click(R.id.btn_ic_identify);
        waitUntil(() -> choices().contains("写卡"));
        choose("写卡");
        click(R.id.btn_hw_hezhang);
        assertEquals("没有需要写卡的购气记录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The reader pulled out while the server makes the write, before the system tells the app: the write
     * fails and says so.
     */
    @Test
    public void readerPulledOutBeforeTheWrite() {
        saveLogin("10010005", "555555");
        unwrittenPurchase("P9", "10010005", "20010005", "9");
        IcCard card = card(1, "000000");
        HidReader reader = HidReader.plugIn(true);
        reader.insert(card);
        open();
        click(R.id.btn_ic_identify);
        waitUntil(() -> choices().contains("写卡"));
        choose("写卡");
        activity.findViewById(R.id.btn_hw_hezhang).performClick();
        reader.unplug();
        waitUntil(() -> "未成功，请重试写入数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, card.purchases());
    }

    /** No card, a card of unknown kind, a wrong password, a card of another account. */
    @Test
    public void readRoundMessages() {
        saveLogin("10010003", "333333");
        HidReader reader = HidReader.plugIn(true);
        read("读卡器中没有IC卡，请插卡");

        reader.insert(card(3, "135790"));
        read("请重新插拔IC卡");

        reader.insert(card(2, "000000"));
        read("IC卡密码校验失败，请到营业厅处理");

        reader.insert(card(2, "135790"));
        read("与登录用户不一致，无法进行充值");
        assertTrue(pageTexts().contains("缴费账号：10010005"));
        assertFalse(choices().contains("写卡"));
    }

    /** Reads the card on a freshly opened page (the page takes one read a second) and waits for the message. */
    private void read(String message) {
        if (activity != null) {
            activity.onBackPressed();
        }
        open();
        click(R.id.btn_ic_identify);
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void open() {
        openFromHome("IC卡表", ICFragment.class);
    }
}
