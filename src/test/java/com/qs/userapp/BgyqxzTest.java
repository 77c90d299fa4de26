/*
 * Walks the 其他业务 page opened from home. changeUseTypeOnce fills the 变更用气性质 form for account
 * 10010001, submits it with a photo, then reopens it and finds the application already on file.
 * earlierApplication adds a step-1 draft to the server's list before opening, so the form comes up
 * filled from it. The server's useTypeApplications list is the state both tests read, and the
 * second also seeds it. Back presses return to the others page between openings, and page() is
 * read again after each navigation.
 */
package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qs.userapp.fragment.qiaosong.OthersFragment;
import com.qs.userapp.fragment.qiaosong.ZZZFragment;
import com.qs.userapp.fragment.qiaosong.others.BgyqxzFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 其他业务 from home: 变更用气性质 with a photo, once only; 自助安检 and 模板演示 open. */
public class BgyqxzTest extends AppTest {

    @Test
    public void changeUseTypeOnce() throws Exception {
        openOthers();
        click(R.id.btn_goto_bgyqxz);
        assertTrue(page() instanceof BgyqxzFragment);
        // Before anything is typed, the form comes up filled with the logged-in account's details.
        assertEquals("张三", content(R.id.tv_bgyqxz_username));
        assertEquals("320102198001011238", content(R.id.tv_bgyqxz_personid));
        assertEquals("13800000001", content(R.id.tv_bgyqxz_tel));
        assertEquals("居民生活用气", content(R.id.tv_bgyqxz_oldusetype));
        assertTrue(pageTexts().contains("缴费账号：10010001"));

        field(R.id.tv_bgyqxz_chgtousetype).getContentView().performClick();
        settle();
        pick("商业用气");
        field(R.id.tv_bgyqxz_reason).getContentView().setText("开店");
        addPhotos(file("shop.png", new byte[30]));
        // Taking the toast count first proves the submit shows exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.btn_perform);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // After a successful submit the button is disabled, so the form cannot be sent twice.
        assertFalse(page().getView().findViewById(R.id.btn_perform).isEnabled());
        JsonArray apps = server.useTypeApplications();
        assertEquals(1, apps.size());
        JsonObject app = apps.get(0).getAsJsonObject();
        assertEquals("商业用气", app.get("ChgToUseType").getAsString());
        // Step 2 marks a submitted application, unlike the step-1 draft in earlierApplication.
        assertEquals("2", app.get("Step").getAsString());
        assertEquals(1, app.getAsJsonArray("images").size());

        activity.onBackPressed();
        settle();
        click(R.id.btn_goto_bgyqxz);
        // Reopening with an application on file shows its chosen type and keeps submit disabled.
        assertEquals("您已经申请过了", ShadowToast.getTextOfLatestToast());
        assertEquals("商业用气", content(R.id.tv_bgyqxz_chgtousetype));
        assertFalse(page().getView().findViewById(R.id.btn_perform).isEnabled());

        activity.onBackPressed();
        settle();
        click(R.id.btn_test);
        assertEquals("自助安检", page().getTag());

        // The demo page has no home entry, so it is opened by name.
        activity.openPage("模板演示", null);
        settle();
        assertTrue(page() instanceof ZZZFragment);
    }

    /** An application found on opening: a draft (step 1) is continued under its bill number. */
    @Test
    public void earlierApplication() {
        openOthers();
        JsonObject draft = new JsonObject();
        draft.addProperty("billno", "BG0001");
        draft.addProperty("meterid", "10010001");
        draft.addProperty("Step", "1");
        draft.addProperty("AppMan", "张三");
        draft.addProperty("AppTelephone", "13800000001");
        draft.addProperty("ChgToUseType", "工业用气");
        draft.add("images", new JsonArray());
        // Seeding the draft before the click makes the page find it on opening.
        server.useTypeApplications().add(draft);
        click(R.id.btn_goto_bgyqxz);
        assertEquals("工业用气", content(R.id.tv_bgyqxz_chgtousetype));
        click(R.id.btn_perform);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // The draft is submitted in place, so the list still holds one entry.
        assertEquals(1, server.useTypeApplications().size());
    }

    private void openOthers() {
        saveLogin("10010001", "111111");
        openFromHome("其他业务", OthersFragment.class);
    }

    private String content(int id) {
        return field(id).getContent();
    }
}
