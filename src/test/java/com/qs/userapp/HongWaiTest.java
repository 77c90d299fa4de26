package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.qs.userapp.fragment.qiaosong.HongWaiFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import gasdevice.GasMeter;
import gasdevice.Handheld;
import gasdevice.HidReader;

/** 乔松红外表: the infrared meter and the handheld unit through the USB reader stand-in. */
@Config(shadows = gasdevice.ShadowHidConnection.class)
public class HongWaiTest extends AppTest {

    private final GasMeter meter = new GasMeter("20010003", false, "356.20", "23.80", 5);

    @Test
    public void identifyRechargeAndLoadThePurchase() {
        saveLogin("10010003", "333333");
        HidReader.plugIn(true).face(meter);
        open();
        choose("气表");
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("下载参数"));
        assertTrue(pageTexts().contains("缴费账号：10010003"));
        assertTrue(pageTexts().contains("剩余气量：23.80方"));

        JsonObject purchase = rechargePaid(HongWaiFragment.class);

        click(R.id.btn_hw_hezhang);
        waitUntil(() -> "气表核账成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(new BigDecimal("23.80").add(purchase.get("GasNum").getAsBigDecimal()), meter.balance());
        assertEquals(6, meter.loaded());
        assertTrue(purchase.get("written").getAsBoolean());
        assertTrue(pageTexts().contains("剩余气量：" + meter.balance() + "方"));
    }

    /** The handheld unit: its reading identifies the meter, 核账 gives it the unloaded purchase to carry. */
    @Test
    public void handheldReadsAndCarriesTheWrite() {
        saveLogin("10010003", "333333");
        JsonObject p = new JsonObject();
        p.addProperty("PayNo", "P6");
        p.addProperty("Meterid", "10010003");
        p.addProperty("Baseno", "20010003");
        p.addProperty("GasNum", "10.00");
        p.addProperty("BuyTimes", "6");
        p.addProperty("written", false);
        server.purchases().add(p);
        Handheld handheld = new Handheld(meter);
        HidReader.plugIn(true).face(handheld);
        open();
        choose("手持器");
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("核账"));
        assertTrue(pageTexts().contains("缴费账号：10010003"));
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
        assertEquals(new BigDecimal("5.00"), meter.alarm());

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
        waitUntil(() -> "连接气表失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        reader.face(new GasMeter("20019999", false, "1.00", "1.00", 0));
        click(R.id.btn_hw_identify);
        waitUntil(() -> "该表未登记：20019999".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pageTexts().contains("识别（气表）"));

        reader.face(meter);
        click(R.id.btn_hw_identify);
        waitUntil(() -> choices().contains("核账"));
        choose("核账");
        GasMeter other = new GasMeter("20010004", true, "210.50", "45.60", 3);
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
        assertEquals("请授权使用设备!", ShadowToast.getTextOfLatestToast());

        HidReader.plugIn(true);
        choose("手持器");
        click(R.id.btn_hw_identify); // the first tap connects, the second reads: no handheld answers
        click(R.id.btn_hw_identify);
        waitUntil(() -> "未成功，请重试没有读取到数据,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void open() {
        openFromHome("乔松红外表", HongWaiFragment.class);
    }
}
