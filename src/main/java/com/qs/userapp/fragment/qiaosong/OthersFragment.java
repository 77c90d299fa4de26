/*
 * Shows a page of other services whose two buttons open further pages by name, with @SingleClick
 * and the binding's debounced listeners guarding against repeated taps. When its views are set up,
 * it creates an HttpFee wired to its own callback and an empty Bo_PayCenter. The callback receives
 * the two fee response types and takes no action on either.
 */
package com.qs.userapp.fragment.qiaosong;

import android.view.View;

import butterknife.OnClick;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.http.user.HttpFee;
import com.qs.userapp.model.bo.Bo_PayCenter;
import com.qs.userapp.utils.MySpUtil;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;

/**
 * 其他
 */
@Page(name = "其他业务")
public class OthersFragment extends BaseFragment  {

    /**
     * Read through MySpUtil once, when the fragment object is constructed, not on each initViews
     * call.
     */
    Res_UserBaseInfo userLogin = MySpUtil.getUserBseInfo();
    Res_CompanyConfig companyConfig = MySpUtil.getCompanyConfig();
    HttpFee httpFee ;
    Bo_PayCenter bo_payCenter ;




    @Override
    protected void initViews() {
        httpFee = new HttpFee(httpCallBack, this);
        bo_payCenter = new Bo_PayCenter();
        initUserInfo();
        initLinster();

    }



    /**
     * Field initializers run at construction, before initViews, so the HttpFee created there
     * receives this non-null callback.
     */
    HttpCallBack httpCallBack = new HttpCallBack(){

        @Override
        public void handleHttp(HttpCallBackType type, boolean success, Object obj) {
            switch (type){
                case HTTP_FEE_PBPERFEE:
                    break;
                case HTTP_FEE_USERJIETI:
                    break;
            }
        }
    };


    @SingleClick
    @OnClick({R.id.btn_goto_bgyqxz, R.id.btn_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_goto_bgyqxz:
                openNewPage("变更用气性质");
                break;
            case R.id.btn_test:
                openNewPage("自助安检");
                break;
        }
    }

    private void initLinster() {
    }



    private void initUserInfo() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_others;
    }
}
