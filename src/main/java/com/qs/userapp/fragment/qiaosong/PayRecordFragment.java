/*
 * Shows the user's billing history in three swipeable tabs, each a SimpleListUserPayRecodeFragment
 * paired with its own listener. A pull-to-refresh in a tab resets that tab's backing list and
 * sends a request through the shared httpFeeBill. Every answer returns to the single httpCallBack,
 * which fills the list, converts it to display rows, pushes them to that tab's adapter and stops
 * the spinner. Tapping a row in the first or third tab asks for storage access and requests that
 * row's electronic invoice; the answer either opens the save folder or opens a PDF link.
 * httpFeeBill is created in initArgs and must exist before any refresh or tap reaches it.
 */
package com.qs.userapp.fragment.qiaosong;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.qs.userapp.R;
import com.qs.userapp.adapter.entity.SimpleListItem;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.fragment.components.fragment.SimpleListUserPayRecodeFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.res.Res_DaiShouFeiList;
import com.qs.userapp.http.model.res.Res_Dzfp_Dsf;
import com.qs.userapp.http.model.res.Res_OnlinePayOrder;
import com.qs.userapp.http.model.res.Res_UserFeeBill;
import com.qs.userapp.http.user.HttpFeeBill;
import com.qs.userapp.utils.XToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.PermissionUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Page(name = "账单查询")
public class PayRecordFragment extends BaseFragment implements TabLayout.OnTabSelectedListener{

    @BindView(R.id.tab1)
    TabLayout mTabLayout;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    private Context mContext;
    SimpleListUserPayRecodeFragment zdSimpleListFragment;
    SimpleListUserPayRecodeFragment ddSimpleListFragment;
    SimpleListUserPayRecodeFragment dsfSimpleListFragment;
    /**
     * Raw bills behind the first tab, filled in two steps: the first answer replaces it and the
     * second is merged into it. A tapped row's position is used as an index here, which works
     * because the shown rows are always converted from this same list.
     */
    List<Res_UserFeeBill> res_jiaofei_yucunList;
    List<SimpleListItem> sim_jiaofei_yucunList;
    HttpFeeBill httpFeeBill;
    List<Res_OnlinePayOrder> res_onlinePayOrderList;
    List<SimpleListItem> sim_onlinePayOrderList;
    List<Res_DaiShouFeiList> res_daiShouFeiList;
    List<SimpleListItem> sim_dsfList;

    /**
     * Listener of the first tab; a refresh starts a chain of two requests that httpCallBack
     * completes.
     */
    SimpleListUserPayRecodeFragment.SimpleListListener zdSimpleListListener=new SimpleListUserPayRecodeFragment.SimpleListListener() {
        @Override
        public void OnRefresh(RefreshLayout refreshLayout) {
            // Both lists are reset before the request, so a failed first request still leaves an
            // empty list for the second answer to be merged into.
            res_jiaofei_yucunList=new ArrayList<>();
            sim_jiaofei_yucunList=new ArrayList<>();
            httpFeeBill.httpJiaoFeiBill();
        }

        @Override
        public void OnLoadMore(RefreshLayout refreshLayout) {

        }

        // The storage request runs on its own, and the invoice request below is sent right after
        // it, whatever the user answers.
        @Override
        public void onClick(View v,int pos) {
            //检测权限
            PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            AndPermission.with(getActivity())
                    .runtime()
                    .permission(Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        // Storage permission are allowed.
                    })
                    .onDenied(permissions -> {

                    })
                    .start();

            // The use tag picks the invoice type: an empty tag sends "1", and a tag such as "X"
            // sends "2".
            String useTag= StringUtils.isEmpty(res_jiaofei_yucunList.get(pos).getUseTag())?"1":"2";

            httpFeeBill.http_DZFP_1(res_jiaofei_yucunList.get(pos).getPayNo(),useTag);
        }
    };

    /**
     * Listener of the second tab: one request per refresh, and its onClick does nothing.
     */
    SimpleListUserPayRecodeFragment.SimpleListListener ddSimpleListListener=new SimpleListUserPayRecodeFragment.SimpleListListener() {
        @Override
        public void OnRefresh(RefreshLayout refreshLayout) {
            // Only the raw list is reset here; httpCallBack replaces the displayed rows only when
            // this request succeeds.
            res_onlinePayOrderList=new ArrayList<>();
            httpFeeBill.httpOnlineBill();
        }

        @Override
        public void OnLoadMore(RefreshLayout refreshLayout) {

        }

        @Override
        public void onClick(View v, int pos) {

        }
    };

    /**
     * Listener of the third tab; its refresh answer is handled under HTTP_NM_USERDAISHOUBILL.
     */
    SimpleListUserPayRecodeFragment.SimpleListListener dsfSimpleListListener=new SimpleListUserPayRecodeFragment.SimpleListListener() {
        @Override
        public void OnRefresh(RefreshLayout refreshLayout) {
            res_daiShouFeiList=new ArrayList<>();
            httpFeeBill.httpDaiShouFei();
        }

        @Override
        public void OnLoadMore(RefreshLayout refreshLayout) {

        }

        @Override
        public void onClick(View v, int pos) {
            //检测权限
            PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            AndPermission.with(getActivity())
                    .runtime()
                    .permission(Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        // Storage permission are allowed.
                    })
                    .onDenied(permissions -> {

                    })
                    .start();

            // Unlike the first tab, the type sent is fixed at "3" and is not derived from the row.
            httpFeeBill.http_DZFP_DSF_1(res_daiShouFeiList.get(pos).getPayNo(),"3");
        }
    };

    /**
     * Single receiver for every httpFeeBill answer. The callback type selects the tab or the
     * invoice action, and isSuc only decides whether obj replaces the stored data.
     */
    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType httpCallBackType, boolean isSuc, Object obj) {
        switch (httpCallBackType) {
            case HTTP_NM_USERFEEBILL:
                if (isSuc) {
                    res_jiaofei_yucunList = (List<Res_UserFeeBill>) obj;
                }
                // Sent whatever the first result was, so prepaid bills still load when the first
                // request fails; the spinner keeps running until this second answer arrives.
                httpFeeBill.httpYuCunBill();
                break;
            case HTTP_NM_USERFEEBILLYUCUN:
                if (isSuc) {
                    // The return value of addBillAndSort is not kept, so the merged bills must end
                    // up in res_jiaofei_yucunList itself.
                    Res_UserFeeBill.addBillAndSort(res_jiaofei_yucunList,(List<Res_UserFeeBill>) obj);
                }
                // Rebuilt on success and on failure alike, so a tapped position always matches
                // res_jiaofei_yucunList.
                sim_jiaofei_yucunList=Res_UserFeeBill.convertToSimpleListItem(res_jiaofei_yucunList);
                zdSimpleListFragment.getRefreshAdapter().refresh(sim_jiaofei_yucunList);
                zdSimpleListFragment.getRefreshLayout().finishRefresh();
                break;
            case HTTP_NM_USERONLINEBILL:
                if (isSuc) {
                    res_onlinePayOrderList = (List<Res_OnlinePayOrder>) obj;
                    sim_onlinePayOrderList=Res_OnlinePayOrder.convertToSimpleListItem(res_onlinePayOrderList);
                }
                ddSimpleListFragment.getRefreshAdapter().refresh(sim_onlinePayOrderList);
                ddSimpleListFragment.getRefreshLayout().finishRefresh();
                break;
            case HTTP_NM_USERDAISHOUBILL:
                if(isSuc) {
                    res_daiShouFeiList = (List<Res_DaiShouFeiList>) obj;
                }
                // Converted on both outcomes, so the rows shown are the rows a tap looks up; a
                // failed refresh shows the list OnRefresh emptied.
                sim_dsfList = Res_DaiShouFeiList.convertToSimpleListItem(res_daiShouFeiList);
                dsfSimpleListFragment.getRefreshAdapter().refresh(sim_dsfList);
                dsfSimpleListFragment.getRefreshLayout().finishRefresh();
                break;
            case HTTP_FP_KAIPIAO_DOWN:
                // Opens the invoice folder; obj is not read for this answer.
                openFolder();
                break;
            case HTTP_FP_KAIPIAO_DSF_OK:
                Res_Dzfp_Dsf res_dzfp_dsf=(Res_Dzfp_Dsf) obj;

                Intent intent = new Intent();
                // The PDF link from the answer becomes the data of an ACTION_VIEW intent, which is
                // started from the stored context.
                Uri uri = Uri.parse(res_dzfp_dsf.getPDFUrl());
                intent.setData(uri);//Url 就是你要打开的网址
                intent.setAction(Intent.ACTION_VIEW);
                mContext.startActivity(intent); //启动浏览器

                break;
        }

        }
    };

    @Override
    protected void initArgs() {
        // Every listener and the callback above go through this one instance, and it reports back
        // to httpCallBack.
        httpFeeBill=new HttpFeeBill(httpCallBack);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payrecord;
    }

    @Override
    protected void initViews() {
        // Stored for openFolder and the PDF intent, both of which run later from callbacks.
        mContext=getContext();
        FragmentAdapter adapter = new FragmentAdapter<>(getChildFragmentManager());
        // Titles by position: indexes 0, 1 and 2 go with the three fragments added below, in that
        // order.
        String[] titles = { "燃气账单", "在线支付订单", "代收费记录" };

        zdSimpleListFragment=new SimpleListUserPayRecodeFragment(zdSimpleListListener,true,false);
        ddSimpleListFragment=new SimpleListUserPayRecodeFragment(ddSimpleListListener,false,false);
        dsfSimpleListFragment=new SimpleListUserPayRecodeFragment(dsfSimpleListListener,true,false);

        // The order of the addFragment calls fixes the page order and which title each page gets.
        adapter.addFragment(zdSimpleListFragment, titles[0])
        .addFragment(ddSimpleListFragment, titles[1])
        .addFragment(dsfSimpleListFragment, titles[2]);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tab listener methods below are empty, so selecting a tab changes the page only
        // through setupWithViewPager.
        mTabLayout.addOnTabSelectedListener(this);
        mContentViewPager.setAdapter(adapter);
        // Called after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        mTabLayout.setupWithViewPager(mContentViewPager);
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Opens the folder http_DZFP_3 saved the invoice in, through a content URI of AndPermission's
     * file provider (a file:// URI may not leave the app).
     */
    public void openFolder() {
        // Fixed folder under external storage root; the fallback toast shows its full path.
        File folder = new File(Environment.getExternalStorageDirectory(), "电子发票");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AndPermission.getFileUri(mContext, folder), "resource/folder");
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XToastUtils.info("发票保存在：" + folder.getAbsolutePath());
        }
    }
}
