/*
 * Drives the app's first screens through Robolectric, from a fresh launch of MainActivity to the
 * home page. Each test calls start to build a new activity into the shared activity field, then
 * works the privacy dialog, the two-step province and company list, and the login form the way a
 * user would. A successful login is followed by taking the intent it starts and building a new
 * activity from it, so the test ends on the page a real restart would show. Stored login data from
 * MySpUtil outlives each start within a test, which is what the privacy, password and pre-fill
 * checks rely on. Every tap waits one second first.
 */
package com.qs.userapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.fragment.LoginFragment;
import com.qs.userapp.fragment.UpdatePasswordFragment;
import com.qs.userapp.fragment.news.NewsFragment;
import com.qs.userapp.utils.MySpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login page from the start: privacy, company, log in, change password, update check. */
public class LoginTest extends AppTest {

    /** A new user: agree to the privacy terms, pick the first company, log in by account, home opens. */
    @Test
    public void newUserPicksCompanyAndLogsIn() {
        // The privacy dialog comes up first on a new install, so agreePrivacy has to run before
        // any other control can be used.
        start();
        agreePrivacy();
        // Indexes are zero-based, so 0, 0 means the first company of the first province in the
        // list the server returns.
        pickCompanyAndItsLogo(0, 0);
        // After the company pick, the latest dialog is the company list, and it has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("示范燃气有限公司", text(R.id.et_user_Company));
        assertEquals("请输入缴费账号或气表编号登录，初始密码请咨询营业厅", text(R.id.tv_fragment_login_hint));

        // logIn ticks the user-terms button itself, so this request reaches the server.
        logIn("10010001", "111111");
        assertLoggedIn("10010001");
    }

    /** Warnings before any request, the server's message for a wrong password, then log in by meter number. */
    @Test
    public void loginRulesAndErrors() {
        start();
        agreePrivacy();
        // The agreement button is not ticked yet because logIn has not run, so the page warns
        // instead of sending anything.
        click(R.id.btn_login);
        assertEquals("请阅读于同意下方 用户协议", ShadowToast.getTextOfLatestToast());
        // No company has been chosen in this test, so an empty form brings up an alert dialog
        // rather than the toast checked further down.
        logIn("", "");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Index 1 picks the second company of the first province.
        pickCompany(0, 1);
        assertEquals("东城燃气有限公司", text(R.id.et_user_Company));
        // An account with an empty password is stopped on the page; the wrong password a moment
        // later reaches the server, and its message is shown as the toast.
        logIn("10010003", "");
        assertEquals("请输入 账户和密码", ShadowToast.getTextOfLatestToast());
        logIn("10010003", "000000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof LoginFragment);

        // Switching to meter-number mode changes the hint, the icon text and the link, which now
        // offers to switch back to account login.
        click(R.id.tv_changeUserInfo);
        assertEquals("请输入气表编号", ((EditText) activity.findViewById(R.id.et_user_LoginId)).getHint().toString());
        assertEquals("表", text(R.id.if_userInfo));
        assertEquals("账号登录", text(R.id.tv_changeUserInfo));
        // Meter 20010003 logs in as account 10010003, so the stored login holds the account, not
        // the number that was typed.
        logIn("20010003", "333333");
        assertLoggedIn("10010003");
    }

    /** Shown at each start until agreed, never after; both links open the privacy page of the server. */
    @Test
    public void privacyDialogUntilAgreed() {
        start();
        // privacyDialog returns the most recently shown AlertDialog of the androidx type, so
        // comparing instances across starts tells a new dialog from the old one.
        Dialog first = privacyDialog();
        assertTrue(first.isShowing());
        start();
        assertTrue(privacyDialog() != first && privacyDialog().isShowing());
        agreePrivacy();
        Dialog agreed = privacyDialog();
        // Once agreed, a new start shows no new dialog, so the latest one is still the dialog that
        // was agreed to.
        start();
        assertEquals(agreed, privacyDialog());
        click(R.id.tv_privacy_protocol);
        click(R.id.tv_user_protocol);
        // Both links started an activity, and getNextStartedActivity removes each intent as it is
        // read, so the loop checks the two in order.
        for (int i = 0; i < 2; i++) {
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(server.baseUrl() + "/QsAppDown/appuser/yinsi-new.html", web.getDataString());
        }
    }

    /** The config's version JSON: an equal version code offers nothing, a newer one its text and download. */
    @Test
    public void updateOfferedOnlyWhenNewer() {
        start();
        agreePrivacy();
        pickCompanyAndItsLogo(0, 0);
        // With the server's default version code, the latest alert dialog is still the company
        // list, and it has closed with no offer.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        server.setNewestVersionCode(2);
        // The check runs again when a company is picked, now against version code 2, which is
        // newer than the app's.
        pickCompany(1, 0);
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本：1.1.0", shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).getMessage().toString().contains("优化缴费流程"));
        // The positive button starts a view intent for the apk on the server.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(server.baseUrl() + "/QsAppDown/appuser/app.apk",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** From the login page: last user's account and name pre-filled; wrong name and mismatch refused; new password logs in. */
    @Test
    public void changePasswordThenLogin() {
        saveLogin("10010002", "222222");
        // The account stays known for the pre-filled fields, but there is no live login, so start
        // stays on the login page.
        MySpUtil.cleanLogin();
        start();
        agreePrivacy();
        click(R.id.tv_update_password);
        assertTrue(page() instanceof UpdatePasswordFragment);
        assertEquals("10010002", text(R.id.et_pwd_meterid));
        assertEquals("李四", text(R.id.et_pwd_username));
        type(R.id.et_pwd_new, "abc123");
        type(R.id.et_pwd_confirm, "abc124");
        click(R.id.btn_pwd_submit);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pwd_confirm, "abc123");
        type(R.id.et_pwd_username, "李五");
        click(R.id.btn_pwd_submit);
        assertEquals("户名与账号不符", ShadowToast.getTextOfLatestToast());
        // The refused change left the account's password on the server unchanged.
        assertEquals("222222", server.accountByMeterId("10010002").get("password").getAsString());
        type(R.id.et_pwd_username, "李四");
        click(R.id.btn_pwd_submit);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof LoginFragment);
        // After the change the page asks for a company again, and the two provinces are listed in
        // this order.
        click(R.id.btn_selectCompany);
        assertArrayEquals(new CharSequence[]{"江苏省", "浙江省"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        pickCompany(1, 0);
        logIn("10010002", "222222");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The old password 222222 was just refused, so only the new one works.
        logIn("10010002", "abc123");
        assertLoggedIn("10010002");
    }

    /**
     * The first item click picks a province, and the company list that opens becomes the latest
     * alert dialog, so the second click lands on a company.
     */
    private void pickCompany(int province, int company) {
        click(R.id.btn_selectCompany);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(province);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(company);
        settle();
    }

    /** Picks the company and waits until its logo has replaced the layout's icon (the load closes the loader). */
    private void pickCompanyAndItsLogo(int province, int company) {
        // The layout icon is captured before the pick, so waitUntil can tell the loaded logo apart
        // from it; the BitmapDrawable check confirms a decoded image.
        ImageView logo = activity.findViewById(R.id.iv_companyLogo);
        Drawable icon = logo.getDrawable();
        pickCompany(province, company);
        waitUntil(() -> logo.getDrawable() != icon && logo.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * setText fires no key events, only the text watchers.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void start() {
        // setup runs create, start and resume, then the activity replaces the one any earlier
        // start left.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private void agreePrivacy() {
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Returns null if no dialog of this type has been shown; only androidx dialogs are kept, since
     * the platform-typed ones come from ShadowAlertDialog.
     */
    private static AlertDialog privacyDialog() {
        AlertDialog privacy = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            privacy = dialog instanceof AlertDialog ? (AlertDialog) dialog : privacy;
        }
        return privacy;
    }

    private void logIn(String id, String password) {
        ((RadioButton) activity.findViewById(R.id.rb_login_yonghuxieyi)).setChecked(true);
        type(R.id.et_user_LoginId, id);
        type(R.id.et_user_Psw, password);
        click(R.id.btn_login);
    }

    private void assertLoggedIn(String meterId) {
        // A successful login starts MainActivity again through the application, and the intent is
        // taken from the application's shadow.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(meterId, MySpUtil.getLoginUserInfo().getMeterId());
        // Building from that intent gives the activity the same extras a real relaunch would get.
        activity = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        settle();
        assertTrue(page() instanceof NewsFragment);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A click a second after the last one (the login page's @SingleClick drops quicker repeats). */
    @Override
    protected void click(int id) {
        // Moves the main looper clock on by a second and runs anything due, so the page does not
        // drop this tap as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        super.click(id);
    }
}
