/*
 * Checks two launches of MainActivity. The first points the company-list URL at a local port where
 * the request fails, then checks the toasts and the login page that follow. It then restores the
 * URL and launches again, and the list is saved through MySpUtil. The second launch has a saved
 * login and goes straight to home.
 */
package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.fragment.LoginFragment;
import com.qs.userapp.fragment.news.NewsFragment;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.utils.MySpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void newUserGetsCompanyListAndLoginPage() {
        String companyUrl = MyHttpOptions.QS_CompanyURL;
        // QS_CompanyURL is a static field that every later launch reads, which is why the old
        // value is kept and put back.
        MyHttpOptions.QS_CompanyURL = "http://127.0.0.1:1/company.html";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("获取公司列表失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof LoginFragment);
        // Lets a second pass before the tap, so the button's repeat guard does not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_selectCompany).performClick();
        // No list was saved, so the button reports it instead of opening a dialog.
        assertEquals("无法获取燃气公司列表", ShadowToast.getTextOfLatestToast());

        MyHttpOptions.QS_CompanyURL = companyUrl;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(page() instanceof LoginFragment);
        assertFalse(MySpUtil.getProviceCompanyList().isEmpty());
        // The saved list comes back in the server's order, with 江苏省 first.
        assertEquals("江苏省", MySpUtil.getProviceCompanyList().get(0).getProvince());
    }

    @Test
    public void savedLoginOpensHome() {
        // With a login saved, the start skips the login page.
        saveLogin("10010001", "111111");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(page() instanceof NewsFragment);
    }
}
