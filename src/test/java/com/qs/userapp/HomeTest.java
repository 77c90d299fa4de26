/*
 * Starts MainActivity with a saved login and drives home: the memo popup, the banner, the grid
 * menus from the company config, news paging and refresh with its one-second spinner, and links
 * handled by ClickLinkUtils. It then goes through settings, about and logout, which restarts the
 * app on the login page. list() forces a tall layout so every RecyclerView child exists before
 * cells() filters the children by root id. XPopup.lastShown() is compared before and after a step
 * to prove no new popup appeared.
 */
package com.qs.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.qs.userapp.activity.MainActivity;
import com.qs.userapp.fragment.AboutFragment;
import com.qs.userapp.fragment.LoginFragment;
import com.qs.userapp.fragment.SettingsFragment;
import com.qs.userapp.fragment.news.NewsFragment;
import com.qs.userapp.fragment.qiaosong.OthersFragment;
import com.qs.userapp.http.model.others.ClickLink;
import com.qs.userapp.http.model.others.GridMenu;
import com.qs.userapp.utils.ClickLinkUtils;
import com.qs.userapp.utils.MySpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home (news page), settings, about and log out, from the start with a saved login. */
public class HomeTest extends AppTest {

    @Test
    public void homeSettingsAboutLogout() {
        startLoggedIn();
        // The memo popup appears on start and is confirmed before home is used.
        ConfirmPopupView memo = (ConfirmPopupView) XPopup.lastShown();
        assertTrue(memo.getContent().toString().startsWith("【停气通知】"));
        memo.clickConfirm();
        // Kept so the test can show later that returning to home does not pop the memo again.
        BasePopupView shownBefore = XPopup.lastShown();

        SimpleImageBanner banner = activity.findViewById(R.id.sib_simple_usage);
        assertEquals(3, banner.getItemCount());
        List<GridMenu> menus = MySpUtil.getCompanyConfig().getGridMenuList();
        // Grid rows are the children whose root is ll_container, one per configured menu.
        assertEquals(menus.size(), cells(R.id.ll_container).size());
        List<String> shown = texts(list());
        for (GridMenu menu : menus) {
            assertTrue(menu.getTitle(), shown.contains(menu.getTitle()));
        }
        // The first page shows five news cards; one load-more adds three, giving eight.
        assertEquals(5, cells(R.id.card_view).size());
        assertTrue(shown.contains("夏季安全用气须知"));

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        loadMore(refresh);
        assertEquals(8, cells(R.id.card_view).size());
        assertTrue(texts(list()).contains("燃气报警器选购建议"));
        tap(page().getView(), "其他业务");
        assertTrue(page() instanceof OthersFragment);
        // The bottom tabs are hidden while a sub-page is open.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tabs).getVisibility());
        activity.onBackPressed();
        settle();
        assertTrue(page() instanceof NewsFragment);
        // Going back to home shows no new popup and keeps the eight loaded cards.
        assertEquals(shownBefore, XPopup.lastShown());
        assertEquals(8, cells(R.id.card_view).size());
        // A second load-more finds nothing more, so the count stays at eight.
        loadMore(refresh);
        assertEquals(8, cells(R.id.card_view).size());
        // A refresh after the spinner ends reloads only the first page, so the count drops back to
        // five.
        endSpinner();
        assertTrue(refresh.performRefresh());
        settle();
        assertEquals(5, cells(R.id.card_view).size());

        // The first banner item is a web link; clicking it sends a view intent for that news
        // page's URL.
        banner.performItemClick(0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(server.baseUrl() + "/QsAppDown/appuser/news/1.html", web.getDataString());


        click(R.id.tab_settings);
        assertTrue(page() instanceof SettingsFragment);
        click(R.id.menu_about);
        assertTrue(page() instanceof AboutFragment);
        assertEquals("版本号：1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.onBackPressed();
        settle();

        // Logout finishes the activity and starts MainActivity again, and a fresh build of it
        // shows the login page.
        click(R.id.menu_logout);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(page() instanceof LoginFragment);
    }

    /** app opens the page named by linkTypeDetail, dialog shows both (web: the banner above); others do nothing. */
    @Test
    public void clickLinkTypes() {
        startLoggedIn();
        XPopup.lastShown().dismiss();
        BasePopupView before = XPopup.lastShown();

        // A null link, an empty type and an app link to an unknown page all leave home unchanged,
        // with no new page, popup or intent; only the unknown page raises a toast.
        ClickLinkUtils.handleClickLink(activity, null);
        ClickLinkUtils.handleClickLink(activity, link("", "其他业务", "x"));
        ClickLinkUtils.handleClickLink(activity, link("app", "没有的页面", ""));
        settle();
        assertTrue(page() instanceof NewsFragment);
        assertEquals(before, XPopup.lastShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("页面不存在：没有的页面", ShadowToast.getTextOfLatestToast());

        // A dialog link shows its detail as the title and its content as the body.
        ClickLinkUtils.handleClickLink(activity, link("dialog", "客服热线", "24小时"));
        ConfirmPopupView dialog = (ConfirmPopupView) XPopup.lastShown();
        assertEquals("客服热线", dialog.getTitle().toString());
        assertEquals("24小时", dialog.getContent().toString());
        dialog.dismiss();

        ClickLinkUtils.handleClickLink(activity, link("app", "其他业务", ""));
        settle();
        assertTrue(page() instanceof OthersFragment);
    }

    private void startLoggedIn() {
        saveLogin("10010001", "111111");
        // setup takes the activity through create, start and resume, and settle lets home's first
        // requests finish.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(page() instanceof NewsFragment);
    }

    private static ClickLink link(String type, String detail, String content) {
        ClickLink link = new ClickLink();
        link.setLinkType(type);
        link.setLinkTypeDetail(detail);
        link.setLinkContent(content);
        return link;
    }

    /** The refresh started on open holds the layout for a second; then a swipe up at the end. */
    private void loadMore(SmartRefreshLayout refresh) {
        // The spinner must end before performLoadMore returns true.
        endSpinner();
        assertTrue(refresh.performLoadMore());
        settle();
    }

    private static void endSpinner() {
        // Advances the main looper's clock by one second, the time the refresh holds the layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The home list laid out tall enough to hold every item. */
    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // An exact 1080 by 20000 pixel layout gives the list room to bind every item, so child
        // counts match the data.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The list items whose root has the id. */
    private List<View> cells(int id) {
        RecyclerView list = list();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only direct children are checked, by their root id, so grid rows and news cards can
            // be told apart.
            if (list.getChildAt(i).getId() == id) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }
}
