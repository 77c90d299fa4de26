/*
 * Covers the 账单查询 page. A deposit is first placed through HttpFee so the orders tab has an entry
 * that has not yet arrived. PayRecordFragment is then opened from home, and its three child tabs
 * are found through their pager tags. A gas-tab invoice is saved as a PDF under external storage
 * and its folder is opened; a fee-tab invoice opens a server URL instead.
 * billsAndDepositsMergeByDate calls Res_UserFeeBill.addBillAndSort directly, with no page
 * involved.
 */
package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qs.userapp.fragment.components.fragment.SimpleListUserPayRecodeFragment;
import com.qs.userapp.fragment.qiaosong.PayRecordFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.res.Res_UserFeeBill;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.model.bo.Bo_PayCenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 账单查询: the three tabs from the server, the merge of bills and deposits, and e-invoices. */
public class BillsTest extends AppTest {

    @Test
    public void tabsShowServerRowsAndInvoicesOpen() throws Exception {
        saveLogin("10010002", "222222");
        // Placing a deposit through the request class, with a callback that ignores the answer,
        // gives the orders tab one record marked 未到账.
        Bo_PayCenter deposit = new Bo_PayCenter();
        deposit.setPayComType(HttpFee.payAliPay);
        deposit.setFee("20");
        new HttpFee(new HttpCallBack() {
            @Override
            public void handleHttp(HttpCallBackType type, boolean success, Object result) {
            }
        }, null).requestPbYc(deposit);
        // settle lets the deposit request finish before the page is opened.
        settle();
        // Storage permissions are granted up front so the invoice PDF can be written to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PayRecordFragment page = openBills();

        List<String> gas = texts(tab(page, 0).getView());
        // A bill row must come before the deposit row, matching the merge order tested below.
        int bill = gas.indexOf("缴费");
        int prepay = gas.indexOf("预存");
        assertTrue(bill >= 0 && bill < prepay);
        assertTrue(gas.contains("缴费时间：2024/05/08 16:12:00"));
        assertTrue(gas.contains("预存时间：2024/03/02 10:05:00"));

        // Tapping the first gas row's invoice button requests one invoice and saves it as a PDF
        // named after the account and pay number.
        row(tab(page, 0), 0).findViewById(R.id.btn_down_dzfp).performClick();
        settle();
        assertEquals(1, server.invoices().size());
        File pdf = new File(Environment.getExternalStorageDirectory(), "电子发票/电子发票10010002_P202405080002.pdf");
        // ISO-8859-1 maps each byte to one char, so the %PDF header check works on binary content.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals("发票下载成功, 保存路径:" + pdf.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // After saving, the app opens the invoice folder through a content URI from the app's file
        // provider.
        Intent folder = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, folder.getAction());
        assertTrue(folder.getData().toString().startsWith("content://com.qs.userapp.file.path.share/"));
        assertTrue(folder.getData().getPath().endsWith("/电子发票"));

        List<String> orders = texts(select(page, 1).getView());
        assertTrue(orders.contains(HttpFee.payAliPay));
        assertTrue(orders.contains("未到账"));

        SimpleListUserPayRecodeFragment fees = select(page, 2);
        assertTrue(texts(fees.getView()).contains("垃圾处理费"));
        row(fees, 0).findViewById(R.id.btn_down_dzfp).performClick();
        settle();
        // The fee tab's invoice is the second one requested, hence index 1.
        JsonObject invoice = server.invoices().get(1).getAsJsonObject();
        assertEquals("F202405080002", invoice.get("PayNo").getAsString());
        String url = shadowOf(activity).getNextStartedActivity().getData().toString();
        // Fee invoices are not saved locally: the app opens the server's PDF URL, built from the
        // invoice number.
        assertEquals(server.baseUrl() + "/QsAppDown/invoice/" + invoice.get("InvoiceNumber").getAsString() + ".pdf", url);

        // Refreshed when the server has none: no rows are left to tap.
        for (JsonElement fee : server.data().getAsJsonArray("fees")) {
            fee.getAsJsonObject().addProperty("paid", false);
        }
        fees.refreshLayout();
        settle();
        // A refresh that returns no rows clears the adapter rather than leaving the old rows.
        assertEquals(0, fees.getRefreshAdapter().getItemCount());
    }

    /** Failing requests stop the spinner: no deposits keeps the bills shown; no orders leaves the tab empty. */
    @Test
    public void failingTabStopsItsSpinner() {
        saveLogin("10010001", "111111");
        PayRecordFragment page = openBills();
        SimpleListUserPayRecodeFragment gas = tab(page, 0);
        // For account 10010001 the deposits request fails, yet the spinner stops and the bills are
        // still shown.
        assertFalse(gas.getRefreshLayout().isRefreshing());
        assertTrue(texts(gas.getView()).contains("缴费时间：2024/03/15 09:30:00"));

        SimpleListUserPayRecodeFragment orders = select(page, 1);
        assertFalse(orders.getRefreshLayout().isRefreshing());
        // The orders tab's failing request shows this toast and leaves no rows.
        assertEquals("没有获取到燃气账单", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders.getRefreshAdapter().getItemCount());
    }

    /** Newest first by day; on the same day bills stay ahead of deposits; a null list merges nothing. */
    @Test
    public void billsAndDepositsMergeByDate() {
        // The bills list must be mutable, because addBillAndSort merges into it in place.
        List<Res_UserFeeBill> bills = new ArrayList<>(Arrays.asList(
                record("B1", "2024/05/08 16:12:00"), record("B2", "2024/03/15")));
        List<Res_UserFeeBill> deposits = Arrays.asList(
                record("D1", "2024/06/01 08:00:00"), record("D2", "2024/03/15 23:00:00"), record("D3", "2023/12/31"));
        Res_UserFeeBill.addBillAndSort(bills, deposits);
        // Traced: D1 (06/01) is newest, then B1 (05/08). On 03/15, B2 stays ahead of D2 even
        // though D2 carries a late time and B2 only a date. D3 (2023) comes last.
        assertEquals("[D1, B1, B2, D2, D3]", payNos(bills));
        // Merging null leaves the list as it was.
        Res_UserFeeBill.addBillAndSort(bills, null);
        assertEquals("[D1, B1, B2, D2, D3]", payNos(bills));
    }

    private static Res_UserFeeBill record(String payNo, String date) {
        Res_UserFeeBill r = new Res_UserFeeBill();
        r.setPayNo(payNo);
        r.setPayDate(date);
        return r;
    }

    private static String payNos(List<Res_UserFeeBill> list) {
        List<String> out = new ArrayList<>();
        for (Res_UserFeeBill r : list) {
            out.add(r.getPayNo());
        }
        return out.toString();
    }

    private PayRecordFragment openBills() {
        openFromHome("账单查询", PayRecordFragment.class);
        return (PayRecordFragment) page();
    }

    private SimpleListUserPayRecodeFragment select(PayRecordFragment page, int index) {
        TabLayout tabs = page.getView().findViewById(R.id.tab1);
        // Tapping the tab view switches the pager, and settle lets the new tab load before it is
        // looked up.
        tabs.getTabAt(index).view.performClick();
        settle();
        return tab(page, index);
    }

    private static SimpleListUserPayRecodeFragment tab(PayRecordFragment page, int index) {
        // Fragment pager adapters tag each page android:switcher:<pager id>:<position>, so a tab
        // can be found by its index.
        return (SimpleListUserPayRecodeFragment) page.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.contentViewPager + ":" + index);
    }

    private static View row(Fragment tab, int index) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // getChildAt counts only attached rows, so index 0 is the first row laid out.
        return list.getChildAt(index);
    }
}
