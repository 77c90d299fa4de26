package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.qs.userapp.fragment.qiaosong.PayCenterFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.common.HttpCommon;
import com.qs.userapp.http.model.res.Res_CompanyInfo;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.mzrq.widget.pop.CenterSelectPop;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.widget.TitleEditTextBarView;
import com.xgr.easypay.EasyPay;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import gasserver.GasServer;

/**
 * What the tests share: the server stand-in in process (pointed at by the qs.server setting before
 * the Application starts) with its data fresh for each test, waiting for the network and the main
 * looper, reading what the screen shows, and the steps through the app's pages that several tests take.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static GasServer server;

    /** The activity the test works in. */
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = GasServer.start(0);
        }
        System.setProperty(MyApp.KEY_SERVER, server.baseUrl());
    }

    @Before
    public void freshServerData() {
        server.reset();
    }

    /** A click in the last test is no double click of one in this test, although the clock starts again. */
    @Before
    public void noEarlierClick() {
        SingleClickAspectJ.forgetLastClick();
    }

    @After
    public void unpaid() {
        EasyPay.answer = null;
    }

    /**
     * Leaves the state an earlier login saved, made the way the login page makes it: the first
     * company of the list, its config, and the account's login answer.
     */
    public static Res_UserBaseInfo saveLogin(String account, String password) {
        Object[] answer = new Object[1];
        HttpCommon http = new HttpCommon(new HttpCallBack() {
            @Override
            public void handleHttp(HttpCallBackType type, boolean success, Object result) {
                answer[0] = success ? result : null;
            }
        });
        http.getCompany();
        settle();
        Res_CompanyInfo company = MySpUtil.getProviceCompanyList().get(0).getCompanyInfoList().get(0);
        MySpUtil.setCompanyInfo(company);
        http.getCompanyConfig(company.getConfigUrl());
        settle();
        MySpUtil.updateAppConfig();
        http.userLogin(account, password);
        settle();
        Res_UserBaseInfo user = (Res_UserBaseInfo) answer[0];
        MySpUtil.setLoginUserInfo(new Bo_LoginUserInfo(user.getMeterid(), password));
        MySpUtil.setUserBseInfo(user);
        return user;
    }

    /**
     * The payment service answers the next payments paid (its stand-in never does), and the server learns
     * so, as the real one learns it from that service: the order being paid, the newest, is marked paid.
     */
    public static void answerPaid() {
        EasyPay.answer = (strategy, info, callback) -> {
            JsonArray orders = server.orders();
            orders.get(orders.size() - 1).getAsJsonObject().addProperty(GasServer.SERVICE_PAID, true);
            callback.success();
        };
    }

    /**
     * From the start with a saved login: home (built once), its popups closed (the company's memo and any left
     * by an earlier test), then its grid item of that name, which opens the page.
     */
    protected void openFromHome(String gridItem, Class<? extends Fragment> page) {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        settle();
        for (BasePopupView popup : BasePopupView.showing()) {
            popup.dismiss();
        }
        tap(page().getView(), gridItem);
        assertTrue(page.isInstance(page()));
    }

    /** The page on top. */
    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected List<String> pageTexts() {
        return texts(page().getView());
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps the view under root that shows the text (through the nearest view that takes the click). */
    public static void tap(View root, String text) {
        View item = find(root, text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        settle();
    }

    /** The texts of this activity's newest popup on screen (none: empty). */
    protected List<String> choices() {
        BasePopupView popup = popup();
        return popup == null ? Collections.<String>emptyList() : texts(popup);
    }

    /** Taps the choice of that name in this activity's newest popup. */
    protected void choose(String name) {
        tap(popup(), name);
    }

    private BasePopupView popup() {
        List<BasePopupView> showing = BasePopupView.showing();
        for (int i = showing.size() - 1; i >= 0; i--) {
            if (showing.get(i).getContext() == activity) {
                return showing.get(i);
            }
        }
        return null;
    }

    /** The texts of the list popup on top, its rows laid out. */
    protected static List<String> popupTexts() {
        BasePopupView popup = XPopup.lastShown();
        assertTrue(popup instanceof CenterSelectPop);
        popup.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST));
        popup.layout(0, 0, 900, popup.getMeasuredHeight());
        return texts(popup);
    }

    /** Taps the row of the list popup on top that shows the text. */
    protected void pick(String text) {
        popupTexts();
        choose(text);
    }

    /** A titled field of the page's form. */
    protected TitleEditTextBarView field(int id) {
        return page().getView().findViewById(id);
    }

    /** The amount field of a page that goes on to the pay center. */
    protected TextView amountField() {
        return ((SuperTextView) activity.findViewById(R.id.tet_gotofee)).getCenterEditText();
    }

    /**
     * On a prepaid meter page that offers 充值: 50 paid by Alipay (the payment service answering paid), back on
     * that page. Gives the purchase the server recorded, not yet written to the meter.
     */
    protected JsonObject rechargePaid(Class<? extends Fragment> meterPage) {
        choose("充值");
        amountField().setText("50");
        click(R.id.btn_gotofee);
        assertTrue(page() instanceof PayCenterFragment);
        answerPaid();
        click(R.id.rl_paycenter_activity_alipay);
        click(R.id.btn_paycenter_gotopay);
        waitUntil(() -> meterPage.isInstance(page()));
        JsonArray purchases = server.purchases();
        JsonObject purchase = purchases.get(purchases.size() - 1).getAsJsonObject();
        assertFalse(purchase.get("written").getAsBoolean());
        return purchase;
    }

    /** A paid purchase of 10 m³ that the server holds for the account's meter, not yet written to it. */
    protected static void unwrittenPurchase(String payNo, String account, String meter, String buyTimes) {
        JsonObject p = new JsonObject();
        p.addProperty("PayNo", payNo);
        p.addProperty("Meterid", account);
        p.addProperty("Baseno", meter);
        p.addProperty("GasNum", "10.00");
        p.addProperty("BuyTimes", buyTimes);
        p.addProperty("written", false);
        server.purchases().add(p);
    }

    /** The add cell of the page's photo grid, then the picker answers with the files. */
    protected void addPhotos(File... files) {
        RecyclerView grid = page().getView().findViewById(R.id.img_recycler_view);
        grid.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        settle();
        picked(files);
    }

    /** The picture picker just started answers with the files, as the gallery does. */
    protected void picked(File... files) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
    }

    /** A file of the app's cache with these bytes. */
    protected File file(String name, byte[] data) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (XHttp.inFlight() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (XHttp.inFlight() == 0) {
                    return;
                }
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the network did not settle");
    }

    /** Settles, then waits (idling the main looper) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            sleep();
            settle();
        }
    }

    /** Every text shown in the view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The first view in the tree that shows exactly this text, or null. */
    public static View find(View view, String text) {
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

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
