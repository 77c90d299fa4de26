/*
 * Drives the self safety check page through the UI from a saved login: it ticks rows, picks
 * handling types, adds photos and saves, then checks what the test server stored for the task
 * under BATCH. Helpers collect the visible CheckProjectBarView rows by walking the page's view
 * tree, tick a row's qualified checkbox, and choose a handling type from the XPopup list popup.
 * Every UI step is followed by settle() so posted work runs before the next assertion. itemOrder
 * sorts Bean_CheckSeet beans directly, with no UI.
 */
package com.qs.userapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.qs.userapp.fragment.qiaosong.OthersFragment;
import com.qs.userapp.fragment.qiaosong.UseCheckFragment;
import com.qs.userapp.widget.mzrq.bean.Bean_CheckSeet;
import com.qs.userapp.widget.mzrq.support.CheckProjectBarView;
import com.xuexiang.xhttp2.XHttpSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/** Self safety check (自助安检): the open task's items, ticks and handling types, photos, save. */
public class UseCheckTest extends AppTest {

    /**
     * Batch number of the open task; each server.checkTask lookup in these tests uses it.
     */
    private static final String BATCH = "AJ2024060001";

    @Test
    public void checkAndSave() throws Exception {
        saveLogin("10010001", "111111");
        openUseCheck();
        List<CheckProjectBarView> rows = rows();
        assertEquals(6, rows.size());
        tick(rows.get(0));
        tick(rows.get(1));
        // The fifth row saves as bill M0005, which is why that item is the one asserted below with
        // 现场整改.
        tick(rows.get(4));
        handlingType(rows.get(4), "现场整改");

        byte[] red = image(Color.RED);
        byte[] blue = image(Color.BLUE);
        addPhotos(file("a.png", red), file("b.png", blue));
        // Two photos give an item count of 3, so the adapter holds one item beyond the photos.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.img_recycler_view)).getAdapter().getItemCount());

        click(R.id.btn_savebaozhuang);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save leaves the button disabled; saveRefused shows a refused save leaves it
        // enabled.
        assertFalse(activity.findViewById(R.id.btn_savebaozhuang).isEnabled());

        JsonObject task = server.checkTask(BATCH);
        assertTrue(task.get("closed").getAsBoolean());
        JsonArray items = task.getAsJsonArray("items");
        assertEquals(6, items.size());
        // A ticked row with no chosen handling type is stored with needprocess 无.
        assertItem(items, "M0001", "☑", "无");
        assertItem(items, "M0002", "☑", "无");
        assertItem(items, "M0005", "☑", "现场整改");
        // An unticked row is still stored, with empty result and process.
        assertItem(items, "M0003", "", "");
        JsonObject head = task.getAsJsonObject("head");
        assertEquals("居民安检", head.get("CheckType").getAsString());
        assertEquals("合格", head.get("conclusion").getAsString());
        // The sheet number ends with the logged-in account, 10010001 here.
        assertTrue(head.get("sheetno").getAsString().endsWith("10010001"));
        JsonArray images = task.getAsJsonArray("images");
        assertEquals(2, images.size());
        // Images are named by position, img0 first, and their data is the Base64 of the exact PNG
        // bytes, in the order the files were added.
        assertEquals("img0", images.get(0).getAsJsonObject().get("name").getAsString());
        assertArrayEquals(red, Base64.getDecoder().decode(images.get(0).getAsJsonObject().get("data").getAsString()));
        assertArrayEquals(blue, Base64.getDecoder().decode(images.get(1).getAsJsonObject().get("data").getAsString()));

        // Opened again: no task is left.
        activity.onBackPressed();
        settle();
        click(R.id.btn_test);
        // With the task closed, opening the page again gives this toast and shows no rows.
        assertEquals("您的安检已经完成了", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());
    }

    /** Items of the task's type only, in sections; a handling type needs the tick; an untick clears it. */
    @Test
    public void itemResultRules() {
        saveLogin("10010001", "111111");
        openUseCheck();
        List<String> shown = pageTexts();
        // Each section title comes before its items, and items within a section keep their bill
        // order.
        assertTrue(shown.indexOf("燃气表") < shown.indexOf("表具外观完好、无锈蚀"));
        assertTrue(shown.indexOf("表前阀门开关灵活") < shown.indexOf("连接胶管"));
        assertTrue(shown.indexOf("厨房通风良好") > shown.indexOf("燃气灶具"));
        // Neither the alarm section nor its item is shown, because only items of the task's type
        // appear.
        assertFalse(shown.contains("报警器"));
        assertFalse(shown.contains("燃气报警器工作正常"));

        List<CheckProjectBarView> rows = rows();
        // The handling type is clicked before the row is ticked, which must give a toast and no
        // list popup.
        rows.get(2).findViewById(R.id.tv_handle_type).performClick();
        settle();
        assertEquals("请先勾选", ShadowToast.getTextOfLatestToast());
        assertFalse(XPopup.lastShown() instanceof CenterListPopupView);

        tick(rows.get(2));
        handlingType(rows.get(2), "派工");
        // A second click unticks the row, which clears the chosen 派工, so M0003 is stored empty
        // below.
        tick(rows.get(2));
        tick(rows.get(3));
        click(R.id.btn_savebaozhuang);
        JsonArray items = server.checkTask(BATCH).getAsJsonArray("items");
        assertItem(items, "M0003", "", "");
        assertItem(items, "M0004", "☑", "无");
    }

    /** The task was closed meanwhile: the server refuses, the user is told and may not lose the form. */
    @Test
    public void saveRefused() {
        saveLogin("10010001", "111111");
        openUseCheck();
        tick(rows().get(0));
        // The task is closed on the server after the page opened, so the save that follows is
        // refused.
        server.checkTask(BATCH).addProperty("closed", true);
        click(R.id.btn_savebaozhuang);
        assertEquals("该安检任务已完成", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the button enabled and stores neither items nor head, so the
        // user keeps the form.
        assertTrue(activity.findViewById(R.id.btn_savebaozhuang).isEnabled());
        assertFalse(server.checkTask(BATCH).has("items"));
        assertFalse(server.checkTask(BATCH).has("head"));

        // Opened again with the server out of reach: the user is told and the loading dialog goes.
        activity.onBackPressed();
        settle();
        // Port 1 on the loopback address refuses connections, so the next request fails.
        XHttpSDK.setBaseUrl("http://127.0.0.1:1");
        click(R.id.btn_test);
        assertEquals("您的安检已经完成了", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Items sort by their numeric bill number; one that is not a number counts as 0. */
    @Test
    public void itemOrder() {
        List<Bean_CheckSeet> items = new ArrayList<>();
        // The empty bill number counts as 0, so the sorted order is "", "1", "3".
        for (String number : new String[]{"3", "", "1"}) {
            Bean_CheckSeet item = new Bean_CheckSeet();
            item.setBillnumber(number);
            items.add(item);
        }
        Collections.sort(items);
        assertEquals("", items.get(0).getBillnumber());
        assertEquals("1", items.get(1).getBillnumber());
        assertEquals("3", items.get(2).getBillnumber());
    }

    /** From the start with a saved login: home, its grid item 其他 (其他业务), then 自助安检. */
    private void openUseCheck() {
        // Goes from home through the grid item 其他 to OthersFragment; its btn_test then opens
        // UseCheckFragment.
        openFromHome("其他", OthersFragment.class);
        click(R.id.btn_test);
        assertTrue(page() instanceof UseCheckFragment);
    }

    private List<CheckProjectBarView> rows() {
        List<CheckProjectBarView> out = new ArrayList<>();
        collectRows(page().getView(), out);
        return out;
    }

    private static void collectRows(View view, List<CheckProjectBarView> out) {
        // Only a shown row is collected, and its children are not searched; a row that is not
        // shown is skipped along with its subtree.
        if (view instanceof CheckProjectBarView && view.isShown()) {
            out.add((CheckProjectBarView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void tick(CheckProjectBarView row) {
        ((CheckBox) row.findViewById(R.id.ck_qualified)).performClick();
        settle();
    }

    private static void handlingType(CheckProjectBarView row, String type) {
        row.findViewById(R.id.tv_handle_type).performClick();
        settle();
        // The most recently shown popup is the list this click just opened.
        CenterListPopupView popup = (CenterListPopupView) XPopup.lastShown();
        popup.select(popup.getItems().indexOf(type));
        settle();
        // After the choice, the row's label must read the chosen type.
        assertEquals(type, ((TextView) row.findViewById(R.id.tv_handle_type)).getText().toString());
    }

    private static void assertItem(JsonArray items, String bill, String result, String process) {
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (bill.equals(item.get("billnumber").getAsString())) {
                // The bill number is the assertion message, so a failure names the item.
                assertEquals(bill, result, item.get("checkresult").getAsString());
                assertEquals(bill, process, item.get("needprocess").getAsString());
                return;
            }
        }
        // An item missing from the stored array fails the test.
        throw new AssertionError("no item " + bill);
    }

    private static byte[] image(int color) throws Exception {
        // A 4×4 bitmap of one colour, so each image's PNG bytes can be compared after the Base64
        // round trip.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
