package com.qs.userapp;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.qs.userapp.activity.MainActivity;
import com.xgr.easypay.EasyPay;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** What the tests of the USB reader pages share: the reader stand-in's connection, the page from home, its popups. */
@Config(shadows = gasdevice.ShadowHidConnection.class)
public abstract class ReaderTest extends AppTest {

    protected MainActivity activity;

    @After
    public void unpaid() {
        EasyPay.answer = null;
    }

    /** From the start with a saved login: home (built once), then its grid item of that name. */
    protected void open(String gridItem, Class<? extends Fragment> page) {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        settle();
        View item = find(page().getView(), gridItem);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        settle();
        assertTrue(page.isInstance(page()));
    }

    /** The texts of this activity's newest popup on screen (none: empty). */
    protected List<String> choices() {
        return popup() == null ? Collections.<String>emptyList() : texts(popup());
    }

    /** Taps the choice of that name in the newest popup. */
    protected void choose(String name) {
        View item = find(popup(), name);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        settle();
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

    protected void amount(String value) {
        ((SuperTextView) activity.findViewById(R.id.tet_gotofee)).getCenterEditText().setText(value);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected List<String> pageTexts() {
        return texts(page().getView());
    }

    /** The newest purchase the server holds. */
    protected static JsonObject lastPurchase() {
        JsonObject last = null;
        for (JsonElement e : server.purchases()) {
            last = e.getAsJsonObject();
        }
        return last;
    }
}
