package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.fragment.LoginFragment;
import com.qs.userapp.fragment.news.NewsFragment;
import com.qs.userapp.utils.MySpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void newUserGetsCompanyListAndLoginPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(page(activity) instanceof LoginFragment);
        assertFalse(MySpUtil.getProviceCompanyList().isEmpty());
        assertEquals("江苏省", MySpUtil.getProviceCompanyList().get(0).getProvince());
    }

    @Test
    public void savedLoginOpensHome() {
        saveLogin("10010001", "111111");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(page(activity) instanceof NewsFragment);
    }
}
