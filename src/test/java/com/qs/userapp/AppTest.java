package com.qs.userapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.common.HttpCommon;
import com.qs.userapp.http.model.res.Res_CompanyInfo;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.qs.userapp.utils.MySpUtil;
import com.xgr.easypay.EasyPay;
import com.xuexiang.xhttp2.XHttp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gasserver.GasServer;

/**
 * What the tests share: the server stand-in in process (pointed at by the qs.server setting before
 * the Application starts) with its data fresh for each test, waiting for the network and the main
 * looper, and reading what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static GasServer server;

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
