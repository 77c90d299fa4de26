package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.fragment.qiaosong.UserBaoZhuangFragment;
import com.qs.userapp.mzrq.widget.pop.CenterSelectPop;
import com.qs.userapp.widget.TitleEditTextBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 我要报装 from home: the type picker needs the ID number, then applications with and without photos. */
public class BaoZhuangTest extends AppTest {

    static final String PERSON_ID = "320102198001011238";

    private MainActivity activity;

    @Test
    public void applyWithoutAndWithPhotos() throws Exception {
        open();
        tapType();
        assertEquals("请先填写身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(BasePopupView.showing().isEmpty());

        type(R.id.tv_userbaozhuang_personid, PERSON_ID);
        tapType();
        assertEquals(Arrays.asList("请选择 报装类型", "居民新装", "居民改装", "商业新装", "壁挂炉安装"), popupTexts());
        pick("居民改装");
        assertEquals("居民改装", field(R.id.tv_userbaozhuang_engtype).getContent());
        type(R.id.tv_userbaozhuang_username, "吴十");
        type(R.id.tv_userbaozhuang_address, "城东片区幸福小区5栋101");
        type(R.id.tv_userbaozhuang_tel, "13900000010");
        assertTrue(texts(field(R.id.tv_userbaozhuang_usenum)).contains("用气人数"));
        assertEquals("请输入用气人数", field(R.id.tv_userbaozhuang_usenum).getContentView().getHint().toString());
        type(R.id.tv_userbaozhuang_usenum, "3");
        click(R.id.btn_savebaozhuang);
        assertEquals("报装申请成功！", ShadowToast.getTextOfLatestToast());

        addPhotos(activity, page(), photo("a.png", 10), photo("b.png", 20));
        click(R.id.btn_savebaozhuang);
        JsonArray apps = server.applications();
        assertEquals(2, apps.size());
        JsonObject first = apps.get(0).getAsJsonObject();
        assertEquals("城东片区幸福小区5栋101", first.get("App_Address").getAsString());
        assertEquals("居民改装", first.get("App_EngType").getAsString());
        assertEquals(0, first.getAsJsonArray("images").size());
        JsonArray images = apps.get(1).getAsJsonObject().getAsJsonArray("images");
        assertEquals(2, images.size());
        assertEquals("img0", images.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(20, images.get(1).getAsJsonObject().get("size").getAsInt());
    }

    /** An empty field stops the save in the app; an ID number changed after the types were loaded is refused by the server. */
    @Test
    public void refusedApplication() {
        open();
        type(R.id.tv_userbaozhuang_personid, "320102198001011230");
        tapType();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        type(R.id.tv_userbaozhuang_personid, PERSON_ID);
        tapType();
        pick("居民新装");
        type(R.id.tv_userbaozhuang_username, "吴十");
        type(R.id.tv_userbaozhuang_address, "幸福小区5栋101");
        type(R.id.tv_userbaozhuang_tel, "13900000010");
        int sent = server.requestLog().size();
        click(R.id.btn_savebaozhuang);
        assertEquals("请填完所有信息", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requestLog().size());

        type(R.id.tv_userbaozhuang_usenum, "3");
        type(R.id.tv_userbaozhuang_personid, "320102198001011230");
        click(R.id.btn_savebaozhuang);
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.applications().size());
    }

    private void open() {
        activity = fromHome("10010002", "222222", "我要报装");
        assertTrue(page() instanceof UserBaoZhuangFragment);
    }

    /** From the start with a saved login, the cell of home's grid with the title. */
    static MainActivity fromHome(String account, String password, String cell) {
        saveLogin(account, password);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        for (BasePopupView popup : BasePopupView.showing()) {
            popup.dismiss();
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i);
            TextView title = view.findViewById(R.id.tv_sub_title);
            if (view.getId() == R.id.ll_container && cell.contentEquals(title.getText())) {
                view.performClick();
            }
        }
        settle();
        return activity;
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private TitleEditTextBarView field(int id) {
        return page().getView().findViewById(id);
    }

    private void type(int id, String text) {
        field(id).getContentView().setText(text);
    }

    private void tapType() {
        field(R.id.tv_userbaozhuang_engtype).getContentView().performClick();
        settle();
    }

    private void click(int id) {
        page().getView().findViewById(id).performClick();
        settle();
    }

    /** The texts of the list popup on top, its rows laid out. */
    private static List<String> popupTexts() {
        BasePopupView popup = XPopup.lastShown();
        assertTrue(popup instanceof CenterSelectPop);
        popup.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST));
        popup.layout(0, 0, 900, popup.getMeasuredHeight());
        return texts(popup);
    }

    /** Taps the row of the list popup that shows the text. */
    static void pick(String text) {
        popupTexts();
        List<TextView> rows = new ArrayList<>();
        find(XPopup.lastShown(), rows);
        for (TextView row : rows) {
            if (text.contentEquals(row.getText())) {
                ((View) row.getParent()).performClick();
            }
        }
        settle();
    }

    private static void find(View view, List<TextView> out) {
        if (view instanceof TextView && view.getId() == R.id.tv_name) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The add cell of the photo grid, then the picker answers with the files. */
    static void addPhotos(MainActivity activity, Fragment page, File... files) {
        RecyclerView grid = page.getView().findViewById(R.id.img_recycler_view);
        grid.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            picked.add(media);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
    }

    static File photo(String name, int size) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), "qs-" + System.nanoTime() + "-" + name);
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
