/*
 * Opens the NB-IoT meter page from home with a saved login, reads the report popup into a
 * title-to-content map, and checks two report shapes, one counted in money and one in volume.
 * queryAndRecharge also pays a recharge through the pay center and checks that the balance then
 * rises by the paid amount. report() waits until the popup no longer shows 正在查询, then scrolls its
 * list one row at a time so each row is bound before it is read. A server made unreachable yields
 * a single row keyed "--".
 */
package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qs.userapp.fragment.qiaosong.PayCenterFragment;
import com.qs.userapp.fragment.qiaosong.PayCompleteFragment;
import com.qs.userapp.fragment.qiaosong.WuLianQueryFragment;
import com.xuexiang.xhttp2.XHttpSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** NB-IoT meter (物联网表): the meter's report in the popup, and a recharge through the pay center. */
public class WuLianTest extends AppTest {

    /** The report of the first shape (乔松, money mode), then a recharge. */
    @Test
    public void queryAndRecharge() {
        saveLogin("10010006", "666666");
        openWuLian();
        Map<String, String> report = report();
        // Balance before the recharge, which the final check compares against.
        assertEquals("79.16", report.get("剩余"));
        assertEquals("10010006", report.get("账号"));
        assertEquals("0", report.get("停气止数"));
        assertEquals("2", report.get("缴费止数"));
        assertEquals("1", report.get("透支量"));
        assertEquals("500.00元", report.get("购气总和"));

        XPopup.lastShown().dismiss();
        // An amount of 5 is refused with 小于最小金额, and the page stays on the query.
        amountField().setText("5");
        click(R.id.btn_gotofee);
        assertEquals("小于最小金额", ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof WuLianQueryFragment);

        amountField().setText("50");
        click(R.id.btn_gotofee);
        assertTrue(page() instanceof PayCenterFragment);
        click(R.id.rl_paycenter_activity_alipay);
        click(R.id.btn_paycenter_gotopay);
        // The first pay attempt, made before answerPaid(), ends in 支付失败; after answerPaid() the
        // same button reaches the completion page.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        answerPaid();
        click(R.id.btn_paycenter_gotopay);
        assertTrue(page() instanceof PayCompleteFragment);
        waitUntil(() -> pageTexts().contains("支付成功"));
        click(R.id.btn_paycomplete_ok);

        openWuLian();
        // 79.16 plus the 50 paid gives 129.16.
        assertEquals("129.16", report().get("剩余"));
    }

    /** The other report shape (volume mode). */
    @Test
    public void otherReportShape() {
        saveLogin("10010007", "777777");
        openWuLian();
        Map<String, String> other = report();
        assertEquals("10010007", other.get("缴费账号"));
        assertEquals("18.40方", other.get("余量"));
        assertEquals("50.00方", other.get("本次购气"));
        assertEquals("开", other.get("阀门状态"));
        assertEquals("正常", other.get("气表状态"));

        // Asked again with the server out of reach: the popup says no data came.
        XPopup.lastShown().dismiss();
        XHttpSDK.setBaseUrl("http://127.0.0.1:1");
        click(R.id.btn_test);
        // Without data, the popup holds one row titled "--" reading 没有获取到数据.
        assertEquals("没有获取到数据", report().get("--"));
    }

    private void openWuLian() {
        openFromHome("物联网表", WuLianQueryFragment.class);
    }

    /** The rows of the popup now on screen, title to content, scrolled through one by one. */
    private Map<String, String> report() {
        BasePopupView popup = XPopup.lastShown();
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        // Waiting first makes the rows read the answer rather than the loading text.
        waitUntil(() -> !texts(popup).contains("正在查询"));
        // LinkedHashMap keeps the rows in list order; a title that appears twice keeps its last
        // content.
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // each row is scrolled to and settled before it is read.
            list.scrollToPosition(i);
            settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.put(text(row, R.id.tv_title), text(row, R.id.tv_content));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
