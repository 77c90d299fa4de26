/*
 * A page fragment that inflates fragment_pubiaofee and creates an HttpFee client bound to its own
 * callback once its views are set up. Results from that client come back through httpCallBack,
 * which switches on the result type. Clicks on the two save buttons arrive in onViewClicked, which
 * switches on the view id.
 */
package com.qs.userapp.fragment.qiaosong;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.user.HttpFee;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "模板演示")
public class ZZZFragment extends BaseFragment {



    private Context mContext ;

    HttpFee httpFee ;

    /**
     * HttpFee reports every request through this one callback as a result type, a success flag and
     * a payload object, so each request kind gets its own case here.
     */
    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType type, boolean success, Object object) {
            switch (type){
                case  HTTP_FEE_PBPERFEE :
                    break;
                case  HTTP_FEE_USERJIETI  :
                    break;
            }
        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pubiaofee;
    }



    @Override
    protected void initViews() {
        mContext = getContext();
        // The callback field is initialised when the fragment is constructed, so it is already
        // non-null when it is handed to HttpFee here.
        httpFee = new HttpFee(httpCallBack,this);

    }


    @Override
    protected void initListeners() {
        super.initListeners();
    }


    /**
     * SingleClick filters repeated clicks at the method level, in addition to the debouncing
     * listener that the binding installs.
     */
    @SingleClick
    @OnClick({ R.id.btn_saveimage ,R.id.btn_savebaozhuang })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_saveimage:
                break;
            case R.id.btn_savebaozhuang :
                break;
        }
    }


}
