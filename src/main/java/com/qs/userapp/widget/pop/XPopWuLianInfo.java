/*
 * Bottom sheet listing title and content rows fetched over HTTP. The constructor builds a callback
 * and hands it to HttpWuLian. onCreate creates the row list with a placeholder, attaches the
 * adapter, and only then starts the request, so bo_list and commonAdapter already exist when the
 * callback uses them. When the reply arrives, the callback replaces the placeholder with the
 * returned rows.
 */
package com.qs.userapp.widget.pop;

import android.content.Context;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.qs.userapp.R;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.user.HttpWuLian;
import com.qs.userapp.widget.pop.model.Bo_WuLianXpop;

import java.util.ArrayList;
import java.util.List;

public class XPopWuLianInfo extends BottomPopupView {

    public XPopWuLianInfo(Context context) {
        super(context);
        httpCallBack = new HttpCallBack() {
            @Override
            public void handleHttp(HttpCallBackType bakType, boolean isSuccess, Object obj) {
                // Only HTTP_WL_INFO is acted on; any other callback type leaves the list
                // unchanged.
                switch (bakType){
                    case HTTP_WL_INFO:
                        // obj is cast without a check, so the reply for this type must be a list
                        // of Bo_WuLianXpop.
                        List<Bo_WuLianXpop> list = (List<Bo_WuLianXpop>) obj;
                        // Refills the same list object that was given to the adapter rather than
                        // assigning a new one, then tells the adapter to redraw.
                        bo_list.clear();
                        for (Bo_WuLianXpop s:list){
                            bo_list.add(s);
                        }
                        commonAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
        httpWuLian = new HttpWuLian(httpCallBack);
    }

    VerticalRecyclerView recyclerView;
            @Override
            protected void onCreate() {
                super.onCreate();
                recyclerView =   findViewById(R.id.recyclerView);
                // 查询结果返回前显示的占位行
                bo_list = new ArrayList<>();
                // The loop runs once, adding a single placeholder row that stays until the reply
                // replaces it.
                for(int i=0;i<1;i++) {
                    Bo_WuLianXpop bo_wuLianXpop = new Bo_WuLianXpop("--","正在查询");
                    bo_list.add(bo_wuLianXpop);
                }
                commonAdapter = new EasyAdapter<Bo_WuLianXpop>(bo_list, R.layout.adapter_info_item) {
                    @Override
                    protected void bind(ViewHolder holder, Bo_WuLianXpop enti, int i) {
                        holder.setText(R.id.tv_title,enti.getTitle()).setText(R.id.tv_content,enti.getContent());
                    }
                };
                recyclerView.setAdapter(commonAdapter);
                // Sent last, after the adapter exists, because the callback calls commonAdapter.
                httpWuLian.httpGetWuLianInfo(0);
            }
    HttpCallBack httpCallBack;
    HttpWuLian httpWuLian;
    private List<Bo_WuLianXpop> bo_list;
    private EasyAdapter<Bo_WuLianXpop> commonAdapter;
    @Override

    protected int getImplLayoutId() {
        return R.layout.xpop_wl_info; // 返回自定义弹窗的布局
    }
}
