/*
 * Covers paying a plain meter's bill or a prepayment, through the pages and through HttpFee called
 * directly. The page tests go from 普表缴费 to the pay center to the completion page, and check each
 * payment against what the server recorded: orders, bills, account balance and deposits. Until
 * answerPaid is called, a payment attempt fails but still leaves an order with state NOAFF. The
 * direct calls share one HttpFee, whose callback adds each answer to answers. After settle, last()
 * reads the newest answer, so each call has to be settled before its result is read.
 */
package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.qs.userapp.fragment.news.NewsFragment;
import com.qs.userapp.fragment.others.MeterUserinfoFragment;
import com.qs.userapp.fragment.others.UserYuLanFragment;
import com.qs.userapp.fragment.qiaosong.PayCenterFragment;
import com.qs.userapp.fragment.qiaosong.PayCompleteFragment;
import com.qs.userapp.fragment.qiaosong.PuBiaoFeeFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.res.Res_DuiZhang;
import com.qs.userapp.http.model.res.Res_YuLan;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.model.bo.Bo_PayComplete;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 普表缴费 → 支付界面 → 支付完成, and the rules they rest on: minimum, preview, posting only when paid, once. */
public class PayTest extends AppTest {

    /**
     * Each entry holds the callback's type, success flag and result, in that order; nothing clears
     * the list during a test.
     */
    private final List<Object[]> answers = new ArrayList<>();
    private final HttpFee http = new HttpFee(new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType type, boolean success, Object result) {
            answers.add(new Object[]{type, success, result});
        }
    }, null);

    /**
     * The bill adds up: 254.00 + 1.50 + 6.00 − 10.00 balance = 251.50 due, and the usage 1290 −
     * 1210 = 80.00.
     */
    @Test
    public void billShownPaidAndReconciled() {
        saveLogin("10010001", "111111");
        openPuBiao();
        List<String> shown = pageTexts();
        assertEquals("1210", after(shown, "抄表起数"));
        assertEquals("1290", after(shown, "抄表止数"));
        assertEquals("80.00", after(shown, "本次用量"));
        assertEquals("254.00", after(shown, "本次气费"));
        assertEquals("1.50", after(shown, "违约金"));
        assertEquals("6.00", after(shown, "其他费用"));
        assertEquals("10.00", after(shown, "账户余额"));
        assertEquals("251.50", after(shown, "应付金额"));
        assertTrue(shown.contains("购用量：400.00 m³"));
        // While a bill is owed the amount is fixed at what is due, so the field cannot be edited.
        assertFalse(amountField().isEnabled());

        click(R.id.btn_gotofee);
        assertTrue(page() instanceof PayCenterFragment);
        assertTrue(pageTexts().contains("251.50 元"));
        // The preview and user-info fragments are gone once the pay center opens.
        for (Fragment left : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(left instanceof MeterUserinfoFragment || left instanceof UserYuLanFragment);
        }
        // The first attempt uses the default pay type, which the first order records as 微信;
        // picking Alipay changes the second.
        click(R.id.btn_paycenter_gotopay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        click(R.id.rl_paycenter_activity_alipay);
        click(R.id.btn_paycenter_gotopay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Both failed attempts still created orders, and neither is marked paid.
        assertEquals(2, server.orders().size());
        assertEquals("微信", orderField(0, "PayType"));
        assertEquals("支付宝", orderField(1, "PayType"));
        assertEquals("251.50", orderField(1, "Fee"));
        assertEquals("NOAFF", orderField(1, "state"));

        answerPaid();
        click(R.id.btn_paycenter_gotopay);
        assertTrue(page() instanceof PayCompleteFragment);
        waitUntil(() -> pageTexts().contains("支付成功，账单已缴清"));
        // Every bill is marked paid, and the 10.00 balance was used up in the 251.50, leaving
        // 0.00.
        for (JsonElement b : server.bills()) {
            assertTrue(b.getAsJsonObject().get("paid").getAsBoolean());
        }
        assertEquals("0.00", server.accountByMeterId("10010001").get("HisCashon").getAsString());

        click(R.id.btn_paycomplete_ok);
        assertTrue(page() instanceof NewsFragment);
        // With nothing owed, the page switches to prepayment: the amount becomes editable, and the
        // bill details are hidden.
        openPuBiao();
        assertEquals("未欠费，可以预存", ShadowToast.getTextOfLatestToast());
        assertEquals("预存金额", ((SuperTextView) activity.findViewById(R.id.tet_gotofee)).getLeftString());
        assertEquals(View.GONE, activity.findViewById(R.id.nsi_pubiaofee_otherinfo).getVisibility());
        assertTrue(amountField().isEnabled());
    }

    /** No tariff: the pay-time preview finds nothing and reports an empty list. */
    @Test
    public void previewWithoutTariff() {
        saveLogin("10010001", "111111");
        // The account's tariff type is set to one with no price tiers.
        server.accountByMeterId("10010001").addProperty("PriceType", "无");
        http.feeYuLan_preFee("50");
        settle();
        // The preview answers with its tier type and an empty list, not with a failure.
        assertEquals(HttpCallBackType.HTTP_FEE_USERJIETI, last()[0]);
        assertEquals(new ArrayList<>(), last()[2]);
    }

    /**
     * Prepayment: under the minimum the page refuses, and so does the server; at the minimum an order. Through the
     * pages: an order not answered paid is not posted; one answered paid is posted once.
     */
    @Test
    public void prepaymentMinimumAndReconciliation() throws Exception {
        saveLogin("10010002", "222222");
        openPuBiao();
        // Nine is below the minimum and is refused on the page, which stays open.
        amountField().setText("9");
        click(R.id.btn_gotofee);
        assertEquals("小于最小金额", ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof PuBiaoFeeFragment);
        amountField().setText("10");
        click(R.id.btn_gotofee);
        assertTrue(page() instanceof PayCenterFragment);
        click(R.id.btn_paycenter_gotopay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The typed 10 is stored as 10.00 on the order.
        assertEquals("10.00", orderField(0, "Fee"));
        // Sent straight to the server, 9 is refused as well, and the order count shows that no
        // order was made.
        deposit("9");
        assertEquals("金额不能小于10元", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.orders().size());

        int deposits = server.deposits().size();
        // Reconciling the unpaid first order returns paytag 0; the balance stays at 35.50 and no
        // deposit is added.
        Res_DuiZhang unpaid = reconcile(0);
        assertEquals("0", unpaid.getPaytag());
        assertEquals("订单未支付", unpaid.getMsg());
        assertEquals("NOAFF", orderField(0, "state"));
        assertEquals("35.50", server.accountByMeterId("10010002").get("HisCashon").getAsString());
        assertEquals(deposits, server.deposits().size());

        answerPaid();
        click(R.id.btn_paycenter_gotopay);
        assertTrue(page() instanceof PayCompleteFragment);
        waitUntil(() -> pageTexts().contains("支付成功"));
        // The paid second order reconciles with its own PayNo, and the balance goes from 35.50 to
        // 45.50. The deposit count rises by one even though both the completion page and this call
        // went through reconciliation.
        Res_DuiZhang again = reconcile(1);
        assertEquals("1", again.getPaytag());
        assertEquals(orderField(1, "PayNo"), again.getPayno());
        assertEquals("NOAFF", orderField(0, "state"));
        assertEquals("45.50", server.accountByMeterId("10010002").get("HisCashon").getAsString());
        assertEquals(deposits + 1, server.deposits().size());
    }

    /** The tier panel's preview rows come back from a parcel whole, the fee prompt too. */
    @Test
    public void previewParcels() {
        // Only price and fee are set, and these are the fields checked after the round trip.
        Res_YuLan tier = new Res_YuLan();
        tier.setPrice("3.18");
        tier.setOtDrawupfee("6.00");
        Parcel parcel = Parcel.obtain();
        UserYuLanFragment.newInstance(new ArrayList<>(Collections.singletonList(tier))).getArguments()
                .writeToParcel(parcel, 0);
        // The parcel is rewound before reading, and the test's class loader is passed so Res_YuLan
        // can be rebuilt from it.
        parcel.setDataPosition(0);
        Res_YuLan back = (Res_YuLan) parcel.readBundle(getClass().getClassLoader())
                .getParcelableArrayList("data").get(0);
        assertEquals("3.18", back.getPrice());
        assertEquals("6.00", back.getOtDrawupfee());
    }

    /**
     * Reads the order id from the server's stored order, so the call refers to a real order, and
     * returns the answer's result object.
     */
    private Res_DuiZhang reconcile(int order) {
        Bo_PayComplete done = new Bo_PayComplete();
        done.setOrderid(orderField(order, "OrederID"));
        done.setMeterid("10010002");
        done.setPayComType(HttpFee.payWeiXin);
        done.setFeeType(HttpFee.FeeType.PB_YC);
        http.duizhang(done);
        settle();
        return (Res_DuiZhang) last()[2];
    }

    /**
     * Sends a prepayment request without the pages; the result is left in answers, and the
     * server's order list shows any effect.
     */
    private void deposit(String fee) throws Exception {
        Bo_PayCenter pay = new Bo_PayCenter();
        pay.setFeeType(HttpFee.FeeType.PB_YC);
        pay.setPayComType(HttpFee.payWeiXin);
        pay.setFee(fee);
        http.requestPbYc(pay);
        settle();
    }

    private Object[] last() {
        return answers.get(answers.size() - 1);
    }

    private void openPuBiao() {
        openFromHome("普表缴费", PuBiaoFeeFragment.class);
    }

    private String orderField(int i, String key) {
        return server.orders().get(i).getAsJsonObject().get(key).getAsString();
    }

    /**
     * Returns the text shown right after the given title in page order, which is where the page
     * puts each value.
     */
    private static String after(List<String> texts, String title) {
        return texts.get(texts.indexOf(title) + 1);
    }
}
