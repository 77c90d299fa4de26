/*
 * Drives the 我要报装 page opened from home, typing into its form fields and tapping the type picker
 * and the save button, then checks the toasts, the popup items and what the server recorded. Both
 * tests start with open, which saves a login and opens the page. tapType clicks the type field and
 * lets queued work finish before anything is asserted. The first test saves one application
 * without photos and then one with two photos, so the server's list holds them in that order. The
 * second shows that a blank field sends no form request and that a changed ID number is refused,
 * leaving nothing stored.
 */
package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.qs.userapp.fragment.qiaosong.UserBaoZhuangFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 我要报装 from home: the type picker needs the ID number, then applications with and without photos. */
public class BaoZhuangTest extends AppTest {

    /**
     * An ID number that both the app's check and the server accept; the same digits ending in 0,
     * used in refusedApplication, are rejected.
     */
    static final String PERSON_ID = "320102198001011238";

    @Test
    public void applyWithoutAndWithPhotos() throws Exception {
        open();
        tapType();
        // Tapping the type field before an ID is entered only raises a toast; the empty popup list
        // proves no picker opened.
        assertEquals("请先填写身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(BasePopupView.showing().isEmpty());

        type(R.id.tv_userbaozhuang_personid, PERSON_ID);
        tapType();
        // The first item is the picker's heading, so the four choices follow it in this order.
        assertEquals(Arrays.asList("请选择 报装类型", "居民新装", "居民改装", "商业新装", "壁挂炉安装"), popupTexts());
        pick("居民改装");
        assertEquals("居民改装", field(R.id.tv_userbaozhuang_engtype).getContent());
        type(R.id.tv_userbaozhuang_username, "吴十");
        type(R.id.tv_userbaozhuang_address, "城东片区幸福小区5栋101");
        type(R.id.tv_userbaozhuang_tel, "13900000010");
        // The people-count field carries both a label and an input hint.
        assertTrue(texts(field(R.id.tv_userbaozhuang_usenum)).contains("用气人数"));
        assertEquals("请输入用气人数", field(R.id.tv_userbaozhuang_usenum).getContentView().getHint().toString());
        type(R.id.tv_userbaozhuang_usenum, "3");
        click(R.id.btn_savebaozhuang);
        assertEquals("报装申请成功！", ShadowToast.getTextOfLatestToast());

        // The photos are added to the already filled form, so the second save repeats the same
        // fields with images attached.
        addPhotos(file("a.png", new byte[10]), file("b.png", new byte[20]));
        click(R.id.btn_savebaozhuang);
        // Applications are listed in save order: index 0 is the one without photos, index 1 the
        // one with them.
        JsonArray apps = server.applications();
        assertEquals(2, apps.size());
        JsonObject first = apps.get(0).getAsJsonObject();
        assertEquals("城东片区幸福小区5栋101", first.get("App_Address").getAsString());
        assertEquals("居民改装", first.get("App_EngType").getAsString());
        assertEquals(0, first.getAsJsonArray("images").size());
        JsonArray images = apps.get(1).getAsJsonObject().getAsJsonArray("images");
        assertEquals(2, images.size());
        // Images are named by their position, so the first is img0; they keep their byte length,
        // so b.png, which is 20 bytes, reports a size of 20.
        assertEquals("img0", images.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(20, images.get(1).getAsJsonObject().get("size").getAsInt());
    }

    /** An empty field stops the save in the app; an ID number changed after the types were loaded is refused by the server. */
    @Test
    public void refusedApplication() {
        open();
        // An ID that fails the check stops the picker before any types load.
        type(R.id.tv_userbaozhuang_personid, "320102198001011230");
        tapType();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        type(R.id.tv_userbaozhuang_personid, PERSON_ID);
        tapType();
        pick("居民新装");
        type(R.id.tv_userbaozhuang_username, "吴十");
        type(R.id.tv_userbaozhuang_address, "幸福小区5栋101");
        type(R.id.tv_userbaozhuang_tel, "13900000010");
        // Counting requests before the save lets the next assertions show that the blank people
        // count sent nothing.
        long sent = formRequests();
        click(R.id.btn_savebaozhuang);
        assertEquals("请填完所有信息", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, formRequests());

        type(R.id.tv_userbaozhuang_usenum, "3");
        // The ID is changed after the types were loaded with the good one, so only the server can
        // catch it.
        type(R.id.tv_userbaozhuang_personid, "320102198001011230");
        click(R.id.btn_savebaozhuang);
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        // Neither save reached the stored list, so it stays empty.
        assertEquals(0, server.applications().size());
    }

    /** Requests other than the images that home's banner and lists load on their own threads. */
    private static long formRequests() {
        // Leaving out image fetches keeps the count from changing while home's pictures load.
        return server.requestLog().stream().filter(r -> !r.contains("/QsAppDown/img/")).count();
    }

    private void open() {
        // Account 10010002 is logged in before the home menu entry is opened.
        saveLogin("10010002", "222222");
        openFromHome("我要报装", UserBaoZhuangFragment.class);
    }

    private void type(int id, String text) {
        field(id).getContentView().setText(text);
    }

    private void tapType() {
        // The click goes to the inner content view, and settle runs the work it queues before the
        // caller asserts.
        field(R.id.tv_userbaozhuang_engtype).getContentView().performClick();
        settle();
    }
}
