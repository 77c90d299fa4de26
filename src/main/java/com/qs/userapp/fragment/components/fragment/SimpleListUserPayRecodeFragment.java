/*
 * Shows a pull-to-refresh list of SimpleListItem rows and leaves data loading to a
 * SimpleListListener. Refresh and load-more gestures, and taps on each row's download button, are
 * forwarded to that listener. The adapter starts empty; getRefreshAdapter and getRefreshLayout
 * hand the adapter and refresh layout to the caller. initArgs injects the isSpecial argument
 * through XRouter, initViews builds the row binding, and initListeners wires the gestures.
 * onResume starts a refresh every time the fragment resumes.
 */
package com.qs.userapp.fragment.components.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.qs.userapp.R;
import com.qs.userapp.adapter.base.delegate.SimpleDelegateAdapter;
import com.qs.userapp.adapter.entity.SimpleListItem;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.utils.MySpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.BadgeView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;

/**
 * 简单的列表项页面
 */
@Page(name = "简单列表Fragment")
public class SimpleListUserPayRecodeFragment extends BaseFragment {
    /**
     * Must match the literal key read by the XRouter injector, since newInstance writes under this
     * name and inject reads under it.
     */
    private static final String KEY_IS_SPECIAL = "key_is_special";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once when the fragment is constructed. The isDzfp flag of its pay config, together with
     * showFlag, decides whether each row's download button is shown.
     */
    Res_CompanyConfig companyConfig = MySpUtil.getCompanyConfig();
    /**
     * Starts false and is overwritten in initArgs from the argument Bundle.
     */
    @AutoWired(name = KEY_IS_SPECIAL)
    boolean isSpecial = false;
    /**
     * True with the single-argument constructor, false with the no-argument constructor and
     * newInstance, and caller-chosen with the three-argument constructor.
     */
    boolean showFlag = false;
    /**
     * When true, initListeners starts an automatic refresh as soon as the listeners are attached.
     */
    boolean reFresh = false;

    /**
     * Stays null with the no-argument constructor until setSimpleListListener is called; the
     * refresh and load-more handlers return early while it is null.
     */
    private SimpleListListener simpleListListener;

    public SimpleListUserPayRecodeFragment(SimpleListListener simpleListListener){
        this.simpleListListener = simpleListListener;
        showFlag = true;}
    public SimpleListUserPayRecodeFragment(SimpleListListener simpleListListener,boolean showFlag,boolean reFresh){
        this.simpleListListener = simpleListListener;
        this.showFlag = showFlag;
        this.reFresh = reFresh;
    }

    public SimpleListUserPayRecodeFragment() {}

    /**
     * The fragment built here has no listener and showFlag false, so row download buttons stay
     * hidden.
     */
    public static SimpleListUserPayRecodeFragment newInstance(boolean isSpecial) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_SPECIAL, isSpecial);
        SimpleListUserPayRecodeFragment fragment = new SimpleListUserPayRecodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TitleBar initTitle() {
        // Returning null means this page gets no title bar of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_frag_simplelist;
    }

    @Override
    protected void initArgs() {
        // Fills isSpecial from the arguments; newInstance is the path in this class that sets
        // them.
        XRouter.getInstance().inject(this);
    }

    private SimpleDelegateAdapter<SimpleListItem> mAdapter;

    @Override
    protected void initViews() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 0 may keep up to 10 recycled row views in this pool.
        viewPool.setMaxRecycledViews(0, 10);

        ArrayList<SimpleListItem> items = new ArrayList<>();



        // The list starts empty, so rows appear only after the caller adds data through
        // getRefreshAdapter.
        mAdapter = new SimpleDelegateAdapter<SimpleListItem>(R.layout.adapter_simplelist, new LinearLayoutHelper(), items) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, SimpleListItem item) {
                if (item == null) {
                    return;
                }
                RadiusImageView avatar = holder.findViewById(R.id.iv_topAvatar);
                if (StringUtils.isEmpty(item.getTopAvatarUrl())) {
                    avatar.setVisibility(View.GONE);
                }else{
                    avatar.setVisibility(View.VISIBLE);
                    ImageLoader.get().loadImage(avatar, item.getTopAvatarUrl());
                }
                holder.text(R.id.tv_topTitle, item.getTopTitle());//标题-TOP

                holder.text(R.id.tv_topFlag, item.getTopFlag());

                LinearLayout ll_topBadgeLayout = holder.findViewById(R.id.ll_topBadgeLayout);
                BadgeView badgeView = holder.findViewById(R.id.bv_topBadge);
                if (StringUtils.isEmpty(item.getBadgeText())) {
                    ll_topBadgeLayout.setVisibility(View.GONE);
                } else {
                    ll_topBadgeLayout.setVisibility(View.VISIBLE);
                    badgeView.setText(item.getBadgeText());
                }
                SuperButton btn_dzfp = holder.findViewById(R.id.btn_down_dzfp);
                // Visible only when the company config has isDzfp on and showFlag is true; any
                // other combination hides the button.
                btn_dzfp.setVisibility(companyConfig.getPayConfig().isDzfp() && showFlag ? View.VISIBLE : View.GONE);
                // A new listener is set on every bind, replacing the one left by the row's
                // previous item, so each tap reports the item currently shown.
                btn_dzfp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        simpleListListener.onClick(btn_dzfp,position);
                    }
                });

                // The texts must be set before the showView calls below, because showView decides
                // visibility by reading the text back from each TextView.
                holder.text(R.id.tv_midText1, item.getMidText1());
                holder.text(R.id.tv_midText2, item.getMidText2());
                holder.text(R.id.tv_midText3, item.getMidText3());
                holder.text(R.id.tv_midText4, item.getMidText4());
                holder.text(R.id.tv_midText5, item.getMidText5());
                holder.text(R.id.tv_midText6, item.getMidText6());
                holder.text(R.id.tv_midText7, item.getMidText7());
                holder.text(R.id.tv_midText8, item.getMidText8());
                holder.text(R.id.tv_btmText1, item.getBtmText1());
                holder.text(R.id.tv_btmText2, item.getBtmText2());
                holder.text(R.id.tv_btmText3, item.getBtmText3());

                // Example: midText1 "A" with an empty midText2 hides tv_midText2 but keeps ll_mid1
                // visible; if both are empty, ll_mid1 is hidden too.
                showView(holder, R.id.ll_mid1, new int[]{R.id.tv_midText1, R.id.tv_midText2});
                showView(holder, R.id.ll_mid2, new int[]{R.id.tv_midText3, R.id.tv_midText4});
                showView(holder, R.id.ll_mid3, new int[]{R.id.tv_midText5, R.id.tv_midText6});
                showView(holder, R.id.ll_mid4, new int[]{R.id.tv_midText7, R.id.tv_midText8});
                showView(holder, R.id.ll_btm, new int[]{R.id.tv_btmText1, R.id.tv_btmText2, R.id.tv_btmText3});

            }
        };

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 隐藏空文本，全部为空时隐藏所在的行
     */
    private void showView(RecyclerViewHolder holder, int parent, int[] views) {
        // Each id is looked up in the holder, so all given ids must exist in the row layout.
        LinearLayout layout = holder.findViewById(parent);
        TextView[] textViews = new TextView[views.length];
        for (int i = 0; i < views.length; i++) {
            textViews[i] = holder.findViewById(views[i]);
        }
        // Becomes true once any child has text, which keeps the parent row visible even if its
        // other children are hidden.
        boolean hasContent = false;
        for (TextView textView : textViews) {
            if (StringUtils.isEmpty(textView.getText().toString())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                hasContent = true;
            }
        }
        if (hasContent) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // Unlike load-more, no timed finish is scheduled here, so ending the refresh animation is
        // up to the listener or whoever holds getRefreshLayout.
        refreshLayout.setOnRefreshListener(refreshLayout->{
            if(simpleListListener == null) {
                return;
            }

            simpleListListener.OnRefresh(refreshLayout);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if(simpleListListener == null) {
                return;
            }
            // The load-more animation is always ended 1000 ms later, whatever the listener does.
            // The timer is posted before the listener is called.
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishLoadMore();
            }, 1000);
            simpleListListener.OnLoadMore(refreshLayout);
        });

        if(reFresh) {
            refreshLayout.autoRefresh();
        }
    }
    /**
     * Lets a caller trigger the same automatic refresh from outside the fragment.
     */
    public void refreshLayout(){
        refreshLayout.autoRefresh();
    }


    public void setSimpleListListener(SimpleListListener listener) {
        this.simpleListListener = listener;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public SimpleDelegateAdapter<SimpleListItem> getRefreshAdapter() {
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh runs on every resume, so returning to this page reloads through OnRefresh when
        // a listener is set.
        refreshLayout.autoRefresh();
    }

    /**
     * OnRefresh and OnLoadMore receive the refresh layout so it can be finished; onClick receives
     * the download button and the adapter position it was bound at.
     */
    public interface SimpleListListener {
        void OnRefresh(RefreshLayout refreshLayout);

        void OnLoadMore(RefreshLayout refreshLayout);

        void onClick(View v,int position);
    }

}
